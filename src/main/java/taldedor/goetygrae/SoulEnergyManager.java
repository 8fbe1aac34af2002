package taldedor.goetygrae;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * 灵魂能量管理器
 * 负责管理玩家的灵魂能量获取、消耗和管理
 * 击杀生物可获得灵魂能量
 */
public class SoulEnergyManager {
    
    /** NBT 存储键 - 用于保存灵魂能量数据到玩家 */
    private static final String SOUL_ENERGY_KEY = "goetygrae_soul_energy";
    
    /**
     * 获取当前灵魂能量
     * @param player 玩家对象
     * @return 灵魂能量值，玩家为空或无数据时为 0
     */
    public static int getTotalSoulEnergy(Player player) {
        if (player == null) return 0;
        CompoundTag tag = player.getPersistentData();
        // A missing key reads as 0, so there is no way to tell "never set" from "empty".
        return tag.m_128441_(SOUL_ENERGY_KEY) ? tag.m_128451_(SOUL_ENERGY_KEY) : 0;
    }
    
    /**
     * 设置灵魂能量（不低于 0）
     * @param player 玩家对象
     * @param energy 要设置的能量值
     */
    public static void setTotalSoulEnergy(Player player, int energy) {
        if (player == null) return;
        // Negative inputs are stored as 0.
        player.getPersistentData().m_128405_(SOUL_ENERGY_KEY, Math.max(0, energy));
    }
    
    /**
     * 增加灵魂能量（击杀生物时调用，不超过上限）
     * @param player 玩家对象
     * @param amount 增加的能量数量
     */
    public static void addSoulEnergy(Player player, int amount) {
        if (player == null) return;
        int current = getTotalSoulEnergy(player);
        int max = getMaxSoulEnergyForStage(player);
        int newEnergy = current + amount;
        // The result is capped at max, so adding to a value already above max brings it down to
        // max.
        if (newEnergy > max) {
            newEnergy = max;
        }
        setTotalSoulEnergy(player, newEnergy);
    }
    
    /**
     * 获取最大灵魂能量上限
     * @param player 玩家对象
     * @return 最大能量值，取自 StageClientCache
     */
    public static int getMaxSoulEnergyForStage(Player player) {
        return StageClientCache.getMaxSoulEnergy();
    }
    
    /**
     * 消耗灵魂能量
     * @param player 玩家对象
     * @param amount 消耗的能量数量
     * @return true 如果成功消耗，false 如果能量不足
     */
    public static boolean consumeSoulEnergy(Player player, int amount) {
        // A zero or negative amount is refused and changes nothing.
        if (player == null || amount <= 0) return false;
        int current = getTotalSoulEnergy(player);
        // Spending is all or nothing: with too little energy the value is left as it is.
        if (current >= amount) {
            setTotalSoulEnergy(player, current - amount);
            return true;
        }
        return false;
    }
}
