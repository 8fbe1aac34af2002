/*
 * Mixin accessor that gets and sets LivingEntity's useItem and useItemRemaining fields.
 * SpellReflector casts a player to it to fake an item use that is in progress.
 */
package taldedor.goetygrae.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {

    @Accessor("useItem")
    ItemStack getUseItem();

    @Accessor("useItem")
    void setUseItem(ItemStack stack);

    @Accessor("useItemRemaining")
    int getUseItemRemaining();

    @Accessor("useItemRemaining")
    void setUseItemRemaining(int remaining);
}
