// Stand-in for Goety's ModEnchantments (com.Polarice3.Goety.common.enchantments).
package com.Polarice3.Goety.common.enchantments;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "goety");

    public static final RegistryObject<Enchantment> SOUL_EATER = ENCHANTMENTS.register("soul_eater", Enchantment::new);
    public static final RegistryObject<Enchantment> POTENCY = ENCHANTMENTS.register("potency", Enchantment::new);
    public static final RegistryObject<Enchantment> RANGE = ENCHANTMENTS.register("range", Enchantment::new);
    public static final RegistryObject<Enchantment> BURNING = ENCHANTMENTS.register("burning", Enchantment::new);
    public static final RegistryObject<Enchantment> DURATION = ENCHANTMENTS.register("duration", Enchantment::new);
}
