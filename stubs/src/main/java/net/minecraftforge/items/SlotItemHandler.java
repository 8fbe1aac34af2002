// Stand-in for Forge's SlotItemHandler (net.minecraftforge.items): a menu slot backed by an item handler.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;
    private final int index;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override
    public ItemStack m_7993_() { return handler.getStackInSlot(index); }

    @Override
    public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }

    @Override
    public void set(ItemStack stack) { handler.setStackInSlot(index, stack); }

    /**
     * Takes the smaller of slot limit and stack maximum, where Forge simulates an insert into the
     * emptied slot.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) { return Math.min(handler.getSlotLimit(index), stack.getMaxStackSize()); }
}
