// Stand-in for Goety's WandUtil (com.Polarice3.Goety.utils): reads the focus enchantments of the item in the caster's main hand.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.common.enchantments.ModEnchantments;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class WandUtil {
    public static boolean enchantedFocus(LivingEntity caster) {
        return !EnchantmentHelper.m_44831_(caster.m_21205_()).isEmpty();
    }

    public static int getPotencyLevel(LivingEntity caster) {
        return EnchantmentHelper.m_44843_(ModEnchantments.POTENCY.get(), caster.m_21205_());
    }
}
