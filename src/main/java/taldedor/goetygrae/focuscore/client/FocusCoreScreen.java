/*
 * Container screen for the focus core. It draws a background texture and a centred row of 18-pixel
 * slot frames, one per slot in the player's focus core inventory, then covers focus items that are
 * on cooldown with a dark overlay and a countdown. A text panel to the left of the GUI lists each
 * core type's count, tier, effect, damage bonus and cooldown cut, taken from the container's
 * combination, plus a bonus from client-cached soul energy. renderSlotBackgrounds and
 * renderCooldowns work out the slot row the same way, so a layout change must be made in both.
 * Cooldown data is pulled from the container every fifth render call.
 */
package taldedor.goetygrae.focuscore.client;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import taldedor.goetygrae.Config;
import taldedor.goetygrae.StageClientCache;
import taldedor.goetygrae.focuscore.FocusCoreCombination;
import taldedor.goetygrae.focuscore.FocusCoreContainer;
import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;
import taldedor.goetygrae.focuscore.FocusCoreType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class FocusCoreScreen extends AbstractContainerScreen<FocusCoreContainer> {
        private static final ResourceLocation TEXTURE = new ResourceLocation("goetygrae", "textures/gui/focus_core.png");
        /**
         * Counts render calls and sets how often cooldowns are refreshed.
         */
        private int updateTimer = 0;
        private Button toggleButton;
        public FocusCoreScreen(FocusCoreContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97727_ = 166; // 调整高度
    }

        @Override
        protected void m_7856_() {
        super.m_7856_();
        // 标题居中处理
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

        @Override
        protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // 标题居中且亮色
        Component brightTitle = Component.m_237113_("§e" + this.f_96539_.getString());
        graphics.m_280614_(this.f_96547_, brightTitle,
                this.f_97728_, this.f_97729_, 0xFFFFFF, false);

        // 玩家物品栏标题
        graphics.m_280614_(this.f_96547_, this.f_169604_,
                this.f_97730_, this.f_97731_, 0x404040, false);
    }

        @Override
        protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Resets the shader tint so the texture is drawn with its own colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the GUI on screen; the same guiLeft and guiTop formula is repeated in the other
        // render methods.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // 绘制背景纹理
        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // 绘制物品栏背景
        this.renderSlotBackgrounds(graphics, x, y);
    }

        // 绘制物品槽位背景（更亮的颜色）
        private void renderSlotBackgrounds(GuiGraphics graphics, int guiLeft, int guiTop) {
        FocusCoreInventory inv = FocusCoreData.getInventory(this.f_97732_.player);
        int slotCount = inv.getSlotCount();
        // Centres the row: with 5 slots the row is 90 pixels wide and starts (imageWidth − 90) / 2
        // pixels from the GUI's left edge, 35 pixels below its top.
        int totalWidth = slotCount * 18;
        int startX = guiLeft + (this.f_97726_ - totalWidth) / 2;
        int startY = guiTop + 35;

        // 绘制每个槽位的背景
        for (int i = 0; i < slotCount; i++) {
            // Each slot gets three layers: a grey fill, an outer outline, and an inner outline
            // inset by one pixel.
            int slotX = startX + i * 18;

            // 槽位背景
            graphics.m_280509_(slotX, startY, slotX + 18, startY + 18, 0xFF444444); // 更亮的灰色
            graphics.m_280637_(slotX, startY, 18, 18, 0xFF8B8B8B); // 边框

            // 内槽边框
            graphics.m_280637_(slotX + 1, startY + 1, 16, 16, 0xFF333333);
        }
    }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // The cooldown overlays and the bonus panel are drawn after the parent render, so they sit
        // over the slot items.
        this.m_280072_(graphics, mouseX, mouseY);

        // 渲染冷却信息
        this.renderCooldowns(graphics, partialTick);

        // 渲染同类奖励信息
            FocusCoreCombination combo = this.f_97732_.getCombination();
            Map<FocusCoreType, Integer> counts = combo.getCounts();
            int guiLeft = (this.f_96543_ - this.f_97726_) / 2;
            int guiTop = (this.f_96544_ - this.f_97727_) / 2;
            // The panel starts 210 pixels left of the GUI, so it relies on the screen having that
            // much space beside it.
            this.renderSameTypeBonus(graphics, counts, guiLeft - 210, guiTop + 10);
    }

        // 渲染激活提示（更亮的颜色）
        private void renderActivationHints(GuiGraphics graphics) {
        FocusCoreCombination combo = this.f_97732_.getCombination();
        Map<FocusCoreType, Integer> counts = combo.getCounts();

        List<Component> hints = new ArrayList<>();

        for (Map.Entry<FocusCoreType, Integer> entry : counts.entrySet()) {
            FocusCoreType type = entry.getKey();
            int count = entry.getValue();

            // A type becomes active at two cores; four or more moves it to the higher tier with a
            // 60% cooldown cut instead of 40%.
            if (count >= 2) {
                String effectDesc = getEffectDescription(type, count);
                // 添加明显的CD减免标记
                String cdReduction = count >= 4 ? "§d-60%CD" : "§b-40%CD";
                hints.add(Component.m_237113_("§a✔ " + getChineseName(type) + " " + effectDesc + " (" + cdReduction + ")"));
            }
        }

        // A placeholder line keeps the hint list from being empty.
        if (hints.isEmpty()) {
            hints.add(Component.m_237113_("§7未激活任何效果"));
        }

        int x = (this.f_96543_ - this.f_97726_) / 2 + 8;
        int y = (this.f_96544_ - this.f_97727_) / 2 + 5;
        int lineHeight = this.f_96547_.f_92710_;

        for (int i = 0; i < hints.size(); i++) {
            graphics.m_280614_(this.f_96547_, hints.get(i), x, y + i * lineHeight, 0xFFFFFF, false);
        }
    }

    // 渲染CD信息
    private void renderCooldowns(GuiGraphics graphics, float partialTick) {
        // 每渲染5次更新一次冷却信息
        this.updateTimer++;
        // Counts frames, not ticks, so how often the refresh happens depends on the frame rate.
        if (this.updateTimer % 5 == 0) {
            this.f_97732_.updateCooldowns();
        }

        FocusCoreInventory inv = FocusCoreData.getInventory(this.f_97732_.player);
        int slotCount = inv.getSlotCount();
        int totalWidth = slotCount * 18;
        int startX = (this.f_96543_ - this.f_97726_) / 2 + (this.f_97726_ - totalWidth) / 2;
        int slotY = (this.f_96544_ - this.f_97727_) / 2 + 35;

        for (int i = 0; i < slotCount; i++) {
            ItemStack stack = inv.getStackInSlot(i);
            // Only non-empty stacks whose item is an IFocus are asked for a cooldown.
            if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                int cooldownTicks = this.f_97732_.getCooldown(stack.m_41720_());
                if (cooldownTicks > 0) {
                    int slotX = startX + i * 18;

                    // 绘制半透明覆盖层
                    graphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0x88000000);

                    // 显示冷却时间
                    int seconds = cooldownTicks / 20;
                    // Whole seconds come from integer division: 39 ticks shows "1s" and 19 ticks
                    // shows "<1s".
                    String cooldownText = seconds > 0 ? seconds + "s" : "<1s";

                    // 居中显示文本
                    int textWidth = this.f_96547_.m_92895_(cooldownText);
                    int textX = slotX + (18 - textWidth) / 2;
                    // Centres the text in the 18-pixel cell using the measured text width and the
                    // font's line height.
                    int textY = slotY + (18 - this.f_96547_.f_92710_) / 2;

                    // 根据剩余时间变色
                    int color = cooldownTicks > 60 ? 0xFFFF0000 : // 超过3秒显示红色
                            cooldownTicks > 20 ? 0xFFFFFF00 : // 1-3秒显示黄色
                                    0xFF00FF00; // 1秒内显示绿色

                    // At the boundaries, exactly 60 ticks is yellow and exactly 20 is green,
                    // because both tests use strict greater-than.
                    graphics.m_280056_(this.f_96547_, cooldownText, textX, textY, color, true);
                }
            }
        }
    }

        // 渲染同类奖励信息（更亮的颜色）
        private void renderSameTypeBonus(GuiGraphics graphics, Map<FocusCoreType, Integer> counts, int x, int y) {
        // totalCores adds up every count, zeros included; activatedTypes counts only types with at
        // least two cores.
        int totalCores = 0;
        int activatedTypes = 0;
        StringBuilder bonusText = new StringBuilder();
        bonusText.append("§e━━━━━━━━━━━━━━\n");

        bonusText.append(Component.m_237115_("gui.goetygrae.focus_core.combo_stats").getString() + "\n");
        int soulEnergy = StageClientCache.getSoulEnergy();
        for (Map.Entry<FocusCoreType, Integer> entry : counts.entrySet()) {
            FocusCoreType type = entry.getKey();
            int count = entry.getValue();
            totalCores += count;

            if (count > 0) {
                String typeName = getChineseName(type);
                // The tiers are 1 (grey, one star), 2–3 (green, two stars) and 4 or more (pink,
                // four stars).
                String color = count >= 4 ? "§d" : count >= 2 ? "§a" : "§7";
                String status = count >= 4 ? "★★★★" : count >= 2 ? "★★" : "☆";

                bonusText.append(String.format("  %s%s: §f%d个 %s\n", color, typeName, count, status));

                if (count >= 2) {
                    String effectDesc = getEffectDescription(type, count);
                    bonusText.append(String.format("    §7└─ %s\n", effectDesc));
                    activatedTypes++;
                }

                // 添加单个类型伤害加成显示
                double typeDamageBonus = count * 100.0;
                // The damage bonus is 100 per core, so 3 cores pass 300.0 to the translation.
                bonusText.append(Component.m_237110_("gui.goetygrae.focus_core.damage_bonus",
                        typeDamageBonus).getString() + "\n");

                if (count >= 2) {
                    int cdReduction = count >= 4 ? 60 : 40;
                    bonusText.append(Component.m_237110_("gui.goetygrae.focus_core.cd_reduction",
                            cdReduction).getString() + "\n");
                }
            }
        }


        // 总计信息
        bonusText.append("§e━━━━━━━━━━━━━━\n");
        bonusText.append(Component.m_237110_("gui.goetygrae.focus_core.total_stats",
                totalCores, activatedTypes).getString() + "\n");
// 添加灵魂能量加伤显示
        double soulBonusTotal = soulEnergy * Config.soulDamageBonusPerPoint;
        // For example, 50 soul energy with a per-point value of 0.2 shows a bonus of 10.0.
        bonusText.append(Component.m_237110_("gui.goetygrae.focus_core.soul_damage_bonus",
                soulBonusTotal).getString() + "\n");
        // 渲染（使用默认颜色 0xFFFFFF）
        String[] lines = bonusText.toString().split("\n");
        // The panel is built as one string and split here, because each drawString call draws a
        // single line.
        int lineHeight = this.f_96547_.f_92710_;

        for (int i = 0; i < lines.length; i++) {
            graphics.m_280056_(this.f_96547_, lines[i], x, y + i * lineHeight, 0xFFFFFF, false);
        }
    }

        private Component getToggleButtonText() {
        FocusCoreInventory inv = FocusCoreData.getInventory(this.f_97732_.player);
        boolean enabled = inv.isEnabled();
        return Component.m_237113_(enabled ? "§a启用" : "§c禁用");
    }

        private String getChineseName(FocusCoreType type) {
        // The translation key uses the lowercased enum constant name, so renaming a constant means
        // changing the lang keys too.
        return Component.m_237115_("focus_core.type." + type.name().toLowerCase()).getString();
    }

        private String getEffectDescription(FocusCoreType type, int count) {
        // A count of 4 or more selects the "_4set" key and anything lower the "_2set" key; the
        // callers only pass counts of 2 or more.
        String key = "effect.goetygrae.focus_core." + type.name().toLowerCase() + "_" +
                (count >= 4 ? "4set" : "2set");
        return Component.m_237115_(key).getString();
    }
}
