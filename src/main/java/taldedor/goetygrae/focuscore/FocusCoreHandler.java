/*
 * Applies set bonuses from a player's focus-core combination and runs on the server side of Forge
 * events. Each player tick refreshes the passive bonuses: healing, random-tick growth, food,
 * flying speed, haste, and the speed and health attribute modifiers. The attack, hurt and
 * lightning handlers adjust combat. Damage first passes the HIGH-priority vulnerability handler,
 * then the LOWEST-priority hurt handler, which finds the responsible player and applies attacker
 * bonuses before defender reductions. A per-player persistent flag stops the nested void hit from
 * adding void damage again.
 */
package taldedor.goetygrae.focuscore;

import java.util.List;
import java.util.UUID;

import taldedor.goetygrae.Config;
import taldedor.goetygrae.ModEffects;
import taldedor.goetygrae.SoulEnergyManager;
import taldedor.goetygrae.focuscore.mechanic.FocusChargeManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goetygrae")
public class FocusCoreHandler {
    /**
     * Fixed UUIDs let the per-tick code find and remove its own modifier, so each attribute
     * carries at most one instance of each bonus.
     */
    private static final UUID MAX_HEALTH_MODIFIER = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-234567890abc");
    private static final UUID MOVEMENT_SPEED_MODIFIER = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-1234567890ab");

    /**
     * Every handler reads the set state through this single lookup.
     */
    private static FocusCoreCombination getCombination(Player player) {
        return FocusCoreData.getCombination(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server proceeds, so healing, attributes and effects are
        // applied once per tick and only by the server.
        if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide) return;

        Player player = event.player;
        FocusCoreCombination combo = getCombination(player);

        // 亡者四件套：按间隔缓慢恢复生命
        if (combo.hasFour(FocusCoreType.NECROMANCY)) {
            // The remainder test fires once per interval: with an interval of 40, healing happens
            // on ticks 40, 80, 120 and so on.
            if (player.tickCount % Config.necromancyHealInterval == 0) {
                player.heal((float) Config.necromancyHealAmount);
            }
        }

        // 蛮荒：周围方块随机刻推进，并保持饱食
        if (combo.hasFour(FocusCoreType.WILD)) {
            // The four-set repeats each block's random tick by the configured multiplier, while
            // the two-set gives exactly one extra random tick per block.
            applyRandomTickBoost(player.level(), player.blockPosition(), Config.wild4SetRadius, Config.wild4SetMultiplier);
        } else if (combo.hasTwo(FocusCoreType.WILD)) {
            applyRandomTickBoost(player.level(), player.blockPosition(), Config.wild2SetRadius, 1);
        }
        // Food and saturation are reset every tick while either set is held, so hunger never
        // builds up.
        if (combo.hasFour(FocusCoreType.WILD) || combo.hasTwo(FocusCoreType.WILD)) {
            player.getFoodData().setFoodLevel(20);
            player.getFoodData().setSaturation(5.0f);
        }

        // 飓风：飞行加速（注意：原版飞行基础速度约0.05，乘以倍率）
        float baseSpeed = 0.05F; // 原版飞行默认速度
        // Flying speed is only touched for players allowed to fly, and it is reset to the base
        // value when no wind set is held so an earlier boost does not linger. A multiplier of 2.0
        // gives 0.1.
        if (player.getAbilities().mayfly) {
            if (combo.hasFour(FocusCoreType.WIND)) {
                player.getAbilities().setFlyingSpeed(baseSpeed * (float)Config.wind4SetSpeedMultiplier);
            } else if (combo.hasTwo(FocusCoreType.WIND)) {
                player.getAbilities().setFlyingSpeed(baseSpeed * (float)Config.wind2SetSpeedMultiplier);
            } else {
                player.getAbilities().setFlyingSpeed(baseSpeed);
            }
        }

        // 风暴两件套：移动速度加成
        applyMovementSpeed(player, combo);

        // 风暴：急迫
        if (combo.hasFour(FocusCoreType.STORM)) {
            if (player.tickCount % Config.stormHasteInterval == 0) {
                // Config levels are one-based but amplifiers are zero-based, so a configured level
                // of 2 becomes amplifier 1 (Haste II). The effect is reapplied once per interval
                // rather than every tick.
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, Config.stormHasteDuration, Config.stormHaste4SetLevel - 1, false, true, true));
            }
        } else if (combo.hasTwo(FocusCoreType.STORM)) {
            if (player.tickCount % Config.stormHasteInterval == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, Config.stormHasteDuration, Config.stormHaste2SetLevel - 1, false, true, true));
            }
        }

        // 最大生命值加成（永久修改）
        applyHealthModifier(player, combo);
    }

    /**
     * Rebuilds the storm speed modifier from scratch each tick, so the bonus disappears as soon as
     * the combination stops reporting a storm two-set.
     */
    private static void applyMovementSpeed(Player player, FocusCoreCombination combo) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) return;

        attr.removeModifier(MOVEMENT_SPEED_MODIFIER);

        double bonus = 0.0;
        if (combo.hasTwo(FocusCoreType.STORM)) {
            // The bonus is a fraction of the base value added flat: with a base of 0.1 and a bonus
            // fraction of 0.2, 0.02 is added.
            bonus = attr.getBaseValue() * Config.stormSpeedBonus;
        }

        if (bonus > 0) {
            attr.addPermanentModifier(new AttributeModifier(
                    MOVEMENT_SPEED_MODIFIER,
                    "Storm speed bonus",
                    bonus,
                    AttributeModifier.Operation.ADDITION
            ));
        }
    }

    /**
     * Rebuilds the nether max-health modifier each tick from current maximum health.
     */
    private static void applyHealthModifier(Player player, FocusCoreCombination combo) {
        AttributeInstance attr = player.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) return;

        // Removing first means the following getMaxHealth excludes this modifier, so the bonus
        // does not compound. For example, 20 max health with a fraction of 0.5 adds 10 every tick
        // instead of growing.
        attr.removeModifier(MAX_HEALTH_MODIFIER);

        double bonus = 0.0;
        if (combo.hasFour(FocusCoreType.NETHER) || combo.hasTwo(FocusCoreType.NETHER)) {
            bonus = player.getMaxHealth() * Config.netherHealthBonus;
        }

        if (bonus > 0) {
            attr.addPermanentModifier(new AttributeModifier(
                    MAX_HEALTH_MODIFIER,
                    "Focus core health bonus",
                    bonus,
                    AttributeModifier.Operation.ADDITION
            ));
            // Health above the new maximum is clamped, and only on ticks where a bonus was added.
            if (player.getHealth() > player.getMaxHealth()) {
                player.setHealth(player.getMaxHealth());
            }
        }
    }

    /**
     * Visits every block in a cube of side 2r+1 around the player, every player tick. Radius 3
     * gives 343 positions, each ticked `multiplier` times. Only a ServerLevel can run random
     * ticks.
     */
    private static void applyRandomTickBoost(Level level, BlockPos center, int radius, int multiplier) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        BlockPos.betweenClosedStream(
                center.offset(-radius, -radius, -radius),
                center.offset(radius, radius, radius)
        ).forEach(pos -> {
            BlockState state = serverLevel.getBlockState(pos);
            // 跳过红石信号源及带有信号的方块
            if (!state.isSignalSource() && state.getSignal(level, pos, Direction.UP) <= 0) {
                for (int i = 0; i < multiplier; i++) {
                    try {
                        // Exceptions are swallowed for each tick, so one failing block does not
                        // stop the rest of the cube.
                        state.randomTick(serverLevel, pos, level.random);
                    } catch (Exception e) {
                        // 忽略单次随机刻异常
                    }
                }
            }
        });
    }

    /**
     * LOWEST priority runs this after the HIGH vulnerability handler and normal listeners, so set
     * bonuses scale the amount those have already adjusted. Attribution is tried in order: a
     * direct player, then an ownable entity's player owner, then a familiar's stored owner.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity sourceEntity = event.getSource().getEntity();
        Player responsiblePlayer = null;

        // 直接玩家攻击
        if (sourceEntity instanceof Player player) {
            responsiblePlayer = player;
        }
        // 可被驯服实体的伤害归属其主人
        else if (sourceEntity instanceof OwnableEntity ownable
                && ownable.getOwner() instanceof Player ownerPlayer) {
            responsiblePlayer = ownerPlayer;
        }
        // 使魔通过持久数据记录主人UUID
        else if (isApostleFamiliar(sourceEntity)) {
            // The owner must be found among the players of the familiar's own level. Otherwise no
            // player is responsible and no attacker effects apply.
            UUID ownerUUID = sourceEntity.getPersistentData().getUUID("graemod_familiar_owner");
            if (ownerUUID != null) {
                Level level = sourceEntity.level();
                Player owner = level.getPlayerByUUID(ownerUUID);
                if (owner != null) {
                    responsiblePlayer = owner;
                }
            }
        }

        // 攻击者效果
        if (responsiblePlayer != null) {
            // Attacker effects run before defender effects, so in a fight between players the
            // defender's necromancy reduction scales the already boosted amount.
            applyAttackerEffects(event, responsiblePlayer, event.getEntity());
        }

        // 防御者效果（玩家受到伤害时，不依赖攻击者是否为玩家）
        if (event.getEntity() instanceof Player defender) {
            applyDefenderEffects(event, defender);
        }
    }

    /** 判断实体是否是使魔（含 graemod_apostle_familiar 标记） */
    private static boolean isApostleFamiliar(Entity entity) {
        // Only living entities count, and a missing flag reads as false.
        if (entity instanceof LivingEntity le) {
            CompoundTag data = le.getPersistentData();
            return data.getBoolean("graemod_apostle_familiar");
        }
        return false;
    }

    /**
     * HIGH priority runs before the LOWEST set-bonus handler. Amplifier 0 multiplies damage by
     * 1.25 and amplifier 1 by 1.5.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurtVulnerability(LivingHurtEvent event) {
        // 易伤：每级使受到的伤害提高25%
        MobEffectInstance vulnerability = event.getEntity().getEffect(ModEffects.VULNERABILITY.get());
        if (vulnerability != null) {
            event.setAmount(event.getAmount() * (1.0f + 0.25f * (vulnerability.getAmplifier() + 1)));
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player defender) {
            FocusCoreCombination combo = getCombination(defender);
            if (combo.hasFour(FocusCoreType.DIVINATION)) {
                if (defender.getRandom().nextFloat() < Config.divination4SetDodgeChance) {
                    event.setCanceled(true);
                }
            } else if (combo.hasTwo(FocusCoreType.DIVINATION)) {
                if (defender.getRandom().nextFloat() < Config.divination2SetDodgeChance) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * The order of steps changes the result. The void bonus uses the amount as it arrives, the
     * nether bonus adds a flat sum, the abyss multiplier scales that sum, and the magic multiplier
     * scales again before the additive soul bonus. Doom, storm, frost and wind add side effects.
     */
    private static void applyAttackerEffects(LivingHurtEvent event, Player attacker, LivingEntity target) {
        FocusCoreCombination combo = getCombination(attacker);

        // 1. 虚空套装：额外伤害
        if (combo.hasFour(FocusCoreType.VOID)) {
            // A multiplier of 1.5 on 8 damage yields 4 extra void damage. Any multiplier of 1.0 or
            // less yields no bonus.
            float bonusDamage = event.getAmount() * ((float)Config.void4SetMultiplier - 1.0f);
            // The nested hurt call raises its own hurt event with the same player as source. The
            // flag makes that nested pass skip the void bonus, while the other attacker effects
            // still apply to it.
            if (bonusDamage > 0 && !isProcessingVoidDamage(attacker)) {
                setProcessingVoidDamage(attacker, true);
                applyVoidDamage(target, attacker, event.getSource().getDirectEntity(), bonusDamage);
                setProcessingVoidDamage(attacker, false);
            }
            // Void wound is applied on every four-set hit, even when the guard skipped the extra
            // damage.
            target.addEffect(new MobEffectInstance(
                    ModEffects.VOID_WOUND.get(),
                    Config.voidWoundDuration, 0, false, true));
        } else if (combo.hasTwo(FocusCoreType.VOID)) {
            float bonusDamage = event.getAmount() * ((float)Config.void2SetMultiplier - 1.0f);
            if (bonusDamage > 0 && !isProcessingVoidDamage(attacker)) {
                setProcessingVoidDamage(attacker, true);
                applyVoidDamage(target, attacker, event.getSource().getDirectEntity(), bonusDamage);
                setProcessingVoidDamage(attacker, false);
            }
        }

        // 2. 下界四件套：基于生命值的伤害加成
        if (combo.hasFour(FocusCoreType.NETHER)) {
            // An attacker with 40 max health and a factor of 0.05 adds 2 damage.
            event.setAmount(event.getAmount() + attacker.getMaxHealth() * (float)Config.netherBonusDamage);
        }

        // 3. 深渊效果：基于目标生命值的伤害倍率
        if (combo.hasFour(FocusCoreType.ABYSS) || combo.hasTwo(FocusCoreType.ABYSS)) {
            // Health is read before this hit lands, so a full-health target gives 1.0. With a base
            // of 1.0, full health gives ×2.0 for the four-set and ×1.5 for the two-set; quarter
            // health gives ×1.25 and ×1.125.
            float healthRatio = target.getHealth() / target.getMaxHealth();
            float multiplier;
            if (combo.hasFour(FocusCoreType.ABYSS)) {
                multiplier = (float)Config.abyss4SetMultiplierBase + healthRatio;
            } else {
                multiplier = (float)Config.abyss2SetMultiplierBase + healthRatio * 0.5f;
            }
            event.setAmount(event.getAmount() * multiplier);
        }

        // 4. 魔法倍率加成（各套装独立，不依赖深渊）
        if (isSpellDamage(event, attacker)) {
            if (combo.hasFour(FocusCoreType.MAGIC)) {
                event.setAmount(event.getAmount() * (float)Config.magic4SetMultiplier);
            } else if (combo.hasTwo(FocusCoreType.MAGIC)) {
                event.setAmount(event.getAmount() * (float)Config.magic2SetMultiplier);
            }
            if (attacker instanceof ServerPlayer serverPlayer) {
                int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(serverPlayer);
                if (soulEnergy > 0) {
                    // The soul bonus is added after the magic multiplier, so it is not scaled by
                    // it: 50 energy at 0.02 adds 1 damage.
                    float soulBonus = soulEnergy * (float) Config.soulEnergyDamageConversion;
                    event.setAmount(event.getAmount() + soulBonus);
                }
            }
        }

        // 5. 灾厄套装：最大生命值削减
        if (combo.hasFour(FocusCoreType.DOOM)) {
            if (attacker.getRandom().nextFloat() < Config.doom4SetChance) {
                // The reduction lowers the target's base max health, so it outlasts this hit.
                reduceMaxHealth(target, (float)Config.doom4SetReducePercent);
            }
        } else if (combo.hasTwo(FocusCoreType.DOOM)) {
            if (attacker.getRandom().nextFloat() < Config.doom2SetChance) {
                reduceMaxHealth(target, (float)Config.doom2SetReducePercent);
            }
        }

        // 6. 风暴四件套：雷电
        if (combo.hasFour(FocusCoreType.STORM)) {
            summonLightning(attacker.level(), target, attacker);
        }

        // 7. 寒霜效果
        if (combo.hasFour(FocusCoreType.FROST)) {
            if (attacker.getRandom().nextFloat() < Config.frostFreezeChance) {
                // A freeze zeroes velocity, sets f_19794_, and records the target's position and
                // remaining freeze ticks in its persistent data alongside a weakness effect.
                target.setDeltaMovement(0, 0, 0);
                target.f_19794_ = true;
                target.getPersistentData().putDouble("frost_freeze_x", target.getX());
                target.getPersistentData().putDouble("frost_freeze_y", target.getY());
                target.getPersistentData().putDouble("frost_freeze_z", target.getZ());
                target.getPersistentData().putInt("frost_freeze_ticks", Config.frostFreezeDuration);
                target.addEffect(new MobEffectInstance(
                        MobEffects.WEAKNESS,
                        Config.frostFreezeDuration,
                        Config.frostWeaknessLevel - 1,
                        false, true));
            }
            // 四件套：每次攻击都给予易伤
            target.addEffect(new MobEffectInstance(
                    ModEffects.VULNERABILITY.get(),
                    Config.frostVulnerabilityDuration,
                    0, false, true, true));
        } else if (combo.hasTwo(FocusCoreType.FROST)) {
            // Slowness uses the same one-based level to zero-based amplifier conversion as haste.
            target.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    Config.frostSlowdownDuration,
                    Config.frostSlowdownLevel - 1,
                    false, true));
        }

        // 8. 烈风四件套：拉扯其他实体
        if (combo.hasFour(FocusCoreType.WIND)) {
            // Pulls happen on every four-set hit, with no chance roll.
            attractEntities(attacker.level(), target, attacker, Config.windAttractRange);
        }
    }

    /**
     * Scales incoming damage by the necromancy multiplier: 0.8 turns 10 damage into 8.
     */
    private static void applyDefenderEffects(LivingHurtEvent event, Player defender) {
        FocusCoreCombination combo = getCombination(defender);

        // 亡者两件套/四件套：受到伤害减伤
        if (combo.hasFour(FocusCoreType.NECROMANCY) || combo.hasTwo(FocusCoreType.NECROMANCY)) {
            event.setAmount(event.getAmount() * (float)Config.necromancyDefenseMultiplier);
        }
    }

    /**
     * A hit counts as a spell only with a direct entity: either a projectile class under the Goety
     * projectile package, or the attacker itself while a focus charge is in progress.
     */
    private static boolean isSpellDamage(LivingHurtEvent event, Player attacker) {
        DamageSource source = event.getSource();
        Entity direct = source.getDirectEntity();
        if (direct == null) return false;

        // 判断伤害来源是否来自 Goety 法术弹射物（通过包名判断）
        if (isGoetySpellProjectile(direct)) return true;

        // 直接魔法伤害：攻击者正在蓄力（法术施放动画期间）
        if (direct == attacker) {
            return FocusChargeManager.isCharging(attacker);
        }
        return false;
    }

    /**
     * 判断实体是否属于 Goety 法术弹射物包
     */
    private static boolean isGoetySpellProjectile(Entity entity) {
        // getClass gives the runtime class, so only classes whose own name sits under this package
        // prefix match.
        return entity.getClass().getName().startsWith("com.Polarice3.Goety.common.entities.projectiles.");
    }

    /**
     * Multiplies the base value, floored at 1.0, so repeated reductions compound: 20 at 10%
     * becomes 18, then 16.2. Current health is clamped down to the new maximum.
     */
    private static void reduceMaxHealth(LivingEntity target, float percent) {
        AttributeInstance attr = target.getAttribute(Attributes.MAX_HEALTH);
        if (attr != null) {
            double newBase = attr.getBaseValue() * (1.0f - percent);
            attr.setBaseValue(Math.max(1.0, newBase));
            if (target.getHealth() > target.getMaxHealth()) {
                target.setHealth(target.getMaxHealth());
            }
        }
    }

    private static void summonLightning(Level level, LivingEntity target, Player attacker) {
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            // Entity creation can return null, in which case no bolt is spawned.
            LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(serverLevel);
            if (lightning != null) {
                lightning.moveTo(target.getX(), target.getY(), target.getZ());
                // Recording the attacker as cause lets the lightning handler below spare that
                // player.
                lightning.setCause((ServerPlayer) attacker);
                serverLevel.addFreshEntity(lightning);
            }
        }
    }

    // 风暴四件套的雷电不伤及召唤它的玩家（近战时玩家就在目标身旁）
    @SubscribeEvent
    public static void onStruckByLightning(EntityStruckByLightningEvent event) {
        // Only the bolt's recorded cause is spared. Other entities in the strike are still hit.
        if (event.getEntity() == event.getLightning().getCause()) {
            event.setCanceled(true);
        }
    }

    /**
     * Teleports every other living entity near the target, excluding the attacker, into a ring
     * around the target on the target's Y level.
     */
    private static void attractEntities(Level level, LivingEntity target, Player attacker, double range) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        // The box grows by `range` in every direction: a range of 4 adds 4 blocks on each side.
        AABB aabb = target.getBoundingBox().inflate(range);
        List<LivingEntity> entities = serverLevel.getEntitiesOfClass(LivingEntity.class, aabb,
                e -> e != target && e != attacker && e.isAlive());

        for (LivingEntity e : entities) {
            // Angle and distance use Math.random rather than the level's random. The distance
            // falls between 0.5 and 3.0 blocks from the target.
            double angle = Math.random() * 2 * Math.PI;
            double dist = 0.5 + Math.random() * 2.5;
            double dx = Math.cos(angle) * dist;
            double dz = Math.sin(angle) * dist;
            double tx = target.getX() + dx;
            double tz = target.getZ() + dz;
            double ty = target.getY();
            e.teleportTo(tx, ty, tz);
        }
    }

    // 虚空伤害保留原攻击的直接实体（回响、箭矢、狼或玩家本人），来源仍为玩家
    private static void applyVoidDamage(LivingEntity target, Player attacker, Entity direct, float damage) {
        // Damage is only dealt on the server.
        if (target.level().isClientSide) return;
        // The damage type is looked up by key, and both registry calls throw if the key is not
        // registered.
        ResourceKey<DamageType> voidType = ResourceKey.create(
                Registries.DAMAGE_TYPE,
                ResourceLocation.fromNamespaceAndPath("goety", "voided")
        );
        DamageSource voidDamageSource = new DamageSource(
                target.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(voidType),
                direct,
                attacker
        );
        // 虚空伤害发生在原攻击的受伤冷却之内，先清零冷却，否则较小的额外伤害会被丢弃
        target.invulnerableTime = 0;
        target.hurt(voidDamageSource, damage);
    }

    /**
     * The flag lives in the player's persistent data and reads false when absent.
     */
    private static boolean isProcessingVoidDamage(Player player) {
        return player.getPersistentData().getBoolean("goetygrae_void_damage_processing");
    }

    private static void setProcessingVoidDamage(Player player, boolean processing) {
        player.getPersistentData().putBoolean("goetygrae_void_damage_processing", processing);
    }

    /**
     * 获取玩家装备的焦点核心总数对应的乘算倍率（每颗按配置加成）
     */
    public static double getFocusDamageMultiplier(Player player) {
        FocusCoreCombination combo = getCombination(player);
        // Sums the counts across all core types: 3 cores at 0.05 each gives 1.15, and no cores
        // gives exactly 1.0.
        int totalCores = combo.getCounts().values().stream().mapToInt(Integer::intValue).sum();
        if (totalCores <= 0) return 1.0;
        return 1.0 + totalCores * Config.focusDamageBonusPerCore;
    }
}
