/*
 * Runs server-side focus casting for players: a cast request resolves the spell from the focus,
 * checks cooldown and soul cost, then either fires it at once or opens a charging session.
 * Sessions live in a UUID-keyed concurrent map. The player tick handler advances each session,
 * drains souls every 20 ticks, reapplies enhanced stats and ends the session through stopCharging,
 * which applies cooldown, undoes the simulated use and notifies tracking clients. A separate
 * server tick handler pushes the active slot's remaining cooldown to each player, and corrupted
 * beam spells also get a beam entity kept near the player and hand-applied damage each tick.
 */
package taldedor.goetygrae.focuscore.mechanic;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.api.magic.IBreathingSpell;
import com.Polarice3.Goety.api.magic.IChargingSpell;
import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.capabilities.soulenergy.FocusCooldown;
import com.Polarice3.Goety.common.enchantments.ModEnchantments;
import com.Polarice3.Goety.common.entities.ModEntityType;
import com.Polarice3.Goety.common.entities.projectiles.CorruptedBeam;
import com.Polarice3.Goety.common.magic.EverChargeSpell;
import com.Polarice3.Goety.common.magic.Spell;
import com.Polarice3.Goety.common.magic.SpellStat;
import com.Polarice3.Goety.common.magic.spells.CorruptedBeamSpell;
import com.Polarice3.Goety.config.SpellConfig;
import com.Polarice3.Goety.utils.SEHelper;
import com.Polarice3.Goety.utils.WandUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.SoulEnergyManager;
import taldedor.goetygrae.StageManager;
import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;
import taldedor.goetygrae.focuscore.network.SStartFocusCastPacket;
import taldedor.goetygrae.focuscore.network.SStopFocusCastPacket;
import taldedor.goetygrae.focuscore.network.SUpdateFocusCooldownPacket;
import taldedor.goetygrae.focuscore.util.SpellReflector;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "goetygrae")
public class FocusChargeManager {

    /**
     * An entry exists only from the start of a continuous cast until stopCharging removes it.
     * Instant casts never add one, so isCharging and the duplicate-start check only ever see
     * continuous casts.
     */
    private static final Map<UUID, ChargeData> chargingPlayers = new ConcurrentHashMap<>();

    // 数据内部类
    private static class ChargeData {
        final ItemStack focusStack;
        final ItemStack fakeWand;
        final Spell spell;
        final int maxChargeTime;
        /**
         * Starts at 0 and is incremented once per END-phase player tick, so the first processed
         * tick sees 1; stopSpell later receives the final count.
         */
        int chargedTicks = 0;
        /**
         * Zero means "not yet computed". maintainCorruptedBeamAndDamage fills it in when it first
         * has to spawn a beam, and it is then reused for the rest of the session.
         */
        float beamDamage = 0;

        ChargeData(ServerPlayer player, ItemStack focusStack, ItemStack fakeWand, Spell spell, int maxChargeTime) {
            this.focusStack = focusStack.m_41777_();
            this.fakeWand = fakeWand.m_41777_();
            this.spell = spell;
            this.maxChargeTime = maxChargeTime;
        }
    }

    // 查询接口
    public static boolean isCharging(Player player) {
        return chargingPlayers.containsKey(player.m_20148_());
    }

    // ==================== 开始施法 ====================
    public static void startCharging(ServerPlayer player) {
        // Resolves the focus from the player's active core slot. If the slot is empty, the player
        // gets a message and nothing starts.
        int activeSlot = StageManager.getActiveFocusSlot(player);
        FocusCoreInventory inv = FocusCoreData.getInventory(player);
        ItemStack focusStack = inv.getStackInSlot(activeSlot);
        if (focusStack.m_41619_()) {
            player.m_5661_(Component.m_237113_("§c当前槽位没有聚晶！"), true);
            return;
        }
        startChargingWithFocus(player, focusStack);
    }

    public static void startChargingWithFocus(ServerPlayer player, ItemStack focusStack) {
        // A second start while a session is open is ignored and logged, so the existing session
        // and its simulated use are left untouched.
        if (chargingPlayers.containsKey(player.m_20148_())) {
            GoetyGraeMod.LOGGER.warn("[FocusCharge] 玩家 {} 已在蓄力中，忽略重复请求", player.m_7755_().getString());
            return;
        }

        Spell spell = SpellReflector.getSpellFromFocus(focusStack);
        if (spell == null) {
            player.m_5661_(Component.m_237113_("§c无法识别此聚晶的法术！"), true);
            return;
        }

        if (SEHelper.getFocusCoolDown(player).isOnCooldown(focusStack.m_41720_())) {
            player.m_5661_(Component.m_237113_("§c法术正在冷却中！"), true);
            return;
        }

        // For continuous spells only affordability is checked here; their souls are taken every 20
        // ticks in onPlayerTick and once more in stopCharging. Instant spells pay right after
        // casting.
        int cost = spell.soulCost(player, ItemStack.f_41583_);
        if (!SEHelper.getSoulsAmount(player, cost)) {
            player.m_5661_(Component.m_237113_("§c灵魂能量不足！"), true);
            return;
        }

        // Any of these three spell kinds takes the session path; everything else is cast
        // immediately.
        boolean isContinuous = spell instanceof IChargingSpell
                || spell instanceof IBreathingSpell
                || spell instanceof EverChargeSpell;

        SpellStat baseStats = spell.defaultStats();
        float damageBonus = FocusCoreDamageBonus.getDamageBonus(player, spell.getSpellType());
        // Converts the multiplier into whole potency points, e.g. a bonus of 1.5 gives (0.5 * 10)
        // = 5 extra potency, and a bonus of 1.0 gives 0.
        int bonusPotency = (int) ((damageBonus - 1.0f) * 10);
        // Focus enchantments add on top: potency level times the configured power, range level
        // times 2 (level 2 gives +4 range) and burning level as is.
        int focusPotency = focusStack.getEnchantmentLevel(ModEnchantments.POTENCY.get()) * SpellConfig.PotencyPower.get();
        int focusRange = focusStack.getEnchantmentLevel(ModEnchantments.RANGE.get()) * 2;
        int focusBurning = focusStack.getEnchantmentLevel(ModEnchantments.BURNING.get());

        SpellStat enhancedStats = baseStats
                .increasePotency(bonusPotency + focusPotency)
                .increaseRange(focusRange)
                .increaseBurning(focusBurning);

        GoetyGraeMod.LOGGER.info("[FocusCharge] 开始施法：玩家={}, 法术={}, 是否持续={}, 最大蓄力时间={}, 伤害加成={}",
                player.m_7755_().getString(), spell.getClass().getSimpleName(),
                isContinuous, spell.defaultCastDuration(), damageBonus);

        // The focus swap is done before the fake wand is built and before any cast. On the
        // continuous path it is undone either in stopCharging or right below when simulation
        // fails.
        SpellReflector.temporarilySetGoetyFocus(player, focusStack);
        ItemStack fakeWand = SpellReflector.createFakeWandWithEnchantments(focusStack);

        if (isContinuous) {
            int maxChargeTime = spell.defaultCastDuration();
            // If the use state cannot be simulated, the focus is restored and no session is
            // stored, so later ticks and stops find nothing to do.
            boolean simulated = SpellReflector.startSimulatingUsing(player, fakeWand, maxChargeTime);
            if (!simulated) {
                player.m_5661_(Component.m_237113_("§c无法模拟施法状态，请报告模组作者"), true);
                SpellReflector.restoreGoetyFocus(player);
                return;
            }

            // The session is stored before startSpell runs, so the next player tick already finds
            // it and begins counting.
            ChargeData data = new ChargeData(player, focusStack, fakeWand, spell, maxChargeTime);
            chargingPlayers.put(player.m_20148_(), data);

            spell.startSpell(player.m_284548_(), player, fakeWand, enhancedStats);

            // Clients tracking the player, and the player, are told the full charge duration.
            // Nothing is sent when the network channel is missing.
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.send(
                        PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                        new SStartFocusCastPacket(player.m_19879_(), maxChargeTime)
                );
                GoetyGraeMod.LOGGER.info("[FocusCharge] 已发送 SStartFocusCastPacket，玩家ID={}, 蓄力时间={}", player.m_19879_(), maxChargeTime);
            }
        } else {
            // Instant spells are cast with the focus stack itself rather than the fake wand. Souls
            // and cooldown are then applied, and clients get a fixed duration of 5.
            SpellReflector.castSpell(spell, player.m_284548_(), player, focusStack, enhancedStats);
            SEHelper.decreaseSouls(player, cost);
            int cooldown = spell.spellCooldown(player);
            cooldown = applyHaloCooldownReduction(player, cooldown);
            SEHelper.addCooldown(player, focusStack.m_41720_(), cooldown);
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.send(
                        PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                        new SStartFocusCastPacket(player.m_19879_(), 5)
                );
            }
        }
    }

    // ==================== 停止施法 ====================
    public static void stopCharging(ServerPlayer player) {
        // Removing the entry first makes repeated calls harmless: a later call finds no session
        // and returns after logging.
        ChargeData data = chargingPlayers.remove(player.m_20148_());
        if (data == null) {
            GoetyGraeMod.LOGGER.debug("[FocusCharge] 停止蓄力时玩家 {} 不在蓄力映射中（可能是瞬发法术），忽略",
                    player.m_7755_().getString());
            return;
        }

        // stopSpell gets the ticks charged so far and the spell's default stats, not the enhanced
        // stats used while charging.
        data.spell.stopSpell(player.m_284548_(), player, data.fakeWand,
                data.focusStack, data.chargedTicks, data.spell.defaultStats());

        int cost = data.spell.soulCost(player, ItemStack.f_41583_);
        // 灵魂不足（如因此中断施法）时不再扣除
        if (SEHelper.getSoulsAmount(player, cost)) SEHelper.decreaseSouls(player, cost);

        // Cooldown is applied to the focus item once the session ends, whether it ran to full
        // time, ran out of souls or was stopped early.
        int cooldown = data.spell.spellCooldown(player);
        cooldown = applyHaloCooldownReduction(player, cooldown);
        SEHelper.addCooldown(player, data.focusStack.m_41720_(), cooldown);

        // Undoes the simulated use and the focus swap only after the spell has been stopped, so
        // stopSpell still sees the casting state.
        SpellReflector.stopSimulatingUsing(player);
        SpellReflector.restoreGoetyFocus(player);

        // Beams are not tied to the session otherwise, so they are cleared explicitly when a
        // corrupted beam session ends.
        if (data.spell instanceof CorruptedBeamSpell) {
            removeCorruptedBeam(player);
        }

        if (GoetyGraeMod.NETWORK_CHANNEL != null) {
            GoetyGraeMod.NETWORK_CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                    new SStopFocusCastPacket(player.m_19879_())
            );
            GoetyGraeMod.LOGGER.info("[FocusCharge] 已发送 SStopFocusCastPacket，玩家ID={}", player.m_19879_());
        }
    }

    // ==================== 玩家 Tick 蓄力处理 ====================
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase and only server players; anything else, or a player without a
        // session, returns immediately.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.player;

        ChargeData data = chargingPlayers.get(player.m_20148_());
        if (data == null) return;

        data.chargedTicks++;

        // 灵魂消耗检查（每20 tick）
        if (data.chargedTicks % 20 == 0) {
            // Drain happens at ticks 20, 40, 60 and so on. A shortfall ends the session through
            // stopCharging and returns, so the rest of this tick never runs against a removed
            // session.
            int cost = data.spell.soulCost(player, ItemStack.f_41583_);
            if (!SEHelper.getSoulsAmount(player, cost)) {
                stopCharging(player);
                player.m_5661_(Component.m_237113_("§c 灵魂能量不足，施法中断！"), true);
                return;
            } else {
                SEHelper.decreaseSouls(player, cost);
            }
        }

        // 刷新施法剩余时间
        SpellReflector.refreshUseItemRemaining(player, data.maxChargeTime - data.chargedTicks);

        // 动态计算加成属性
        SpellStat baseStats = data.spell.defaultStats();
        // Stats are rebuilt each tick with the same formula as at cast start, so a change in the
        // player's damage bonus or the focus takes effect mid-cast.
        float damageBonus = FocusCoreDamageBonus.getDamageBonus(player, data.spell.getSpellType());
        int bonusPotency = (int) ((damageBonus - 1.0f) * 10);
        int focusPotency = data.focusStack.getEnchantmentLevel(ModEnchantments.POTENCY.get()) * SpellConfig.PotencyPower.get();
        int focusRange = data.focusStack.getEnchantmentLevel(ModEnchantments.RANGE.get()) * 2;
        int focusBurning = data.focusStack.getEnchantmentLevel(ModEnchantments.BURNING.get());

        SpellStat enhancedStats = baseStats
                .increasePotency(bonusPotency + focusPotency)
                .increaseRange(focusRange)
                .increaseBurning(focusBurning);

        // 第一次 tick 调用；EverChargeSpell 之后每 tick 都调用
        if (data.chargedTicks == 1) {
            // Every continuous spell gets its result call on the first tick only.
            SpellReflector.callSpellResult(
                    data.spell, player.m_284548_(), player,
                    data.fakeWand, enhancedStats);
        } else if (data.spell instanceof EverChargeSpell) {
            // From the second tick on, EverChargeSpell gets a result call every tick, unless its
            // focus is on cooldown; in that case the session is stopped and the player told.
            if (SEHelper.getFocusCoolDown(player).isOnCooldown(data.focusStack.m_41720_())) {
                stopCharging(player);
                player.m_5661_(Component.m_237113_("§c 法术正在冷却中！"), true);
                return;
            }
            SpellReflector.callSpellResult(
                    data.spell, player.m_284548_(), player,
                    data.fakeWand, enhancedStats);
        }
        // 持续特效
        data.spell.useSpell(player.m_284548_(), player, data.fakeWand, data.chargedTicks, enhancedStats);

        // 持续输出时每 tick 刷新聚晶冷却
        SEHelper.getFocusCoolDown(player).removeCooldown(player, player.m_284548_(), data.focusStack.m_41720_());

        // 腐化激光维护
        if (data.spell instanceof CorruptedBeamSpell) {
            // Keeps a beam entity alive and deals its damage by hand each tick while a corrupted
            // beam session lasts.
            maintainCorruptedBeamAndDamage(player, data);
        }

        // With a maximum of 60, the session stops on the tick chargedTicks reaches 60. A maximum
        // of 0 or less never ends the session here, only through a souls shortfall or an outside
        // stopCharging call.
        if (data.maxChargeTime > 0 && data.chargedTicks >= data.maxChargeTime) {
            stopCharging(player);
        }
    }

    // ==================== 服务器 Tick 冷却同步 ====================
    private static final int SYNC_COOLDOWN_INTERVAL = 5;

    /**
     * Walks all online players once per END server tick and syncs each one whose counter read here
     * is a multiple of SYNC_COOLDOWN_INTERVAL. With 5, each player is synced about every fifth
     * tick rather than all at once.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.f_19797_ % SYNC_COOLDOWN_INTERVAL == 0) {
                syncFocusCooldown(player);
            }
        }
    }

    private static void syncFocusCooldown(ServerPlayer player) {
        int activeSlot = StageManager.getActiveFocusSlot(player);
        FocusCoreInventory inv = FocusCoreData.getInventory(player);
        // An active slot outside the inventory's range sends nothing.
        if (activeSlot < 0 || activeSlot >= inv.getSlots()) return;
        ItemStack stack = inv.getStackInSlot(activeSlot);
        // An empty slot or a non-focus item also sends nothing, so the client keeps whatever value
        // it last received.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof IFocus)) return;
        Item item = stack.m_41720_();

        FocusCooldown.CooldownInstance cooldownInstance = SEHelper.getCooldownInstance(player, item);
        int cooldownTicks = 0;
        if (cooldownInstance != null) {
            try {
                // Reads the remaining ticks from the cooldown instance's "time" field. Any
                // reflection failure leaves 0, and a missing instance also sends 0.
                Field timeField = cooldownInstance.getClass().getDeclaredField("time");
                timeField.setAccessible(true);
                cooldownTicks = timeField.getInt(cooldownInstance);
            } catch (Exception ignored) {}
        }

        // Sent only to the owning player, unlike the cast start and stop packets.
        if (GoetyGraeMod.NETWORK_CHANNEL != null) {
            GoetyGraeMod.NETWORK_CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SUpdateFocusCooldownPacket(activeSlot, cooldownTicks)
            );
        }
    }

    // ==================== 内部方法 ====================
    private static void maintainCorruptedBeamAndDamage(ServerPlayer player, ChargeData data) {
        ServerLevel level = player.m_284548_();
        // Looks for a beam owned by this player within the player's box grown by 3 blocks. A beam
        // farther away is not found, and a new one is spawned.
        List<CorruptedBeam> existing = level.m_6443_(CorruptedBeam.class,
                player.m_20191_().m_82400_(3.0),
                beam -> beam.getOwner() == player);
        CorruptedBeam beam;
        if (existing.isEmpty()) {
            // Base damage comes from default potency plus half the focus potency level, e.g.
            // potency 0 with level 3 gives 1.5. If that sum is 0, the field stays 0 and is
            // recomputed on the next spawn.
            if (data.beamDamage == 0) {
                float potency = data.spell.defaultStats().getPotency();
                if (WandUtil.enchantedFocus(player)) {
                    potency += WandUtil.getPotencyLevel(player) / 2.0f;
                }
                data.beamDamage = potency;
            }
            Vec3 look = player.m_20154_();
            beam = new CorruptedBeam(ModEntityType.CORRUPTED_BEAM.get(), level, player);
            // The new beam is placed half a look-vector step ahead horizontally and slightly below
            // the eye-level coordinate read here, facing the player's rotation.
            beam.m_7678_(player.m_20185_() + look.f_82479_ / 2.0, player.m_20188_() - 0.2,
                    player.m_20189_() + look.f_82481_ / 2.0, player.m_146908_(), player.m_146909_());
            beam.setOwner(player);
            beam.setExtraDamage(data.beamDamage);
            beam.setItemBase(true);
            level.m_7967_(beam);
        } else {
            // When several owned beams are in range, only the first one returned drives damage.
            beam = existing.get(0);
        }
        applyBeamDamage(level, player, beam, data);
    }

    private static void applyBeamDamage(ServerLevel level, ServerPlayer player, CorruptedBeam beam, ChargeData data) {
        float damage = data.beamDamage;
        // A zero base damage is raised to 1 before the type bonus, so the beam always deals at
        // least the soul bonus plus a scaled 1.
        if (damage == 0) damage = 1.0f;
        SpellType spellType = data.spell.getSpellType();
        damage = FocusCoreDamageBonus.applyDamageBonus(player, damage, spellType);

        Vec3 start = beam.m_20182_();
        Vec3 direction = player.m_20154_();
        double range = 10.0;
        Vec3 end = start.m_82549_(direction.m_82490_(range));
        // The candidate box spans from the beam position 10 blocks along the player's look
        // direction, grown by 1. Entities inside the box are then filtered by true distance below.
        AABB area = new AABB(start, end).m_82400_(1.0);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                area, e -> e != player && e.m_6084_());
        // Damage is dealt as the out-of-world damage type, with the beam as direct source and the
        // player as cause.
        ResourceKey<DamageType> outOfWorldKey = ResourceKey.m_135785_(
                Registries.f_268580_, ResourceLocation.m_135820_("minecraft:out_of_world"));
        Registry<DamageType> damageTypeRegistry =
                level.m_9598_().m_175515_(Registries.f_268580_);
        Holder.Reference<DamageType> outOfWorldHolder =
                damageTypeRegistry.m_246971_(outOfWorldKey);
        DamageSource damageSource = new DamageSource(outOfWorldHolder, beam, player);
        // Adds 2% of the player's total soul energy as flat damage after the type bonus, e.g. 500
        // soul energy adds 10 to every hit.
        float soulBonus = SoulEnergyManager.getTotalSoulEnergy(player) * 0.02f;
        for (LivingEntity target : targets) {
            // Compares squared distance from the beam start with 100, so only targets within 10
            // blocks of the start are hit, even inside the box.
            if (target.m_20238_(start) < range * range) {
                target.m_6469_(damageSource, soulBonus + damage);
            }
        }
    }

    private static int applyHaloCooldownReduction(ServerPlayer player, int baseCooldown) {
        try {
            Class<?> curiosApiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Object curiosCapability = curiosApiClass.getMethod("getCuriosHelper").invoke(null);
            curiosCapability.getClass()
                    .getMethod("findCurios", Player.class, String.class)
                    .invoke(curiosCapability, player, "curio");
            // 简化处理，实际应检查饰品物品
        } catch (Exception e) {
            GoetyGraeMod.LOGGER.debug("[FocusCharge] Failed to apply Halo cooldown reduction: {}", e.getMessage());
        }
        return baseCooldown;
    }

    /**
     * Uses the same 3-block grown box and owner test as maintainCorruptedBeamAndDamage, so only
     * beams that method could find are cleared.
     */
    private static void removeCorruptedBeam(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_6443_(CorruptedBeam.class,
                player.m_20191_().m_82400_(3.0),
                beam -> beam.getOwner() == player)
                .forEach(Entity::m_146870_);
        GoetyGraeMod.LOGGER.debug("[FocusCharge] 移除腐化激光");
    }
}
