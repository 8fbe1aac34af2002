/*
 * Static helpers that read a player's focus core setup. The slot list holds one FocusCoreType per
 * inventory slot, with null for empty slots. Weapon types are read from the "tetra_module" →
 * "focus" NBT of the main-hand and off-hand stacks. Both feed FocusCoreCombination, which weights
 * slots as 1 and weapons as 2.
 */
package taldedor.goetygrae.focuscore;

import java.util.ArrayList;
import java.util.List;

import taldedor.goetygrae.StageManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FocusCoreData {
    
    /**
     * 获取聚晶存档
     */
    public static FocusCoreInventory getInventory(Player player) {
        // A new inventory is constructed on every call, so callers such as the menu and getSlots
        // do not share one object.
        return new FocusCoreInventory(player);
    }
    
    /**
     * 获取装备的聚晶类型列表
     */
    public static List<FocusCoreType> getSlots(Player player) {
        List<FocusCoreType> types = new ArrayList<>();
        FocusCoreInventory inv = getInventory(player);
        
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack.m_41619_()) {
                // Null keeps the list aligned with slot positions; its size always equals the
                // inventory's slot count.
                types.add(null);
            } else {
                FocusCoreType type = FocusCoreType.fromItem(stack.m_41720_());
                types.add(type);
            }
        }
        return types;
    }
    
    /**
     * 获取当前组合（含武器聚晶）
     */
    public static FocusCoreCombination getCombination(Player player) {
        return new FocusCoreCombination(getSlots(player), player);
    }
    
    /**
     * 获取主手武器和副手武器上对应的聚晶类型
     * @param player 玩家
     * @return 武器聚晶类型列表（主手+副手，不含null）
     */
    public static List<FocusCoreType> getWeaponFocusTypes(Player player) {
        List<FocusCoreType> types = new ArrayList<>();
        
        // 检查主手武器
        ItemStack mainHand = player.m_21205_();
        if (!mainHand.m_41619_()) {
            FocusCoreType type = getFocusTypeFromWeapon(mainHand);
            if (type != null) {
                types.add(type);
            }
        }
        
        // 检查副手武器
        ItemStack offHand = player.m_21206_();
        // The off-hand is skipped when it matches the main-hand stack, so an identical pair is
        // counted once. That yields one entry and a weight of 2 in the combination, not 4.
        if (!offHand.m_41619_() && !ItemStack.m_150942_(mainHand, offHand)) {
            FocusCoreType type = getFocusTypeFromWeapon(offHand);
            if (type != null) {
                types.add(type);
            }
        }
        
        return types;
    }
    
    /**
     * 从武器ItemStack中获取对应的聚晶类型
     * @param weaponStack 武器ItemStack
     * @return 对应的聚晶类型，如果没有聚晶则返回null
     */
    private static FocusCoreType getFocusTypeFromWeapon(ItemStack weaponStack) {
        if (weaponStack.m_41619_()) return null;
        
        CompoundTag tag = weaponStack.m_41783_();
        // Stacks with no tag at all carry no focus.
        if (tag == null) return null;
        
        // 读取 tetra_module.focus
        CompoundTag moduleTag = tag.m_128469_("tetra_module");
        // A missing "tetra_module" compound reads as empty and yields null, as does one with no
        // entries.
        if (moduleTag.m_128456_()) return null;
        
        CompoundTag focusTag = moduleTag.m_128469_("focus");
        if (focusTag.m_128456_()) return null;
        
        // The "focus" compound is parsed as a saved ItemStack. If that gives an empty stack, there
        // is no type.
        ItemStack focusStack = ItemStack.m_41712_(focusTag);
        if (focusStack.m_41619_()) return null;
        
        return FocusCoreType.fromItem(focusStack.m_41720_());
    }
    
    /**
     * 获取当前激活的聚晶槽位索引（来自 StageManager）
     */
    public static int getActiveFocusSlot(Player player) {
        // Delegates to StageManager, which owns the active slot index.
        return StageManager.getActiveFocusSlot(player);
    }
}
