/*
 * Counts the focus items in a player's focus core inventory by spell type and turns the counts
 * into damage multipliers, cooldown reductions and tooltip lines. getDamageBonuses tallies every
 * non-NONE type in one pass, while getFocusCountByType rescans for a single type; the other
 * methods build on these two. Each call reads the inventory afresh and nothing is cached, so
 * results always reflect the core's current contents.
 */
package taldedor.goetygrae.focuscore.mechanic;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.api.magic.SpellType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 聚晶核心伤害加成计算器
 * 
 * 规则：
 * - 每个同类型焦点提供 +100% 伤害加成（1个 +100%，2个 +200%，3个 +300%...）
 * - 累加最终乘数：1 + (焦点数量 × 1.0)
 * - 示例：3个同类型焦点 = 1 + 3.0 = 4.0x（原本100点 → 400点）
 * 
 * 冷却缩减规则：
 * - 同类型2个焦点 -40%冷却
 * - 同类型3个焦点 -40%冷却（不叠加）
 * - 同类型4个焦点 -60%冷却
 */
public class FocusCoreDamageBonus {
    
    /**
     * 计算玩家所有魔法类型的伤害加成
     * 
     * @param player 玩家
     * @return Map<SpellType, Float> 每种魔法类型的伤害乘数
     */
    public static Map<SpellType, Float> getDamageBonuses(Player player) {
        Map<SpellType, Float> bonuses = new HashMap<>();
        FocusCoreInventory inv = FocusCoreData.getInventory(player);
        
        // 统计每种魔法类型的焦点数量
        Map<SpellType, Integer> typeCounts = new HashMap<>();
        
        // Empty slots, non-focus items, focuses without a spell, and spells whose type is null or
        // NONE are all skipped.
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus focus) {
                ISpell spell = focus.getSpell();
                if (spell != null) {
                    SpellType type = spell.getSpellType();
                    if (type != null && type != SpellType.NONE) {
                        // merge starts a type at 1 and adds 1 for each further focus of that type.
                        typeCounts.merge(type, 1, Integer::sum);
                    }
                }
            }
        }
        
        // 计算每种类型的加成
        for (Map.Entry<SpellType, Integer> entry : typeCounts.entrySet()) {
            SpellType type = entry.getKey();
            int count = entry.getValue();
            
            // 计算加成：每个焦点 +100%（1.0x），叠加
            float bonus = 1.0f + (count * 1.0f);
            // Example: three FROST focuses give 1 + 3 = 4.0. Types with no focus get no entry.
            bonuses.put(type, bonus);
        }
        
        return bonuses;
    }
    
    /**
     * 获取指定魔法类型的伤害加成
     * 
     * @param player 玩家
     * @param spellType 魔法类型
     * @return 伤害乘数（无加成返回 1.0）
     */
    public static float getDamageBonus(Player player, SpellType spellType) {
        // Null or NONE returns the neutral 1.0 without reading the inventory.
        if (spellType == null || spellType == SpellType.NONE) {
            return 1.0f;
        }
        
        Map<SpellType, Float> bonuses = getDamageBonuses(player);
        // Types without focuses are absent from the map, so they default to 1.0.
        return bonuses.getOrDefault(spellType, 1.0f);
    }
    
    /**
     * 应用伤害加成到原始伤害
     * 
     * @param player 玩家
     * @param originalDamage 原始伤害
     * @param spellType 魔法类型
     * @return 加成后伤害
     */
    public static float applyDamageBonus(Player player, float originalDamage, SpellType spellType) {
        float bonus = getDamageBonus(player, spellType);
        // Example: 50 damage with two focuses of the type gives 50 × 3.0 = 150.
        return originalDamage * bonus;
    }
    
    /**
     * 获取指定类型的焦点数量
     * 
     * @param player 玩家
     * @param spellType 魔法类型
     * @return 焦点数量
     */
    public static int getFocusCountByType(Player player, SpellType spellType) {
        if (spellType == null || spellType == SpellType.NONE) {
            return 0;
        }
        
        FocusCoreInventory inv = FocusCoreData.getInventory(player);
        int count = 0;
        
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus focus) {
                ISpell spell = focus.getSpell();
                // The spell type is compared directly with the argument, so spells with a null
                // type never match the non-null type that reaches this line.
                if (spell != null && spell.getSpellType() == spellType) {
                    count++;
                }
            }
        }
        
        return count;
    }
    
    /**
     * 获取指定类型的冷缩减百分比（已弃用）
     * 
     * @param player 玩家
     * @param spellType 魔法类型
     * @return 冷缩减百分比（0.0-0.6，0.4=-40%, 0.6=-60%）
     * @deprecated 已弃用
     */
    @Deprecated
    public static float getCoolDownReduction(Player player, SpellType spellType) {
        if (spellType == null || spellType == SpellType.NONE) {
            return 0.0f;
        }
        
        // The thresholds match those in FocusCoreAttributeManager.calculateModifiers. A count of 0
        // or 1 falls through to 0.0.
        int count = getFocusCountByType(player, spellType);
        
        // 冷却缩减规则：
        // 2个 → -40% (0.4)
        // 3个 → -40% (0.4)
        // 4个 → -60% (0.6)
        if (count >= 4) {
            return 0.6f;  // -60%
        } else if (count >= 2) {
            return 0.4f;  // -40%
        }
        
        return 0.0f;
    }
    
    /**
     * 应用冷缩减到原始冷却时间
     * 
     * @param player 玩家
     * @param originalCooldown 原始冷却时间（tick）
     * @param spellType 魔法类型
     * @return 缩减后冷却时间
     */
    public static int applyCoolDownReduction(Player player, int originalCooldown, SpellType spellType) {
        float reduction = getCoolDownReduction(player, spellType);
        // The int cast drops any fraction, so the shortened cooldown is rounded down.
        return (int)(originalCooldown * (1.0f - reduction));
    }
    
    /**
     * 生成物品说明文本（用于 tooltip）
     * 先显示标题，然后每种类型一行（格式："类型 x数量: +伤害 | 冷却"）
     * 
     * @param player 玩家
     * @param tooltip 工具提示列表
     */
    public static void addTooltip(Player player, List<Component> tooltip) {
        Map<SpellType, Float> bonuses = getDamageBonuses(player);
        
        // An empty map means no focus was counted, so a single inactive line is added and the
        // method returns.
        if (bonuses.isEmpty()) {
            tooltip.add(Component.m_237113_("§7聚晶核心：§c未激活"));
            return;
        }
        
        // 显示标题
        tooltip.add(Component.m_237113_("§7聚晶核心伤害加成:"));
        
        // 为每个类型显示一行（格式：类型 x数量 | +伤害 | 冷却）
        for (Map.Entry<SpellType, Float> entry : bonuses.entrySet()) {
            SpellType type = entry.getKey();
            float bonus = entry.getValue();
            // The count comes from a separate inventory scan for each listed type.
            int count = getFocusCountByType(player, type);
            
            // 根据百分比获取颜色
            int percent = (int)((bonus - 1.0f) * 100);
            // Example: a bonus of 3.0 gives percent 200 and text "200%", so the colour falls in
            // the below-300 band.
            String bonusText = String.format("%.0f%%", (bonus - 1.0f) * 100);
            
            // 颜色（根据百分比）
            String color;
            // Every listed type has at least one focus, so percent starts at 100. The bands step
            // every 100 percentage points.
            if (percent < 100) {
                color = "§7";  // 灰色
            } else if (percent < 200) {
                color = "§a";  // 绿色
            } else if (percent < 300) {
                color = "§b";  // 蓝色
            } else if (percent < 400) {
                color = "§9";  // 深蓝
            } else {
                color = "§d";  // 紫色
            }
            
            // 获取类型全称（大写）
            String typeName = type.getBaseName().toUpperCase();
            
            // 格式：类型 x数量：+伤害 | 冷却（如果有）
            StringBuilder line = new StringBuilder(
                String.format("  %s%s x%d: §r%s+%s 伤害", 
                    color, typeName, count, color, bonusText));
            
            // 如果有冷却缩减，显示
            if (count >= 2) {
                // Same thresholds as getCoolDownReduction: two or three focuses show -40% in §b,
                // and four or more show -60% in §d.
                int cdPercent = (count >= 4) ? 60 : 40;
                String cdColor = (cdPercent >= 60) ? "§d" : "§b";
                line.append(String.format(" | %s-%d%%CD", cdColor, cdPercent));
            }
            
            tooltip.add(Component.m_237113_(line.toString()));
        }
    }
}
