// Stand-in for Minecraft's Slot (net.minecraft.world.inventory): one container slot placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public ItemStack m_7993_() { return container.getItem(slot); }

    public boolean m_5857_(ItemStack stack) { return true; }

    public void m_142406_(Player player, ItemStack stack) {
    }

    public void set(ItemStack stack) { container.setItem(slot, stack); }

    /**
     * Caps at a fixed 64, whereas Minecraft's Slot uses the container's own stack limit here.
     */
    public int getMaxStackSize(ItemStack stack) { return Math.min(64, stack.getMaxStackSize()); }
}
