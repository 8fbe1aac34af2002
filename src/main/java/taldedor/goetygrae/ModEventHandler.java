/*
 * Keeps each server player's soul energy and focus-core inventory matched on their client, and
 * uses the energy to boost projectile damage. Login, respawn, dimension change and every living
 * tick of a ServerPlayer all end in syncPlayerData. It sends a StageDataPacket with current and
 * maximum energy, then an SSyncFocusCoreInventoryPacket carrying the FocusCoreInventory tag from
 * the player's persistent data. The clone handler moves that tag and the max-slot count from the
 * old player object to the new one, so later syncs still find them. Energy is read and written
 * through SoulEnergyManager, whose maximum comes from StageClientCache.
 */
package taldedor.goetygrae;

import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.network.SSyncFocusCoreInventoryPacket;
import taldedor.goetygrae.network.StageDataPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * 模组核心事件处理器
 * 处理玩家登录/重生/维度传送时的数据同步
 * 处理灵魂能量自动恢复
 */
@Mod.EventBusSubscriber(modid = "goetygrae")
public class ModEventHandler {
    
    /**
     * 玩家登录时同步灵魂能量和聚焦核心数据
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // 灵魂能量为 0 时设为 100
            int currentEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
            // getTotalSoulEnergy returns 0 both when the key is missing and when the stored value
            // is 0, so a player who logs in with an emptied pool is also raised to 100; the local
            // is updated so the log shows the new value.
            if (currentEnergy == 0) {
                SoulEnergyManager.setTotalSoulEnergy(player, 100);
                currentEnergy = 100;
            }
            
            syncPlayerData(player);
            
            GoetyGraeMod.LOGGER.info("[GoetyGrae] Player {} logged in, soul energy: {}", 
                player.m_7755_().getString(), currentEnergy);
        }
    }
    
    /**
     * 玩家重生时同步灵魂能量和聚焦核心数据
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayerData(player);
        }
    }
    
    /**
     * 玩家数据克隆时复制聚焦核心数据
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // 复制聚焦核心数据
        CompoundTag oldData = event.getOriginal().getPersistentData()
            .m_128469_("FocusCoreInventory");
        // The new player object's persistent data only holds these keys if they are written here;
        // syncPlayerData and FocusCoreData later read them from the new player, not the original.
        if (!oldData.m_128456_()) {
            event.getEntity().getPersistentData().m_128365_("FocusCoreInventory", oldData.m_6426_());
            GoetyGraeMod.LOGGER.info("[GoetyGrae] Cloned FocusCoreInventory for player: {}", 
                event.getEntity().m_7755_().getString());
        }
        
        // 复制最大槽位数据
        if (event.getOriginal().getPersistentData().m_128441_("goetygrae_focus_max_slots")) {
            int maxSlots = event.getOriginal().getPersistentData().m_128451_("goetygrae_focus_max_slots");
            event.getEntity().getPersistentData().m_128405_("goetygrae_focus_max_slots", maxSlots);
        }
    }
    
    /**
     * 玩家维度传送时同步聚焦核心数据
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayerData(player);
            GoetyGraeMod.LOGGER.info("[GoetyGrae] Player {} changed dimension, synced FocusCore data", 
                player.m_7755_().getString());
        }
    }
    
    /**
     * 玩家 tick 处理 - 灵魂能量自动恢复 + 定期同步数据到客户端
     */
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // 灵魂能量恢复
            if (player.f_19797_ % Config.soulEnergyRegenIntervalTicks == 0) {
                int currentEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
                int maxEnergy = SoulEnergyManager.getMaxSoulEnergyForStage(player);
                
                // Reached only on ticks where f_19797_ is a multiple of
                // Config.soulEnergyRegenIntervalTicks. The gain is capped at the maximum: with 95
                // of 100 and a regen amount of 10 the result is 100, and a pool at or above the
                // maximum is left unchanged.
                if (currentEnergy < maxEnergy) {
                    int newEnergy = Math.min(currentEnergy + Config.soulEnergyRegenAmount, maxEnergy);
                    SoulEnergyManager.setTotalSoulEnergy(player, newEnergy);
                }
            }
            
            // 每 tick 同步数据到客户端 (HUD需要实时显示)
            syncPlayerData(player);
        }
    }
    
    /**
     * 实体受伤事件 - 根据灵魂能量加成投射物伤害
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose m_7639_ entity is a ServerPlayer and whose m_7640_ entity is a
        // Projectile are boosted; other hits, including those with no m_7640_ entity, pass through
        // unchanged.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            // 检查伤害是否来自投射物
            if (event.getSource().m_7640_() == null) {
                return;
            }
            if (!(event.getSource().m_7640_() instanceof Projectile)) {
                return;
            }
            
            int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
            int maxSoulEnergy = SoulEnergyManager.getMaxSoulEnergyForStage(player);
            
            // The bonus follows how full the pool is, not the raw count: with 50 of 100 energy and
            // a soulDamageBonusPerPoint of 0.5, the ratio is 0.5 and the bonus 0.25, so a
            // 10-damage hit becomes 12.5. Requiring max > 0 avoids dividing by zero.
            if (maxSoulEnergy > 0 && soulEnergy > 0) {
                // 计算能量占比（0.0-1.0）
                float energyRatio = (float) soulEnergy / maxSoulEnergy;
                
                // 计算伤害加成 - 使用 Config 中的值
                float damageBonus = (float) (energyRatio * Config.soulDamageBonusPerPoint);
                
                // 应用伤害加成
                float newDamage = event.getAmount() * (1.0f + damageBonus);
                event.setAmount(newDamage);
            }
        }
    }
    
    /**
     * 同步玩家数据（灵魂能量和聚焦核心）到客户端
     */
    private static void syncPlayerData(ServerPlayer player) {
        // 同步灵魂能量
        int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
        int maxSoulEnergy = SoulEnergyManager.getMaxSoulEnergyForStage(player);
        // While the channel is null both packets are skipped, so early calls send nothing instead
        // of failing.
        if (GoetyGraeMod.NETWORK_CHANNEL != null) {
            GoetyGraeMod.NETWORK_CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new StageDataPacket(soulEnergy, maxSoulEnergy)
            );
            
            // 同步聚焦核心库存
            FocusCoreData.getInventory(player);
            CompoundTag inventoryTag = player.getPersistentData().m_128469_("FocusCoreInventory");
            GoetyGraeMod.NETWORK_CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SSyncFocusCoreInventoryPacket(inventoryTag)
            );
        }
    }
}
