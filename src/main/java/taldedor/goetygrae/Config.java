/*
 * Declares a Forge configuration spec of bounded numeric settings for soul energy, armor-set
 * bonuses and a GUI offset, and mirrors each value into a plain static field. A static initializer
 * walks one shared builder through named sections, defining each setting with a default and an
 * allowed range before building the spec. Each setting has two forms: a spec handle, read through
 * get(), and a cached field that onLoad refreshes on each config event on the mod bus. Code that
 * reads a cached field sees Java's zero defaults until onLoad has run at least once.
 */
package taldedor.goetygrae;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * The mod bus is the one that carries ModConfigEvent, so onLoad is found here through this
 * annotation and needs no manual registration.
 */
@Mod.EventBusSubscriber(modid = "goetygrae", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Shared by every definition in the static block; it sits above that block because static
     * initializers run in text order, so it must exist before the first push.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Spec handles: each is assigned exactly once in the static block, and get() returns the value
     * from the loaded file, kept within the range given at definition.
     */
    public static final ForgeConfigSpec.IntValue SOUL_ENERGY_MAX;
    public static final ForgeConfigSpec.DoubleValue SOUL_DAMAGE_BONUS_PER_POINT;
    public static final ForgeConfigSpec.IntValue SOUL_ENERGY_REGEN_AMOUNT;
    public static final ForgeConfigSpec.IntValue SOUL_ENERGY_REGEN_INTERVAL_TICKS;

    /**
     * Focus-core handles, defined under the "focusCore" section.
     */
    public static final ForgeConfigSpec.DoubleValue FOCUS_DAMAGE_BONUS_PER_CORE;
    public static final ForgeConfigSpec.DoubleValue FOCUS_CD_REDUCTION_2SET;
    public static final ForgeConfigSpec.DoubleValue FOCUS_CD_REDUCTION_4SET;

    /**
     * Frost handles, defined under "frostSet", mixing a chance, effect levels and tick durations.
     */
    public static final ForgeConfigSpec.DoubleValue FROST_FREEZE_CHANCE;
    public static final ForgeConfigSpec.IntValue FROST_FREEZE_DURATION;
    public static final ForgeConfigSpec.IntValue FROST_WEAKNESS_LEVEL;
    public static final ForgeConfigSpec.IntValue FROST_VULNERABILITY_DURATION;
    public static final ForgeConfigSpec.IntValue FROST_SLOWDOWN_DURATION;
    public static final ForgeConfigSpec.IntValue FROST_SLOWDOWN_LEVEL;

    /**
     * These handles, and every one after them up to the divination chances, sit in the "otherSets"
     * section, which is opened once and closed only after the divination entries.
     */
    public static final ForgeConfigSpec.DoubleValue NECROMANCY_HEAL_AMOUNT;
    public static final ForgeConfigSpec.IntValue NECROMANCY_HEAL_INTERVAL;

    /**
     * The radii and multiplier are integers, so the file accepts only whole numbers for them.
     */
    public static final ForgeConfigSpec.IntValue WILD_4SET_RADIUS;
    public static final ForgeConfigSpec.IntValue WILD_4SET_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue WILD_2SET_RADIUS;

    /**
     * Wind speed multipliers have a floor of 1.0, so at the lowest setting they leave speed
     * unchanged instead of lowering it.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_4SET_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue WIND_2SET_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue STORM_HASTE_4SET_LEVEL;
    public static final ForgeConfigSpec.IntValue STORM_HASTE_2SET_LEVEL;
    public static final ForgeConfigSpec.IntValue STORM_HASTE_DURATION;
    public static final ForgeConfigSpec.IntValue STORM_HASTE_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue STORM_SPEED_BONUS;

    /**
     * Declared after the storm group, yet defined in the same "otherSets" section as the entries
     * around it.
     */
    public static final ForgeConfigSpec.DoubleValue NETHER_HEALTH_BONUS;
    public static final ForgeConfigSpec.DoubleValue VOID_4SET_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue VOID_2SET_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue VOID_WOUND_DURATION;

    // 下界4件套额外伤害比例
    public static final ForgeConfigSpec.DoubleValue NETHER_BONUS_DAMAGE;

    // 深渊套装配置
    public static final ForgeConfigSpec.DoubleValue ABYSS_4SET_MULTIPLIER_BASE;
    public static final ForgeConfigSpec.DoubleValue ABYSS_2SET_MULTIPLIER_BASE;

    // 魔法套装配置
    public static final ForgeConfigSpec.DoubleValue MAGIC_4SET_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MAGIC_2SET_MULTIPLIER;

    // 灵魂能量转化比例
    public static final ForgeConfigSpec.DoubleValue SOUL_ENERGY_DAMAGE_CONVERSION;

    // 灾厄套装配置
    public static final ForgeConfigSpec.DoubleValue DOOM_4SET_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DOOM_4SET_REDUCE_PERCENT;
    public static final ForgeConfigSpec.DoubleValue DOOM_2SET_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DOOM_2SET_REDUCE_PERCENT;

    // 烈风套装4件套吸引范围配置
    public static final ForgeConfigSpec.DoubleValue WIND_ATTRACT_RANGE;

    // 死灵套装减伤比例
    public static final ForgeConfigSpec.DoubleValue NECROMANCY_DEFENSE_MULTIPLIER;

    // 占卜套装闪避概率配置
    public static final ForgeConfigSpec.DoubleValue DIVINATION_4SET_DODGE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DIVINATION_2SET_DODGE_CHANCE;

    // 灵魂能量 GUI 位置配置
    public static final ForgeConfigSpec.IntValue SOUL_GUI_HORIZONTAL;
    public static final ForgeConfigSpec.IntValue SOUL_GUI_VERTICAL;

    /**
     * The built spec: it carries the whole section tree and every default and range; it is
     * assigned last in the static block, after all defines.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Cached copies of the handles, read as plain fields; they are public and not final, so a
     * write from other code stays until the next config event overwrites it.
     */
    public static int maxSoulEnergy;
    public static double soulDamageBonusPerPoint;
    public static int soulEnergyRegenAmount;
    public static int soulEnergyRegenIntervalTicks;

    public static double focusDamageBonusPerCore;
    public static double focusCDReduction2Set;
    public static double focusCDReduction4Set;

    public static double frostFreezeChance;
    public static int frostFreezeDuration;
    public static int frostWeaknessLevel;
    public static int frostVulnerabilityDuration;
    public static int frostSlowdownDuration;
    public static int frostSlowdownLevel;

    public static double necromancyHealAmount;
    public static int necromancyHealInterval;

    public static int wild4SetRadius;
    public static int wild4SetMultiplier;
    public static int wild2SetRadius;

    public static double wind4SetSpeedMultiplier;
    public static double wind2SetSpeedMultiplier;
    public static int stormHaste4SetLevel;
    public static int stormHaste2SetLevel;
    public static int stormHasteDuration;
    public static int stormHasteInterval;
    public static double stormSpeedBonus;

    public static double netherHealthBonus;
    public static double void4SetMultiplier;
    public static double void2SetMultiplier;
    public static int voidWoundDuration;

    public static double netherBonusDamage;

    public static double abyss4SetMultiplierBase;
    public static double abyss2SetMultiplierBase;

    public static double magic4SetMultiplier;
    public static double magic2SetMultiplier;

    public static double soulEnergyDamageConversion;

    public static double doom4SetChance;
    public static double doom4SetReducePercent;
    public static double doom2SetChance;
    public static double doom2SetReducePercent;

    public static double windAttractRange;

    public static double necromancyDefenseMultiplier;

    public static double divination4SetDodgeChance;
    public static double divination2SetDodgeChance;

    public static int soulGuiHorizontal;
    public static int soulGuiVertical;

    static {
        // ========== 灵魂能量 ==========
        BUILDER.comment("灵魂能量配置").push("soulEnergy");
        // Each define pairs a key with default, minimum and maximum; the full path is the section
        // plus the key, here "soulEnergy.maxSoulEnergy", default 5000 within 100 to 100000.
        SOUL_ENERGY_MAX = BUILDER
                .comment("灵魂能量上限")
                .defineInRange("maxSoulEnergy", 5000, 100, 100000);
        // Ranged 0.0 to 1.0; by its description the default 0.1 stands for 10% per point.
        SOUL_DAMAGE_BONUS_PER_POINT = BUILDER
                .comment("每点灵魂能量的伤害加成百分比（0.1 = 10%）")
                .defineInRange("damageBonusPerPoint", 0.1, 0.0, 1.0);
        SOUL_ENERGY_REGEN_AMOUNT = BUILDER
                .comment("每次恢复的灵魂能量数量")
                .defineInRange("regenAmount", 10, 1, 10000000);
        // Capped at 100 ticks; with the defaults, regenAmount 10 paired with 20 ticks gives 10
        // energy per 20 ticks, one second by the description.
        SOUL_ENERGY_REGEN_INTERVAL_TICKS = BUILDER
                .comment("恢复间隔（tick，20tick=1秒）")
                .defineInRange("regenIntervalTicks", 20, 1, 100);
        // Each push needs a matching pop, or the next section would nest inside this one and
        // change every later key path.
        BUILDER.pop();

        // ========== 聚晶套装 ==========
        BUILDER.comment("聚晶套装加成配置").push("focusCore");
        // Allows up to 10.0; by its description 1.0 means 100%, so the top value stands for 1000%.
        FOCUS_DAMAGE_BONUS_PER_CORE = BUILDER
                .comment("每个聚晶的伤害加成倍率（1.0 = 100%）")
                .defineInRange("damageBonusPerCore", 1.0, 0.0, 10.0);
        FOCUS_CD_REDUCTION_2SET = BUILDER
                .comment("2件套冷却缩减比例（0.4 = 40%）")
                .defineInRange("cdReduction2Set", 0.4, 0.0, 1.0);
        FOCUS_CD_REDUCTION_4SET = BUILDER
                .comment("4件套冷却缩减比例（0.6 = 60%）")
                .defineInRange("cdReduction4Set", 0.6, 0.0, 1.0);
        BUILDER.pop();

        // ========== 霜冻套装 ==========
        BUILDER.comment("霜冻4件套配置").push("frostSet");
        // A probability ranged 0.0 to 1.0; at 0.0 a freeze never triggers and at 1.0 it always
        // does.
        FROST_FREEZE_CHANCE = BUILDER
                .comment("冻结触发概率（0.5 = 50%）")
                .defineInRange("freezeChance", 0.5, 0.0, 1.0);
        FROST_FREEZE_DURATION = BUILDER
                .comment("冻结持续时间（tick，20tick=1秒）")
                .defineInRange("freezeDuration", 40, 1, 200);
        // A level, not a duration; the range runs 0 to 255 and the default is 10.
        FROST_WEAKNESS_LEVEL = BUILDER
                .comment("虚弱效果等级")
                .defineInRange("weaknessLevel", 10, 0, 255);
        FROST_VULNERABILITY_DURATION = BUILDER
                .comment("易伤效果持续时间（tick）")
                .defineInRange("vulnerabilityDuration", 100, 1, 600);
        FROST_SLOWDOWN_DURATION = BUILDER
                .comment("霜冻2件套减速持续时间（tick）")
                .defineInRange("slowdownDuration", 100, 1, 600);
        FROST_SLOWDOWN_LEVEL = BUILDER
                .comment("霜冻2件套减速等级")
                .defineInRange("slowdownLevel", 1, 0, 255);
        BUILDER.pop();

        // ========== 其他套装效果 ==========
        BUILDER.comment("其他套装效果配置").push("otherSets");
        // The only double in this section with a floor above zero, 0.1, so at least some healing
        // per interval is configured.
        NECROMANCY_HEAL_AMOUNT = BUILDER
                .comment("死灵4件套每次恢复血量")
                .defineInRange("necromancyHealAmount", 1.0, 0.1, 100.0);
        NECROMANCY_HEAL_INTERVAL = BUILDER
                .comment("死灵4件套恢复间隔（tick）")
                .defineInRange("necromancyHealInterval", 20, 1, 200);
        WILD_4SET_RADIUS = BUILDER
                .comment("荒野4件套植物加速半径")
                .defineInRange("wild4SetRadius", 10, 1, 50);
        WILD_4SET_MULTIPLIER = BUILDER
                .comment("荒野4件套植物加速倍数")
                .defineInRange("wild4SetMultiplier", 2, 1, 10);
        WILD_2SET_RADIUS = BUILDER
                .comment("荒野2件套植物加速半径")
                .defineInRange("wild2SetRadius", 5, 1, 50);
        // Both wind multipliers range from 1.0 to 10.0, with 2.5 for four pieces and 1.5 for two.
        WIND_4SET_SPEED_MULTIPLIER = BUILDER
                .comment("烈风4件套飞行速度倍率")
                .defineInRange("wind4SetSpeedMultiplier", 2.5, 1.0, 10.0);
        WIND_2SET_SPEED_MULTIPLIER = BUILDER
                .comment("烈风2件套飞行速度倍率")
                .defineInRange("wind2SetSpeedMultiplier", 1.5, 1.0, 10.0);
        STORM_HASTE_4SET_LEVEL = BUILDER
                .comment("风暴4件套急迫等级")
                .defineInRange("stormHaste4SetLevel", 3, 0, 255);
        STORM_HASTE_2SET_LEVEL = BUILDER
                .comment("风暴2件套急迫等级")
                .defineInRange("stormHaste2SetLevel", 1, 0, 255);
        STORM_HASTE_DURATION = BUILDER
                .comment("风暴急迫效果持续时间（tick）")
                .defineInRange("stormHasteDuration", 120, 1, 600);
        STORM_HASTE_INTERVAL = BUILDER
                .comment("风暴急迫效果施加间隔（tick）")
                .defineInRange("stormHasteInterval", 100, 1, 600);
        STORM_SPEED_BONUS = BUILDER
                .comment("风暴2件套移动速度加成比例（0.5 = 50%）")
                .defineInRange("stormSpeedBonus", 0.5, 0.0, 5.0);
        // The description calls this a fraction of health, so the default 0.3 stands for 30%; the
        // range allows up to 5.0.
        NETHER_HEALTH_BONUS = BUILDER
                .comment("下界套装血量加成比例（0.3 = 30%）")
                .defineInRange("netherHealthBonus", 0.3, 0.0, 5.0);
        VOID_4SET_MULTIPLIER = BUILDER
                .comment("虚空4件套伤害倍率")
                .defineInRange("void4SetMultiplier", 1.5, 1.0, 10.0);
        VOID_2SET_MULTIPLIER = BUILDER
                .comment("虚空2件套伤害倍率")
                .defineInRange("void2SetMultiplier", 1.25, 1.0, 10.0);
        // Stays inside "otherSets": no pop follows the void settings, so the nether, abyss, magic
        // and later entries share this section.
        VOID_WOUND_DURATION = BUILDER
                .comment("虚空伤口持续时间（tick）")
                .defineInRange("voidWoundDuration", 100, 1, 600);
        // 下界4件套额外伤害比例
        NETHER_BONUS_DAMAGE = BUILDER
                .comment("下界4件套额外伤害比例（基于玩家最大血量）")
                .defineInRange("netherBonusDamage", 0.25, 0.0, 5.0);

        // 深渊套装配置
        ABYSS_4SET_MULTIPLIER_BASE = BUILDER
                .comment("深渊4件套伤害倍率基数")
                .defineInRange("abyss4SetMultiplierBase", 1.0, 0.0, 10.0);
        // By default the two-piece base, 0.5, is half the four-piece base, 1.0; both range from
        // 0.0 to 10.0.
        ABYSS_2SET_MULTIPLIER_BASE = BUILDER
                .comment("深渊2件套伤害倍率基数")
                .defineInRange("abyss2SetMultiplierBase", 0.5, 0.0, 10.0);

        // 魔法套装配置
        MAGIC_4SET_MULTIPLIER = BUILDER
                .comment("魔法4件套法术伤害倍率")
                .defineInRange("magic4SetMultiplier", 2.0, 1.0, 10.0);
        // Magic multipliers start at 1.0, like the void ones, so the lowest setting is neutral.
        MAGIC_2SET_MULTIPLIER = BUILDER
                .comment("魔法2件套法术伤害倍率")
                .defineInRange("magic2SetMultiplier", 1.25, 1.0, 10.0);

        // 灵魂能量转化比例
        SOUL_ENERGY_DAMAGE_CONVERSION = BUILDER
                .comment("灵魂能量伤害转化比例（0.25 = 25%）")
                .defineInRange("soulEnergyDamageConversion", 0.25, 0.0, 1.0);

        // 灾厄套装配置
        DOOM_4SET_CHANCE = BUILDER
                .comment("灾厄4件套触发概率")
                .defineInRange("doom4SetChance", 0.1, 0.0, 1.0);
        DOOM_4SET_REDUCE_PERCENT = BUILDER
                .comment("灾厄4件套减少血量比例")
                .defineInRange("doom4SetReducePercent", 0.1, 0.0, 1.0);
        // By default the two-piece chance and reduction are 0.01 each, a tenth of the four-piece
        // values of 0.1.
        DOOM_2SET_CHANCE = BUILDER
                .comment("灾厄2件套触发概率")
                .defineInRange("doom2SetChance", 0.01, 0.0, 1.0);
        DOOM_2SET_REDUCE_PERCENT = BUILDER
                .comment("灾厄2件套减少血量比例")
                .defineInRange("doom2SetReducePercent", 0.01, 0.0, 1.0);

        // 烈风套装4件套吸引范围配置
        WIND_ATTRACT_RANGE = BUILDER
                .comment("烈风4件套吸引范围")
                .defineInRange("windAttractRange", 10.0, 1.0, 50.0);

        // 死灵套装减伤比例
        NECROMANCY_DEFENSE_MULTIPLIER = BUILDER
                .comment("死灵套装减伤比例（0.7 = 减少30%伤害）")
                .defineInRange("necromancyDefenseMultiplier", 0.7, 0.0, 1.0);

        // 占卜套装闪避概率配置
        DIVINATION_4SET_DODGE_CHANCE = BUILDER.comment("占卜4件套闪避概率").defineInRange("divination4SetDodgeChance", 0.5, 0.0, 1.0);
        // Written on one line, but each define works like the multi-line ones above: comment, key,
        // default, min and max.
        DIVINATION_2SET_DODGE_CHANCE = BUILDER.comment("占卜2件套闪避概率").defineInRange("divination2SetDodgeChance", 0.25, 0.0, 1.0);

        // Closes "otherSets" before the GUI section opens, so "soulGui" becomes a top-level
        // section rather than a child of it.
        BUILDER.pop();
        // 灵魂能量 GUI 位置配置
        BUILDER.comment("灵魂能量 GUI 位置").push("soulGui");
        // These are the only settings whose range spans negative values, -1000 to 1000; the
        // defaults of -500 and -40 mean left and up, following the sign rules in their
        // descriptions.
        SOUL_GUI_HORIZONTAL = BUILDER
                .comment("水平偏移（正数向右，负数向左）")
                .defineInRange("horizontal", -500, -1000, 1000);
        SOUL_GUI_VERTICAL = BUILDER
                .comment("垂直偏移（正数向下，负数向上）")
                .defineInRange("vertical", -40, -1000, 1000);
        BUILDER.pop();

        // Must run after the last pop; definitions added after build would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * ModConfigEvent is the parent event type, so this handler takes any config event posted on
     * the mod bus, not only the first load.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Every cached field is copied from its handle in the same order as the declarations, so
        // the snapshot is refreshed all at once on each event.
        maxSoulEnergy = SOUL_ENERGY_MAX.get();
        soulDamageBonusPerPoint = SOUL_DAMAGE_BONUS_PER_POINT.get();
        soulEnergyRegenAmount = SOUL_ENERGY_REGEN_AMOUNT.get();
        soulEnergyRegenIntervalTicks = SOUL_ENERGY_REGEN_INTERVAL_TICKS.get();

        focusDamageBonusPerCore = FOCUS_DAMAGE_BONUS_PER_CORE.get();
        focusCDReduction2Set = FOCUS_CD_REDUCTION_2SET.get();
        focusCDReduction4Set = FOCUS_CD_REDUCTION_4SET.get();

        frostFreezeChance = FROST_FREEZE_CHANCE.get();
        frostFreezeDuration = FROST_FREEZE_DURATION.get();
        frostWeaknessLevel = FROST_WEAKNESS_LEVEL.get();
        frostVulnerabilityDuration = FROST_VULNERABILITY_DURATION.get();
        frostSlowdownDuration = FROST_SLOWDOWN_DURATION.get();
        frostSlowdownLevel = FROST_SLOWDOWN_LEVEL.get();

        // Healing and its interval are read as a pair; the interval floor of 1 tick means a zero
        // interval cannot come from the file.
        necromancyHealAmount = NECROMANCY_HEAL_AMOUNT.get();
        necromancyHealInterval = NECROMANCY_HEAL_INTERVAL.get();

        wild4SetRadius = WILD_4SET_RADIUS.get();
        wild4SetMultiplier = WILD_4SET_MULTIPLIER.get();
        wild2SetRadius = WILD_2SET_RADIUS.get();

        wind4SetSpeedMultiplier = WIND_4SET_SPEED_MULTIPLIER.get();
        wind2SetSpeedMultiplier = WIND_2SET_SPEED_MULTIPLIER.get();
        stormHaste4SetLevel = STORM_HASTE_4SET_LEVEL.get();
        stormHaste2SetLevel = STORM_HASTE_2SET_LEVEL.get();
        stormHasteDuration = STORM_HASTE_DURATION.get();
        stormHasteInterval = STORM_HASTE_INTERVAL.get();
        stormSpeedBonus = STORM_SPEED_BONUS.get();

        // One line per field: a handle added to the static block needs a matching line here, or
        // its cached field keeps its zero default.
        netherHealthBonus = NETHER_HEALTH_BONUS.get();
        void4SetMultiplier = VOID_4SET_MULTIPLIER.get();
        void2SetMultiplier = VOID_2SET_MULTIPLIER.get();
        voidWoundDuration = VOID_WOUND_DURATION.get();

        // 加载下界4件套额外伤害比例配置
        netherBonusDamage = NETHER_BONUS_DAMAGE.get();

        // 加载深渊套装配置
        abyss4SetMultiplierBase = ABYSS_4SET_MULTIPLIER_BASE.get();
        abyss2SetMultiplierBase = ABYSS_2SET_MULTIPLIER_BASE.get();

        // 加载魔法套装配置
        magic4SetMultiplier = MAGIC_4SET_MULTIPLIER.get();
        magic2SetMultiplier = MAGIC_2SET_MULTIPLIER.get();

        // 加载灵魂能量转化比例
        soulEnergyDamageConversion = SOUL_ENERGY_DAMAGE_CONVERSION.get();

        // 加载灾厄套装配置
        doom4SetChance = DOOM_4SET_CHANCE.get();
        doom4SetReducePercent = DOOM_4SET_REDUCE_PERCENT.get();
        doom2SetChance = DOOM_2SET_CHANCE.get();
        doom2SetReducePercent = DOOM_2SET_REDUCE_PERCENT.get();

        // 加载烈风套装4件套吸引范围配置
        windAttractRange = WIND_ATTRACT_RANGE.get();

        // 加载死灵套装减伤比例
        necromancyDefenseMultiplier = NECROMANCY_DEFENSE_MULTIPLIER.get();

        // 加载占卜套装闪避概率配置
        divination4SetDodgeChance = DIVINATION_4SET_DODGE_CHANCE.get();
        divination2SetDodgeChance = DIVINATION_2SET_DODGE_CHANCE.get();

        // The GUI offsets are refreshed here too, so an edited position takes effect when the next
        // config event fires.
        soulGuiHorizontal = SOUL_GUI_HORIZONTAL.get();
        soulGuiVertical = SOUL_GUI_VERTICAL.get();
    }
}
