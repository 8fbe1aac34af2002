/*
 * Holds a player's focus cores in an eight-slot item handler that mirrors itself into the player's
 * persistent data. The constructor loads from that data, and every content change or toggle writes
 * it back. The usable slot count can be lowered through a stored limit, which both insertion and
 * validity checks enforce. Only items implementing IFocus are accepted.
 */
package taldedor.goetygrae.focuscore;

import com.Polarice3.Goety.api.items.magic.IFocus;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class FocusCoreInventory extends ItemStackHandler {

    /**
     * Capacity of the underlying stack list, and the slot count used when no limit is stored.
     */
    private static final int MAX_SLOTS = 8;
    private final Player player;
    private boolean enabled = true;

    public FocusCoreInventory(Player player) {
        super(MAX_SLOTS);
        this.player = player;
        load();
    }

    /**
     * The limit stored inside the saved compound takes precedence over the standalone key, and
     * eight is the default when neither exists.
     */
    public int getSlotCount() {
        CompoundTag tag = player.getPersistentData().getCompound("FocusCoreInventory");
        if (tag.contains("MaxSlots")) {
            return tag.getInt("MaxSlots");
        }
        // 回退到持久数据中的独立键
        if (player.getPersistentData().contains("goetygrae_focus_max_slots")) {
            return player.getPersistentData().getInt("goetygrae_focus_max_slots");
        }
        return MAX_SLOTS;
    }

    public int getSlots() {
        return getSlotCount();
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        // Slots at or beyond the limit reject every item.
        if (slot >= getSlotCount()) return false;
        return stack.getItem() instanceof IFocus;
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        // Returning the stack unchanged tells the caller nothing was inserted.
        if (slot >= getSlotCount()) return stack;
        return super.insertItem(slot, stack, simulate);
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        // Saving on every change keeps the persistent data in step with the slots.
        save();
    }

    public void save() {
        CompoundTag tag = this.serializeNBT();
        tag.putBoolean("Enabled", this.enabled);
        // 保留独立存储的槽位限制
        if (player.getPersistentData().contains("goetygrae_focus_max_slots")) {
            // Copying the standalone limit into the compound keeps it from being lost when the
            // compound is overwritten.
            tag.putInt("MaxSlots", player.getPersistentData().getInt("goetygrae_focus_max_slots"));
        }
        player.getPersistentData().put("FocusCoreInventory", tag);
    }

    private void load() {
        CompoundTag tag = player.getPersistentData().getCompound("FocusCoreInventory");
        try {
            this.deserializeNBT(tag);
        } catch (Exception e) {
            // 数据损坏时保持当前库存
        }
        // A missing flag defaults to enabled.
        this.enabled = tag.contains("Enabled") ? tag.getBoolean("Enabled") : true;
        // 将内部存储的槽位限制同步到独立键
        if (tag.contains("MaxSlots")) {
            player.getPersistentData().putInt("goetygrae_focus_max_slots", tag.getInt("MaxSlots"));
        }
        // 确保栈大小正确
        while (this.stacks.size() < MAX_SLOTS) {
            this.stacks.add(ItemStack.EMPTY);
        }
    }

    public boolean isEnabled() { return enabled; }

    public void toggleEnabled() {
        this.enabled = !this.enabled;
        save();
    }
}
