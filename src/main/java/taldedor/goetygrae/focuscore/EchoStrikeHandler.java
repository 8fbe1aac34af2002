/*
 * Runs a timed "echo strike" buff. A player's remaining ticks are kept in a static map set through
 * setEchoStrikeDuration. While ticks remain, each hit that player lands on a living target marks
 * the target with a per-attacker cooldown in its persistent data, and on the server it queues a
 * delayed spawn record. On each server end-of-tick for a player, the handler counts down that
 * player's duration and keeps the ECHO_STRIKE effect in step with it. It also decrements cooldown
 * tags on entities near that player and counts down that player's queued records. A record spawns
 * an EchoEntity at the target's recorded position once its delay runs out.
 */
package taldedor.goetygrae.focuscore;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import taldedor.goetygrae.ModEffects;
import taldedor.goetygrae.focuscore.entity.EchoEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goetygrae")
public class EchoStrikeHandler {

    /**
     * Remaining echo-strike ticks per player UUID; a missing entry means the buff is inactive.
     */
    private static final Map<UUID, Integer> echoStrikeDurations = new ConcurrentHashMap<>();

    // 待处理的回响实体（延迟20刻后生成）
    private static final List<Object[]> pendingEchoEntities = new CopyOnWriteArrayList<>();

    /**
     * 设置玩家的回响打击持续时间
     */
    public static void setEchoStrikeDuration(UUID playerUUID, int durationTicks) {
        // Zero or negative durations remove the entry, so the attack and tick handlers see null
        // and treat the player as inactive.
        if (durationTicks > 0) {
            echoStrikeDurations.put(playerUUID, durationTicks);
        } else {
            echoStrikeDurations.remove(playerUUID);
        }
    }

    /**
     * 玩家攻击实体时触发回响打击效果
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // 检测攻击者是否为回响实体
        if (event.getSource().m_7640_() instanceof EchoEntity) return;
        
        // 检测攻击者是否为玩家
        if (!(event.getSource().m_7640_() instanceof Player player)) return;
        
        // 检查玩家是否有回响打击效果
        UUID playerUUID = player.m_20148_();
        Integer duration = echoStrikeDurations.get(playerUUID);
        // No entry, or a non-positive one, means no echo for this hit.
        if (duration == null || duration <= 0) return;
        
        // 获取被攻击的实体
        LivingEntity target = event.getEntity();
        // Dead or null targets are ignored, so no cooldown tag or spawn record is created for
        // them.
        if (target == null || !target.m_6084_()) return;
        
        // 检查是否在冷却中（每个玩家对同一目标有独立冷却）
        String echoCooldownKey = "EchoStrikeCooldown_" + player.m_20148_();
        // The key holds the attacker's UUID, so each attacker has its own cooldown on each target.
        // Any existing key blocks the echo, even one whose value is already 0, until the tick loop
        // removes it.
        if (target.getPersistentData().m_128441_(echoCooldownKey)) {
            return;
        }
        // Set to 20 and counted down by the attacker's tick. 20 decrements take it to 0, and the
        // next tick removes it, so the next echo on this target comes about 21 ticks later if the
        // target stays within range.
        target.getPersistentData().m_128405_(echoCooldownKey, 20);
        
        // 服务端延迟生成回响实体
        if (!player.m_9236_().f_46443_) {
            double targetX = target.m_20185_();
            // The spawn point is half a block above the target's position, captured now rather
            // than when the delay ends.
            double targetY = target.m_20186_() + 0.5;
            double targetZ = target.m_20189_();
            
            // 添加到延迟列表，20刻后生成
            pendingEchoEntities.add(new Object[]{
                target.m_20148_(),
                player.m_20148_(),
                targetX, targetY, targetZ,
                20 // 延迟20刻
            });
        }
    }

    /**
     * 每刻更新回响打击持续时间和处理延迟的回响实体
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Limiting work to the END phase on the server makes every countdown below advance exactly
        // once per player per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;
        UUID playerUUID = player.m_20148_();
        
        Integer duration = echoStrikeDurations.get(playerUUID);
        if (duration != null && duration > 0) {
            // Trace: at 1 the entry is removed and the effect is stripped. At 40 the entry becomes
            // 39, and because 40 % 20 == 0, a 25-tick effect is applied. 25 is longer than the
            // 20-tick interval, so the icon does not lapse between reapplications.
            if (duration <= 1) {
                echoStrikeDurations.remove(playerUUID);
                player.m_21195_(ModEffects.ECHO_STRIKE.get());
            } else {
                echoStrikeDurations.put(playerUUID, duration - 1);
                // 每20刻重新应用效果
                if (duration % 20 == 0) {
                    player.m_7292_(new MobEffectInstance(ModEffects.ECHO_STRIKE.get(), 25, 0, false, true));
                }
            }
        } else if (player.m_21023_(ModEffects.ECHO_STRIKE.get())) {
            player.m_21195_(ModEffects.ECHO_STRIKE.get());
        }
        
        // 递减冷却时间（清理旧NBT）
        String echoCooldownKey = "EchoStrikeCooldown_" + player.m_20148_();
        // Only entities within 50 blocks of this player have this player's cooldown counted down.
        // A tagged entity farther away keeps its value and stays blocked until it comes back into
        // range.
        List<LivingEntity> nearbyEntities = player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(50.0));
        for (LivingEntity entity : nearbyEntities) {
            CompoundTag nbt = entity.getPersistentData();
            if (nbt.m_128441_(echoCooldownKey)) {
                int cooldown = nbt.m_128451_(echoCooldownKey);
                // A tag reaching 0 is removed on the following tick, not on the tick it hits 0.
                if (cooldown <= 0) {
                    nbt.m_128473_(echoCooldownKey);
                } else {
                    nbt.m_128405_(echoCooldownKey, cooldown - 1);
                }
            }
        }
        
        // 处理该玩家自己的延迟回响实体（每刻只倒计时一次，并在其所在世界查找目标）
        pendingEchoEntities.removeIf(data -> {
            // Record layout is [target UUID, owner UUID, x, y, z, delay] as added in
            // onLivingAttack, with the coordinates boxed as Double and the delay as Integer. These
            // casts depend on that exact order.
            UUID targetUUID = (UUID) data[0];
            UUID ownerUUID = (UUID) data[1];
            // Records belonging to other players are kept unchanged, so each record is decremented
            // only by its owner's tick. Trace: a delay of 20 reaches 0 on the owner's 20th tick.
            if (!ownerUUID.equals(playerUUID)) return false;
            double x = (Double) data[2];
            double y = (Double) data[3];
            double z = (Double) data[4];
            int delay = (Integer) data[5];
            
            delay--;
            if (delay <= 0) {
                // 查找目标实体
                LivingEntity target = null;
                // The target is searched for within 100 blocks of the owner's current box, not of
                // the recorded position. A target that moved farther away is not found.
                for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(100.0))) {
                    if (entity.m_20148_().equals(targetUUID)) {
                        target = entity;
                        break;
                    }
                }
                
                // The owner is looked up by UUID in the owner's current world, so it resolves to
                // this player there.
                Player owner = player.m_9236_().m_46003_(ownerUUID);
                // A missing or dead target, or an owner not found, drops the record without
                // spawning anything, because the branch still returns true.
                if (target != null && target.m_6084_() && owner != null) {
                    EchoEntity echoEntity = new EchoEntity(player.m_9236_(), x, y, z, 20.0F);
                    echoEntity.setOwner(owner);
                    player.m_9236_().m_7967_(echoEntity);
                    player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11862_, SoundSource.PLAYERS, 5.0F, 5.0F);
                }
                
                return true; // 移除
            } else {
                // The array is changed in place, which is how the decremented delay carries over
                // to the next tick.
                data[5] = delay;
                return false; // 保留继续倒计时
            }
        });
    }
}
