/*
 * Menu for editing a player's focus core slots. Core slots come first, centred in one row, and
 * their number is taken from the inventory; then come 27 main inventory slots and 9 hotbar slots.
 * Core slots accept only IFocus items and refuse an item already held in another core slot.
 * Shift-click moves stacks between the core slots and the player's slots. Closing the menu calls
 * save on the inventory, and a per-item cooldown estimate is kept for display.
 */
package taldedor.goetygrae.focuscore;

import com.Polarice3.Goety.api.items.magic.IFocus;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.ModContainers;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class FocusCoreContainer extends AbstractContainerMenu {
    
    public static final int IMAGE_WIDTH = 176;
    
    private final FocusCoreInventory inventory;
    public final Player player;
    
    // 冷却时间显示用（半透明覆盖）
    private final Map<Item, Integer> cooldowns = new HashMap<>();
    
    public FocusCoreContainer(int containerId, Player player) {
        super(ModContainers.FOCUS_CORE.get(), containerId);
        this.player = player;
        
        GoetyGraeMod.LOGGER.info("[FocusCoreContainer] Creating container for player: {}", player.m_7755_().getString());
        
        // Initialize inventory
        this.inventory = FocusCoreData.getInventory(player);
        
        // 动态聚晶槽：添加 slotCount 个槽位（居中排列）
        int slotCount = inventory.getSlotCount();
        GoetyGraeMod.LOGGER.info("[FocusCoreContainer] Inventory obtained, slotCount={}", slotCount);
        // Example: 4 slots give a width of 72 and startX = (176 - 72) / 2 = 52, so slots sit at x
        // 52, 70, 88 and 106. 8 slots give startX 16.
        int totalWidth = slotCount * 18;
        int startX = (IMAGE_WIDTH - totalWidth) / 2;
        
        GoetyGraeMod.LOGGER.info("[FocusCoreContainer] Adding {} slots, startX={}", slotCount, startX);
        
        for (int i = 0; i < slotCount; i++) {
            // The captured index lets the duplicate check skip the slot being filled, so a focus
            // can be swapped within its own slot.
            final int slotIndex = i;
            this.m_38897_(new SlotItemHandler(inventory, i, startX + i * 18, 35) {
                @Override
                public boolean m_5857_(@Nonnull ItemStack stack) {
                    if (!(stack.m_41720_() instanceof IFocus)) {
                        return false;
                    }
                    // 检查是否已经装备了相同的聚晶
                    for (int j = 0; j < inventory.getSlots(); j++) {
                        if (j != slotIndex) {
                            ItemStack existing = inventory.getStackInSlot(j);
                            // Only the item type is compared, so two stacks of the same focus item
                            // are refused even if their NBT differs.
                            if (existing.m_41720_() == stack.m_41720_()) {
                                return false; // 已装备相同聚晶，禁止放入
                            }
                        }
                    }
                    return true;
                }
                
                // Taking a focus out refreshes the cooldown map so the display drops or updates
                // that item.
                @Override
                public void m_142406_(Player player, ItemStack stack) {
                    // 移除后更新冷却时间显示
                    updateCooldowns();
                }
            });
        }
        
        // Player inventory (3 rows)
        int invY = 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9–35 fill menu indices slotCount to slotCount+26;
                // hotbar indices 0–8 follow at slotCount+27 to slotCount+35.
                this.m_38897_(new Slot(player.m_150109_(), col + row * 9 + 9,
                        8 + col * 18, invY + row * 18));
            }
        }
        
        // Hotbar
        int hotbarY = 142;
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(player.m_150109_(), col, 8 + col * 18, hotbarY));
        }
    }
    
    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        Slot slot = this.f_38839_.get(slotIndex);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        
        ItemStack stack = slot.m_7993_();
        int coreSlots = inventory.getSlotCount();
        
        // Core slots were added first, so any menu index below the core slot count is a core slot.
        if (slotIndex < coreSlots) {
            // 从聚晶槽移到玩家背包
            if (!m_38903_(stack, coreSlots, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // 从玩家背包移到聚晶槽
            if (!(stack.m_41720_() instanceof IFocus)) {
                return ItemStack.f_41583_;
            }
            // 聚晶放到聚晶槽
            if (!m_38903_(stack, 0, coreSlots, false)) {
                return ItemStack.f_41583_;
            }
        }
        
        // Returning empty in every case means the shift-click is attempted only once per click.
        return ItemStack.f_41583_;
    }
    
    @Override
    public boolean m_6875_(Player player) {
        // The menu never closes itself on validity grounds, whatever the player's position.
        return true;
    }
    
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Writes the slot contents edited in this menu back through the inventory's save.
        inventory.save();
    }
    
    public FocusCoreCombination getCombination() {
        // Built fresh from FocusCoreData on each call, so it reflects the saved slots and the
        // weapons currently held.
        return FocusCoreData.getCombination(player);
    }
    
    public void updateCooldowns() {
        cooldowns.clear();
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                Item item = stack.m_41720_();
                // 检查原版冷却
                if (player.m_36335_().m_41519_(item)) {
                    // 获取冷却百分比
                    float percent = player.m_36335_().m_41521_(item, 0.0F);
                    // 假设总冷却是 200 tick (10秒)，从百分比反推剩余
                    int remaining;
                    // Remaining ticks assume a 200-tick total cooldown. Example: percent 0.5 gives
                    // 100 and 0.25 gives 50, so for cooldowns of another length this is only an
                    // estimate.
                    if (percent <= 0) {
                        remaining = 0; // 冷却结束
                    } else {
                        // 百分比为剩余部分，越大剩余越多
                        remaining = (int) (percent * 200);
                    }
                    cooldowns.put(item, Math.max(0, remaining));
                } else {
                    cooldowns.put(item, 0);
                }
            }
        }
    }
    
    public int getCooldown(Item item) {
        // Items never recorded by updateCooldowns report 0.
        return cooldowns.getOrDefault(item, 0);
    }
    
    public FocusCoreInventory getInventory() {
        return inventory;
    }
    
    public void toggleFocusEnabled() {
        // The enabled flag is kept on this menu's inventory instance.
        inventory.toggleEnabled();
    }
    
    public boolean isFocusEnabled() {
        return inventory.isEnabled();
    }
}
