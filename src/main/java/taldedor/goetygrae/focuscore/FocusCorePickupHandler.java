/*
 * Offers two private client-side checks: whether the creative inventory screen is open, and
 * whether a given stack object sits in the player's inventory. The inventory check compares by
 * reference, so an equal copy of the stack does not match.
 */
package taldedor.goetygrae.focuscore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;

/**
 * 焦点核心拾取处理器
 */
@Mod.EventBusSubscriber(modid = "goetygrae")
public class FocusCorePickupHandler {

    /**
     * 检查当前是否在创造模式的物品栏界面
     */
    private static boolean isInCreativeInventory() {
        Minecraft mc = Minecraft.getInstance();
        return mc.screen instanceof CreativeModeInventoryScreen;
    }

    /**
     * 检查物品栈是否在玩家的主背包中
     */
    private static boolean isInPlayerInventory(Player player, ItemStack targetStack) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i) == targetStack) {
                return true;
            }
        }
        return false;
    }
}
