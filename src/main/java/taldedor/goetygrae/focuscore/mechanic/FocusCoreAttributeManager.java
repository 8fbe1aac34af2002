/*
 * Keeps Goety spell-potency and cooldown-discount attribute modifiers on each server-side player
 * in step with the focuses in their focus core. At the end of every player tick,
 * calculateModifiers counts focuses per spell type through FocusCoreDamageBonus.
 * updatePlayerAttributes then compares the result with the per-UUID cache, and only when it
 * differs does it strip the old modifiers and add new ones under fixed UUIDs. The cache entry is
 * dropped on respawn and logout, so the next tick reapplies the modifiers to the fresh entity. The
 * fixed UUIDs let removal find exactly the modifiers that were added.
 */
package taldedor.goetygrae.focuscore.mechanic;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.init.ModAttributes;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import taldedor.goetygrae.GoetyGraeMod;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 焦点核心属性管理器
 * 
 * 工作原理：
 * 1. 每个玩家 tick 结束时（服务端）重新计算焦点核心带来的属性
 * 2. 数据有变化时，替换 Goety 的原生属性修改器（法术威力、冷却缩减）
 */
@Mod.EventBusSubscriber(modid = "goetygrae")
public class FocusCoreAttributeManager {
    
    // 玩家属性修改器缓存
    private static final ConcurrentHashMap<UUID, AttributeModifierData> playerModifiers = new ConcurrentHashMap<>();
    
    /**
     * 玩家 Tick 更新（每 tick）
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        // 仅服务端：缓存按 UUID 记录，客户端与服务端的同一玩家会共用一条缓存
        if (event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;
        
        // 更新属性
        updatePlayerAttributes(player);
    }
    
    /**
     * 玩家重生时清除缓存（新实体没有旧的修改器，下一 tick 重新应用）
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // With the entry gone, the next tick sees oldData as null, skips removal and adds every
        // modifier afresh to the new player entity.
        playerModifiers.remove(event.getEntity().m_20148_());
    }
    
    /**
     * 玩家登出时清除缓存（重新登录的新实体没有旧的修改器）
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this, a player who logs back in with unchanged focuses would match the cached
        // data, and the new entity would never receive the modifiers.
        playerModifiers.remove(event.getEntity().m_20148_());
    }
    
    /**
     * 更新玩家的焦点核心属性修改器
     */
    private static void updatePlayerAttributes(Player player) {
        // 计算新的属性修改器
        AttributeModifierData newData = calculateModifiers(player);
        
        // 获取旧的属性修改器
        AttributeModifierData oldData = playerModifiers.get(player.m_20148_());
        
        // 如果数据没有变化，跳过更新
        if (oldData != null && oldData.equals(newData)) {
            // Equal data means the modifiers already on the player are current, so no attribute is
            // touched this tick.
            return;
        }
        
        // 移除旧的属性修改器
        if (oldData != null) {
            // Old modifiers must go first. addModifiers only visits types present in the new data,
            // so a type whose focuses were all removed would otherwise keep its potency bonus.
            removeModifiers(player, oldData);
        }
        
        // 应用新的属性修改器
        addModifiers(player, newData);
        
        // 缓存新数据
        playerModifiers.put(player.m_20148_(), newData);
    }
    
    /**
     * 计算所有焦点的属性修改器
     */
    private static AttributeModifierData calculateModifiers(Player player) {
        AttributeModifierData data = new AttributeModifierData();
        
        // 为每种魔法类型添加威力加成
        for (SpellType type : SpellType.values()) {
            // NONE is skipped here; getFocusCountByType would also return 0 for it.
            if (type == SpellType.NONE) continue;
            
            // Each call rescans the whole focus core inventory, so one recalculation scans it once
            // per spell type.
            int count = FocusCoreDamageBonus.getFocusCountByType(player, type);
            
            if (count > 0) {
                // 威力加成：每个焦点 +10 威力点
                int potencyBonus = count * 10;
                // Example: three FROST focuses store 3 × 10 = 30 potency for FROST.
                data.potencyBonuses.put(type, potencyBonus);
            }
            
            if (count >= 2) {
                // 冷却缩减：2个 -40%，4个 -60%
                float cdReduction = count >= 4 ? 0.6f : 0.4f;
                // Two or three focuses store 0.4, and four or more store 0.6. A single focus
                // stores nothing here.
                data.cdReductions.put(type, cdReduction);
            }
        }
        
        return data;
    }
    
    /**
     * 计算基于阶段的全局冷却缩减
     * 
     * @param stage 当前阶段 (0-5)
     * @return 冷却缩减值 (0.2 至 1.0)
     */
    private static float calculateStageCooldownReduction(int stage) {
        // Stage is clamped to the ends. At or below 0 it gives 0.20, at or above 5 it gives 1.00,
        // and each stage in between adds 0.16, e.g. stage 3 gives 0.20 + 0.48 = 0.68.
        if (stage <= 0) {
            return 0.20f;  // 基础值: -20%
        } else if (stage >= 5) {
            return 1.00f;  // 最高阶段: -100%
        } else {
            // 线性插值: 0.20 → 1.00
            return 0.20f + (stage * 0.16f);
        }
    }
    
    /**
     * 移除玩家的属性修改器
     */
    private static void removeModifiers(Player player, AttributeModifierData data) {
        // 移除威力加成
        for (Map.Entry<SpellType, Integer> entry : data.potencyBonuses.entrySet()) {
            // Only types recorded in the old data are visited, each resolved to its own potency
            // attribute and its fixed UUID from POTENCY_MODIFIER_UUIDS.
            SpellType type = entry.getKey();
            Attribute potencyAttr = getPotencyAttribute(type);
            
            if (potencyAttr != null) {
                AttributeInstance instance = player.m_21051_(potencyAttr);
                if (instance != null) {
                    // The modifier stored under the fixed UUID is looked up and, if present,
                    // passed to m_22130_; a null result means nothing is stored there.
                    AttributeModifier modifier = instance.m_22111_(POTENCY_MODIFIER_UUIDS.get(type));
                    if (modifier != null) {
                        instance.m_22130_(modifier);
                    }
                }
            }
        }
        
        // 移除焦点数量冷缩 - 使用 COOLDOWN_DISCOUNT
        AttributeInstance cdInstance = player.m_21051_(ModAttributes.COOLDOWN_DISCOUNT.get());
        // The count-based cooldown modifier is looked up whichever types the old data held, since
        // a single modifier covers every type.
        if (cdInstance != null) {
            // 先获取再移除
            AttributeModifier modifier = cdInstance.m_22111_(CD_MODIFIER_UUID);
            if (modifier != null) {
                cdInstance.m_22130_(modifier);
            }
        }
        
        // 移除全局阶段冷缩
        if (cdInstance != null) {
            // The stage modifier sits on the same attribute under its own UUID, so it is looked up
            // separately.
            AttributeModifier stageModifier = cdInstance.m_22111_(STAGE_CD_MODIFIER_UUID);
            if (stageModifier != null) {
                cdInstance.m_22130_(stageModifier);
            }
        }
    }
    
    /**
     * 添加玩家的属性修改器
     */
    private static void addModifiers(Player player, AttributeModifierData data) {
        // 应用威力加成
        for (Map.Entry<SpellType, Integer> entry : data.potencyBonuses.entrySet()) {
            SpellType type = entry.getKey();
            int potency = entry.getValue();
            Attribute potencyAttr = getPotencyAttribute(type);
            
            if (potencyAttr != null) {
                AttributeInstance instance = player.m_21051_(potencyAttr);
                if (instance != null) {
                    // 使用固定 UUID
                    AttributeModifier modifier = new AttributeModifier(
                        POTENCY_MODIFIER_UUIDS.get(type),  // 固定 UUID
                        "Focus Core Potency Bonus",
                        potency,
                        AttributeModifier.Operation.ADDITION
                    );
                    
                    // 先移除旧的（如果有）
                    AttributeModifier existing = instance.m_22111_(POTENCY_MODIFIER_UUIDS.get(type));
                    if (existing != null) {
                        instance.m_22130_(existing);
                    }
                    
                    // ADDITION adds the flat potency value, e.g. +20 for two focuses of the type.
                    instance.m_22118_(modifier);
                }
            }
        }
        
        // 应用焦点数量冷缩 - 使用 COOLDOWN_DISCOUNT
        AttributeInstance cdInstance = player.m_21051_(ModAttributes.COOLDOWN_DISCOUNT.get());
        // Only the largest reduction across all types is applied, as one shared modifier. For
        // example, FROST at 0.4 and STORM at 0.6 yield a single +0.6 on COOLDOWN_DISCOUNT.
        if (cdInstance != null) {
            // 取所有类型中最高的冷却缩减
            float maxCD = data.cdReductions.isEmpty() ? 0.0f : 
                data.cdReductions.values().stream().max(Float::compare).orElse(0.0f);
            
            // 在添加新的之前，先获取并移除旧的
            AttributeModifier existing = cdInstance.m_22111_(CD_MODIFIER_UUID);
            if (existing != null) {
                cdInstance.m_22130_(existing);
            }
            
            // When no type has two or more focuses, maxCD is 0 and no modifier is added, so the
            // removal above leaves the attribute without a count-based reduction.
            if (maxCD > 0) {
                // 使用固定 UUID
                AttributeModifier modifier = new AttributeModifier(
                    CD_MODIFIER_UUID,  // 固定 UUID
                    "Focus Core CD Reduction",
                    maxCD,
                    AttributeModifier.Operation.ADDITION
                );
                cdInstance.m_22118_(modifier);
            }
        } else {
            // Reached when the player has no COOLDOWN_DISCOUNT instance. The count-based reduction
            // is then skipped, and since addModifiers runs only on changed data, the warning is
            // logged once per change.
            GoetyGraeMod.LOGGER.warn("[FocusCore] 无法获取 COOLDOWN_DISCOUNT 属性实例！");
        }
    }
    
    /**
     * 获取威力属性
     */
    private static Attribute getPotencyAttribute(SpellType type) {
        // Each of the nine named spell types maps to its own potency attribute, and any other type
        // falls back to SPELL_POTENCY.
        return switch (type) {
            case ABYSS -> ModAttributes.ABYSS_POTENCY.get();
            case FROST -> ModAttributes.FROST_POTENCY.get();
            case GEOMANCY -> ModAttributes.GEOMANCY_POTENCY.get();
            case NECROMANCY -> ModAttributes.NECROMANCY_POTENCY.get();
            case NETHER -> ModAttributes.NETHER_POTENCY.get();
            case STORM -> ModAttributes.STORM_POTENCY.get();
            case VOID -> ModAttributes.VOID_POTENCY.get();
            case WILD -> ModAttributes.WILD_POTENCY.get();
            case WIND -> ModAttributes.WIND_POTENCY.get();
            default -> ModAttributes.SPELL_POTENCY.get();
        };
    }
    
    // 固定 UUID
    private static final ConcurrentHashMap<SpellType, UUID> POTENCY_MODIFIER_UUIDS = new ConcurrentHashMap<>();
    private static final UUID CD_MODIFIER_UUID;
    static {
        for (SpellType type : SpellType.values()) {
            if (type != SpellType.NONE) {
                // Each type except NONE gets a UUID whose last group is its ordinal, zero-padded
                // to twelve digits. The same type therefore maps to the same UUID on every run, as
                // long as the enum order stays the same.
                POTENCY_MODIFIER_UUIDS.put(type, 
                    UUID.fromString(String.format("00000000-0000-0000-0000-%012d", type.ordinal())));
            }
        }
        CD_MODIFIER_UUID = UUID.fromString("00000000-0000-0000-0000-000000000002");
    }
    
    // 全局阶段冷却缩减的独立 UUID（与焦点数量冷缩分开管理）
    private static final UUID STAGE_CD_MODIFIER_UUID = UUID.fromString("00000000-0000-0000-0000-000000000003");
    
    /**
     * 属性修改器数据
     */
    private static class AttributeModifierData {
        /**
         * Potency points per spell type; only types with at least one focus get an entry.
         */
        private final ConcurrentHashMap<SpellType, Integer> potencyBonuses = new ConcurrentHashMap<>();
        /**
         * Count-based cooldown reduction per type; only types with two or more focuses get an
         * entry.
         */
        private final ConcurrentHashMap<SpellType, Float> cdReductions = new ConcurrentHashMap<>();
        private float stageCDReduction = 0.0f;  // 全局阶段冷却缩减
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj instanceof AttributeModifierData other) {
                // Comparison is by value over both maps and the float, which is what lets
                // updatePlayerAttributes skip unchanged ticks.
                return this.potencyBonuses.equals(other.potencyBonuses) 
                    && this.cdReductions.equals(other.cdReductions)
                    && Float.compare(this.stageCDReduction, other.stageCDReduction) == 0;
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Summing the parts' hashes stays consistent with equals, because equal maps and equal
            // floats hash alike.
            return potencyBonuses.hashCode() + cdReductions.hashCode() + Float.hashCode(stageCDReduction);
        }
    }
}
