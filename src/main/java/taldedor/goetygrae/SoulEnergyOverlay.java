/*
 * Draws the client HUD from values held in StageClientCache: a soul energy frame and fill bar with
 * the number above it, a grid of focus items from the local player's focus-core inventory, and on
 * top the active focus name with its cooldown. onClientTick copies the cached cooldown at the end
 * of each client tick, and onRenderGui reads that copy. Each element is placed relative to the one
 * below it, so moving the bar moves everything.
 */
package taldedor.goetygrae;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.mojang.blaze3d.systems.RenderSystem;

import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 灵魂能量与聚焦核心 HUD 覆盖层
 * 在屏幕底部显示灵魂能量条和聚焦核心状态
 */
@Mod.EventBusSubscriber(modid = "goetygrae", value = Dist.CLIENT)
public class SoulEnergyOverlay {
    private static final ResourceLocation SOUL_ENERGY_TEXTURE = 
        ResourceLocation.m_135820_("goety:textures/gui/soul_energy.png");
    private static final ResourceLocation SOUL_ENERGY_BAR = 
        ResourceLocation.m_135820_("goety:textures/gui/soul_energy_bar.png");
        
    private static final int BAR_WIDTH = 117;
    private static final int TEXTURE_WIDTH = 128;
    private static int clientCooldownTicks = 0;
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        clientCooldownTicks = StageClientCache.getActiveFocusCooldown();
    }
    
    /**
     * Lowest priority runs this after other RenderGuiEvent.Post listeners, so it draws over them.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        
        int soul = StageClientCache.getSoulEnergy();
        int max = StageClientCache.getMaxSoulEnergy();
        
        // A maximum of 0 or less hides the whole HUD and prevents division by zero in the fill
        // width.
        if (max <= 0) return;
        
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        
        int x = (screenWidth / 2) - Config.soulGuiHorizontal - TEXTURE_WIDTH - 630;
        int y = screenHeight + Config.soulGuiVertical + 35;
        
        RenderSystem.enableBlend();
        event.getGuiGraphics().m_280163_(SOUL_ENERGY_TEXTURE, x, y - 9,
            0, 9, TEXTURE_WIDTH, 9, TEXTURE_WIDTH, 90);
        
        // The fill is the energy fraction of BAR_WIDTH, truncated: 50 of 100 gives 58 pixels, and
        // the min caps it at 117 when energy exceeds the maximum.
        int filled = (int)(BAR_WIDTH * ((float) soul / max));
        filled = Math.min(filled, BAR_WIDTH);
        
        event.getGuiGraphics().m_280163_(SOUL_ENERGY_BAR, x + 9, y - 7,
            0, 0, filled, 5, 234, 5);
        
        String soulText = String.valueOf(soul);
        int textWidth = mc.f_91062_.m_92895_(soulText);
        int textX = x + (TEXTURE_WIDTH - textWidth) / 2;
        int textY = y - 18;
        event.getGuiGraphics().m_280488_(mc.f_91062_, soulText, textX, textY, 0xFFFFFF);
        
        // === 在灵魂能量条上方绘制聚焦核心 UI ===
        int activeSlot = StageClientCache.getActiveSlot();
        FocusCoreInventory inv = FocusCoreData.getInventory(mc.f_91074_);
        int slotCount = inv.getSlotCount();
        
        // 计算初始高度
        int totalHeight = 0;
        int startY = y - 24; // 默认起点
        
        if (slotCount > 0) {
            final int ICON_SIZE = 16;
            final int ICON_SPACING = 2;
            final int MAX_PER_ROW = 4;
            
            // Only non-empty stacks whose item is an IFocus are counted, so empty slots and other
            // items leave no gap in the grid.
            int focusCount = 0;
            for (int i = 0; i < slotCount; i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                    focusCount++;
                }
            }

            if (focusCount > 0) {
                // Icons wrap at four per row: six focuses give two rows, a height of 2*16+2 = 34
                // and a width of 4*16+3*2 = 70. The second row holds two icons, 34 wide, so it is
                // shifted right by (70-34)/2 = 18 to stay centred.
                int rows = (int) Math.ceil((double) focusCount / MAX_PER_ROW);
                totalHeight = rows * ICON_SIZE + (rows - 1) * ICON_SPACING;
                
                int totalWidth = Math.min(focusCount, MAX_PER_ROW) * ICON_SIZE + (Math.min(focusCount, MAX_PER_ROW) - 1) * ICON_SPACING;
                int startX = x + (TEXTURE_WIDTH - totalWidth) / 2;
                
                int drawnCount = 0;
                for (int i = 0; i < slotCount; i++) {
                    ItemStack stack = inv.getStackInSlot(i);
                    if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                        int row = drawnCount / MAX_PER_ROW;
                        int col = drawnCount % MAX_PER_ROW;
                        int itemsInRow = Math.min(MAX_PER_ROW, focusCount - row * MAX_PER_ROW);
                        int rowWidth = itemsInRow * ICON_SIZE + (itemsInRow - 1) * ICON_SPACING;
                        int offsetX = (totalWidth - rowWidth) / 2;
                        int iconX = startX + offsetX + col * (ICON_SIZE + ICON_SPACING);
                        // Rows stack upward: row 0 sits at startY-16, row 1 at startY-34.
                        int iconY = startY - (row + 1) * ICON_SIZE - row * ICON_SPACING;
                        
                        int bgColor = 0xFF444444;
                        int borderColor = 0xFF8B8B8B;
                        int innerBorderColor = 0xFF333333;
                        event.getGuiGraphics().m_280509_(iconX, iconY, iconX + ICON_SIZE, iconY + ICON_SIZE, bgColor);
                        event.getGuiGraphics().m_280637_(iconX, iconY, ICON_SIZE, ICON_SIZE, borderColor);
                        event.getGuiGraphics().m_280637_(iconX + 1, iconY + 1, 14, 14, innerBorderColor);
                        
                        // The slot index i is compared, not the draw position, so the highlighted
                        // icon matches the cached active slot even when empty slots come before
                        // it.
                        float alpha = (i == activeSlot) ? 1.0f : 0.2f; // 选中不透明，未选中 20% 不透明度
                        RenderSystem.enableBlend();
                        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
                        event.getGuiGraphics().m_280203_(stack, iconX, iconY);
                        event.getGuiGraphics().m_280370_(mc.f_91062_, stack, iconX, iconY);
                        // Resetting to opaque after each icon keeps the 0.2 alpha from fading
                        // later draws.
                        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                        RenderSystem.disableBlend();
                        
                        drawnCount++;
                    }
                }
            }
        }
        
        String focusNameStr = StageClientCache.getActiveFocusName();
        if (focusNameStr == null || focusNameStr.isEmpty()) {
            focusNameStr = "无";
        }

        String displayText;
        int cooldownTicks = clientCooldownTicks;
        if (cooldownTicks > 0) {
            int seconds = cooldownTicks / 20;
            // Twenty ticks make a second, so every two leftover ticks are one tenth: 45 ticks give
            // 2 and 5/2 = 2, shown as 2.2s, while 40 ticks show as 2s.
            int tenths = (cooldownTicks % 20) / 2;
            String cooldownText;
            if (tenths > 0) {
                cooldownText = " §c" + seconds + "." + tenths + "s";
            } else {
                cooldownText = " §c" + seconds + "s";
            }
            // The §7 and §c codes colour the bracketed name grey and the cooldown red.
            displayText = "§7[" + focusNameStr + "]" + cooldownText;
        } else {
            displayText = "§7[" + focusNameStr + "]";
        }

        int displayWidth = mc.f_91062_.m_92895_(displayText);
        int displayX = x + (TEXTURE_WIDTH - displayWidth) / 2;
        // With no focuses drawn totalHeight is 0, so the name line sits at y-34.
        int topRowY = startY - totalHeight;
        int displayY = topRowY - 10; // 紧靠聚焦核心上排
        event.getGuiGraphics().m_280488_(mc.f_91062_, displayText, displayX, displayY, 0xFFFFFF);
        
        RenderSystem.disableBlend();
    }
}
