/*
 * Stores the active focus-core slot as an int in the player's persistent data; a null player or a
 * missing key reads as 0.
 */
package taldedor.goetygrae;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * 聚焦核心槽位管理器
 * 负责持久化和管理玩家当前激活的聚焦核心槽位 (0-7)
 */
public class StageManager {
    private static final String ACTIVE_SLOT_KEY = "goetygrae_active_focus_slot";
    
    /**
     * 获取玩家当前激活的聚焦核心槽位
     * @param player 玩家
     * @return 槽位索引
     */
    public static int getActiveFocusSlot(Player player) {
        if (player == null) return 0;
        CompoundTag tag = player.getPersistentData();
        return tag.m_128441_(ACTIVE_SLOT_KEY) ? tag.m_128451_(ACTIVE_SLOT_KEY) : 0;
    }
    
    /**
     * 设置玩家当前激活的聚焦核心槽位
     * @param player 玩家
     * @param slot 槽位索引 (限制在 0-7)
     */
    public static void setActiveFocusSlot(Player player, int slot) {
        if (player == null) return;
        // Values are clamped to 0..7 before storing: -3 is saved as 0 and 12 as 7.
        player.getPersistentData().m_128405_(ACTIVE_SLOT_KEY, Math.max(0, Math.min(7, slot)));
    }
}
