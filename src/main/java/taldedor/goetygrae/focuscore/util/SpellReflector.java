/*
 * Casts a Goety spell outside the usual focus-and-wand path. It builds a dark wand carrying a
 * focus's enchantments and makes the player look as if they are using that wand through the
 * LivingEntityAccessor fields. It then calls the spell's SpellResult and puts back the saved use
 * item and remaining count. Saved state is kept per player in two concurrent maps keyed by UUID.
 * Only the first save counts until the matching stop or restore removes it, so start and stop
 * calls must come in pairs. castSpell runs the whole sequence and undoes it in a finally block,
 * even when the spell throws.
 */
package taldedor.goetygrae.focuscore.util;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.common.capabilities.soulenergy.FocusCooldown;
import com.Polarice3.Goety.common.capabilities.soulenergy.ISoulEnergy;
import com.Polarice3.Goety.common.items.ModItems;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.magic.Spell;
import com.Polarice3.Goety.common.magic.SpellStat;
import com.Polarice3.Goety.utils.SEHelper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.mixin.LivingEntityAccessor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class SpellReflector {

    /**
     * Holds the focus saved by temporarilySetGoetyFocus until restoreGoetyFocus removes it.
     */
    private static final Map<UUID, ItemStack> ORIGINAL_FOCUS_STACKS = new ConcurrentHashMap<>();

    /**
     * A key here means a simulated use is active for that player; the value is what the player was
     * really using beforehand.
     */
    private static final Map<UUID, SimulatedUsingData> SIMULATED_USING = new ConcurrentHashMap<>();

    private static final ResourceLocation DARK_WAND_ID = ResourceLocation.m_135820_("goety:dark_wand");
    /**
     * Built lazily and rebuilt whenever it is null or empty.
     */
    private static ItemStack DARK_WAND_STACK = null;

    public static ItemStack getDarkWand() {
        if (DARK_WAND_STACK == null || DARK_WAND_STACK.m_41619_()) {
            // The Forge item registry lookup comes first; ModItems.DARK_WAND is used only when
            // that lookup gives null.
            Item wandItem = ForgeRegistries.ITEMS.getValue(DARK_WAND_ID);
            if (wandItem == null) {
                // fallback: 使用 ModItems 中的引用
                wandItem = ModItems.DARK_WAND.get();
            }
            DARK_WAND_STACK = new ItemStack(wandItem);
        }
        return DARK_WAND_STACK.m_41777_();
    }

    public static ItemStack createFakeWandWithEnchantments(ItemStack focusStack) {
        ItemStack wand = getDarkWand();
        if (!focusStack.m_41619_()) {
            // Moves the focus's enchantments onto the wand, so a spell reading its staff sees the
            // focus's levels. An empty focus leaves the wand plain.
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(focusStack);
            EnchantmentHelper.m_44865_(enchantments, wand);
        }
        return wand;
    }

    /**
     * Returns null for an empty stack, for an item that is not a MagicFocus, or for a focus whose
     * spell is not a Spell subclass.
     */
    public static Spell getSpellFromFocus(ItemStack focusStack) {
        if (focusStack.m_41619_()) return null;
        Item item = focusStack.m_41720_();
        if (item instanceof MagicFocus) {
            ISpell spell = ((MagicFocus) item).getSpell();
            if (spell instanceof Spell) {
                return (Spell) spell;
            }
        }
        return null;
    }

    public static boolean startSimulatingUsing(ServerPlayer player, ItemStack fakeWand, int duration) {
        UUID uuid = player.m_20148_();
        // Only the first start per player saves the original state. A second start during one
        // simulation therefore keeps the real item instead of saving the fake wand.
        if (!SIMULATED_USING.containsKey(uuid)) {
            LivingEntityAccessor accessor = (LivingEntityAccessor) player;
            ItemStack originalUseItem = accessor.getUseItem();
            int originalRemaining = accessor.getUseItemRemaining();
            SIMULATED_USING.put(uuid, new SimulatedUsingData(originalUseItem.m_41777_(), originalRemaining));
        }
        // 直接设置使用物品和剩余时间
        LivingEntityAccessor accessor = (LivingEntityAccessor) player;
        // The live fields are overwritten on every call, even when a simulation is already
        // running. The method always returns true.
        accessor.setUseItem(fakeWand.m_41777_());
        accessor.setUseItemRemaining(duration);
        return true;
    }

    public static void stopSimulatingUsing(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // remove gives null when no simulation is active, so a stop without a start, or a second
        // stop, changes nothing.
        SimulatedUsingData data = SIMULATED_USING.remove(uuid);
        if (data != null) {
            LivingEntityAccessor accessor = (LivingEntityAccessor) player;
            accessor.setUseItem(data.originalUseItem);
            accessor.setUseItemRemaining(data.originalRemaining);
        }
    }

    /**
     * 刷新玩家当前使用物品的剩余时间。
     */
    public static void refreshUseItemRemaining(ServerPlayer player, int duration) {
        // Sets only the remaining count and leaves the current use item alone. Nothing is saved
        // for a later restore.
        LivingEntityAccessor accessor = (LivingEntityAccessor) player;
        accessor.setUseItemRemaining(duration);
    }

    /**
     * The use item and remaining count captured before a simulation, written back by
     * stopSimulatingUsing.
     */
    private static class SimulatedUsingData {
        final ItemStack originalUseItem;
        final int originalRemaining;
        SimulatedUsingData(ItemStack originalUseItem, int originalRemaining) {
            this.originalUseItem = originalUseItem;
            this.originalRemaining = originalRemaining;
        }
    }

    /**
     * 直接调用 Spell.SpellResult；spell 为 null 时不做任何事。
     */
    public static void callSpellResult(Spell spell, ServerLevel level, LivingEntity player, ItemStack staff, SpellStat stats) {
        if (spell == null) return;
        spell.SpellResult(level, player, staff, stats);
    }

    /**
     * 瞬发法术反射：
     * 1. 临时设置 Goety focus 为 focusStack
     * 2. 启动模拟使用状态
     * 3. 调用 SpellResult
     * 4. 清理状态并恢复原始 focus
     */
    public static void castSpell(Spell spell, ServerLevel level, ServerPlayer player, ItemStack focusStack, SpellStat stats) {
        // 1. 临时设置 Goety 使用的 focus
        temporarilySetGoetyFocus(player, focusStack);

        // 2. 创建带有 focus 附魔的假 DARK_WAND，同时设置模拟使用状态
        ItemStack fakeWand = createFakeWandWithEnchantments(focusStack);
        // A remaining count of 5 is enough to cover the single SpellResult call below. Because
        // start always returns true, the finally block always stops the simulation.
        boolean simulated = startSimulatingUsing(player, fakeWand, 5);

        // The fake wand is passed as the staff, so the spell reads the focus's enchantments from
        // it.
        try {
            // 3. 调用法术
            callSpellResult(spell, level, player, fakeWand, stats);
        } catch (Exception e) {
            // Any exception from the spell is logged and swallowed, and the cleanup below still
            // runs.
            GoetyGraeMod.LOGGER.error("[SpellReflector] 瞬发法术反射失败", e);
        } finally {
            // 4. 清理模拟使用状态
            if (simulated) {
                stopSimulatingUsing(player);
            }
            // 5. 恢复原始 focus
            restoreGoetyFocus(player);
        }
    }

    public static void temporarilySetGoetyFocus(ServerPlayer player, ItemStack newFocus) {
        UUID uuid = player.m_20148_();
        // As with the use state, only the first call per player saves, so nested calls keep the
        // earliest focus.
        if (!ORIGINAL_FOCUS_STACKS.containsKey(uuid)) {
            // 保存原始 focus（目前为空占位）
            ItemStack original = getGoetyFocus(player);
            ORIGINAL_FOCUS_STACKS.put(uuid, original.m_41777_());
        }
        setGoetyFocus(player, newFocus);
    }

    public static void restoreGoetyFocus(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // When nothing was saved, remove gives null and no restore is attempted.
        ItemStack original = ORIGINAL_FOCUS_STACKS.remove(uuid);
        if (original != null) {
            setGoetyFocus(player, original);
        }
    }

    // 占位实现：始终返回空物品
    private static ItemStack getGoetyFocus(ServerPlayer player) {
        ISoulEnergy cap = SEHelper.getCapability(player);
        if (cap != null) {
            cap.cooldowns();
            return ItemStack.f_41583_;
        }
        return ItemStack.f_41583_;
    }

    // 占位实现：暂不做任何事
    private static void setGoetyFocus(ServerPlayer player, ItemStack focusStack) {
    }

    // --- 通过反射读取 CooldownInstance 的 time 字段 ---
    public static int getCooldownRemaining(FocusCooldown.CooldownInstance instance) {
        // Returns 0 for a null instance, and also whenever the reflective read below fails. A
        // result of 0 can therefore mean either no time left or an unreadable field.
        if (instance == null) return 0;
        try {
            // getDeclaredField looks only at the runtime class. If there is no int field named
            // time there, it ends in the catch.
            Field field = instance.getClass().getDeclaredField("time");
            field.setAccessible(true);
            return field.getInt(instance);
        } catch (Exception e) {
            return 0;
        }
    }
}
