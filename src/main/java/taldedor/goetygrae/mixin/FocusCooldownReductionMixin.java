/*
 * Takes over Goety's FocusCooldown.addCooldown by cancelling every call at its head and storing
 * the cooldown here instead. A focus whose spell has a type gets a shorter cooldown according to
 * how many focuses in the player's FocusCoreInventory hold spells of that same type. Other items,
 * focuses without a spell, and spells without a type keep the full value. Every path except the
 * early return puts a new CooldownInstance into the shadowed cooldowns map and then calls
 * onCooldownStarted with the value actually stored.
 */
package taldedor.goetygrae.mixin;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.capabilities.soulenergy.FocusCooldown;

import java.util.Map;

import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FocusCooldown.class, remap = false, priority = -3000)
public abstract class FocusCooldownReductionMixin {

    @Shadow
    public Map<Item, FocusCooldown.CooldownInstance> cooldowns;

    @Shadow
    protected abstract void onCooldownStarted(Player player, Item item, int coolDown);

    @Inject(method = "addCooldown", at = @At("HEAD"), cancellable = true)
    private void overrideAddCooldown(Player player, Level level, Item item, int coolDown, CallbackInfo ci) {
        // 取消原方法，完全由我们接管冷却设置逻辑
        ci.cancel();

        // The original is already cancelled, so when this check returns, no cooldown is recorded
        // at all.
        if (level.m_5776_()) return;

        if (item instanceof IFocus focus) {
            ISpell spell = focus.getSpell();
            if (spell == null) {
                cooldowns.put(item, new FocusCooldown.CooldownInstance(coolDown));
                this.onCooldownStarted(player, item, coolDown);
                return;
            }
            SpellType spellType = spell.getSpellType();
            if (spellType == null) {
                cooldowns.put(item, new FocusCooldown.CooldownInstance(coolDown));
                this.onCooldownStarted(player, item, coolDown);
                return;
            }

            FocusCoreInventory inv = FocusCoreData.getInventory(player);
            // Counts slots, not distinct spells, and includes the casting focus itself if it sits
            // in the inventory.
            int sameTypeCount = 0;
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus otherFocus) {
                    ISpell otherSpell = otherFocus.getSpell();
                    if (otherSpell != null && otherSpell.getSpellType() == spellType) {
                        sameTypeCount++;
                    }
                }
            }

            float multiplier = 1.0f;
            // Four or more matches give 0.4, two or three give 0.6, and zero or one leave the
            // cooldown unchanged.
            if (sameTypeCount >= 4) {
                multiplier = 0.4f;
            } else if (sameTypeCount >= 2) {
                multiplier = 0.6f;
            }

            // The result is floored; for example a cooldown of 100 with 3 matches gives 60, and 7
            // with 2 matches gives 4.2, which floors to 4.
            int adjustedCoolDown = (int) Math.floor(coolDown * multiplier);

            cooldowns.put(item, new FocusCooldown.CooldownInstance(adjustedCoolDown));
            this.onCooldownStarted(player, item, adjustedCoolDown);
        } else {
            // 非 IFocus 的物品，直接设置冷却
            cooldowns.put(item, new FocusCooldown.CooldownInstance(coolDown));
            this.onCooldownStarted(player, item, coolDown);
        }
    }
}
