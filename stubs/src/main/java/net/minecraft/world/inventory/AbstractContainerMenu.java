// Stand-in for Minecraft's AbstractContainerMenu (net.minecraft.world.inventory): slots, clicks and shift-moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    public ItemStack carried = ItemStack.EMPTY;

    /**
     * containerId is dropped, whereas Minecraft's menu keeps it to match packets to the open menu.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer && !carried.m_41619_() && player.m_150109_().add(carried)) carried = ItemStack.EMPTY;
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = start; k < end && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? start + end - 1 - k : k);
                ItemStack here = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(stack, here) && here.getCount() < max) {
                    int n = Math.min(stack.getCount(), max - here.getCount());
                    stack.shrink(n);
                    here.grow(n);
                    slot.set(here);
                    moved = true;
                } else if (pass == 1 && here.m_41619_() && slot.m_5857_(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), max)));
                    return true;
                }
            }
        }
        return moved;
    }

    /**
     * Takes a shift flag instead of Minecraft's button and click type, so this stub has only
     * whole-stack left clicks and shift-clicks, with no right-click halving or other click kinds.
     */
    public void clicked(int index, boolean shift, Player player) {
        if (shift) {
            m_7648_(player, index);
            return;
        }
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        if (stack.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) slot.set(carried.split(Math.min(carried.getCount(), slot.getMaxStackSize(carried))));
        } else if (carried.m_41619_()) {
            slot.set(ItemStack.EMPTY);
            slot.m_142406_(player, carried = stack);
        } else if (slot.m_5857_(carried)) {
            if (ItemStack.m_150942_(stack, carried)) {
                int n = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - stack.getCount());
                carried.shrink(n);
                stack.grow(n);
                slot.set(stack);
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = stack;
            }
        }
    }

    public void copyFrom(AbstractContainerMenu other) {
        for (int i = 0; i < Math.min(f_38839_.size(), other.f_38839_.size()); i++) f_38839_.get(i).set(other.f_38839_.get(i).m_7993_().m_41777_());
        carried = other.carried.m_41777_();
    }
}
