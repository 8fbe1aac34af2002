/*
 * Awards soul energy to a server player who kills a non-player living entity. getSoulReward picks
 * a base amount from the entity type and mob category, the Soul Eater level on the killer's
 * m_21205_ stack raises it, and SoulEnergyManager.addSoulEnergy adds it capped at the maximum. The
 * handler is an instance method without a bus-subscriber annotation, so it runs only once an
 * instance is registered on the event bus.
 */
package taldedor.goetygrae;

import com.Polarice3.Goety.common.enchantments.ModEnchantments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 灵魂能量事件处理器
 * 处理击杀生物获取灵魂
 */
public class SoulEnergyEventHandler {
    
    /**
     * 生物死亡事件 - 获取灵魂
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        
        // 只在服务端处理
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        
        // 检查是否由玩家击杀
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            // 被击杀的如果也是玩家，不给予灵魂
            if (entity instanceof ServerPlayer) {
                return;
            }
            
            // 根据生物类型计算灵魂奖励
            int soulReward = getSoulReward(entity);
            if (soulReward > 0) {
                // 检查灵魂吞噬附魔
                int soulEaterLevel = EnchantmentHelper.m_44843_(
                    ModEnchantments.SOUL_EATER.get(), player.m_21205_());
                if (soulEaterLevel > 0) {
                    // 每级附魔 +50% 灵魂能量
                    soulReward = (int)(soulReward * (1.0 + soulEaterLevel * 0.5));
                }
                
                // 添加灵魂能量
                SoulEnergyManager.addSoulEnergy(player, soulReward);
            }
        }
    }
    
    /**
     * 根据生物类型获取灵魂奖励
     */
    private static int getSoulReward(LivingEntity entity) {
        // 特殊生物给予高额灵魂奖励
        if (entity.m_6095_() == EntityType.f_217015_) {
            return 20000;
        }
        
        // Categories not listed, such as MISC, give 0, so the caller adds nothing.
        MobCategory category = entity.m_6095_().m_20674_();
        switch (category) {
            case MONSTER:
                return 50;
            case CREATURE:
                return 10;
            case AMBIENT:
                return 5;
            case WATER_CREATURE:
            case WATER_AMBIENT:
            case UNDERGROUND_WATER_CREATURE:
            case AXOLOTLS:
                return 15;
            default:
                return 0;
        }
    }
}
