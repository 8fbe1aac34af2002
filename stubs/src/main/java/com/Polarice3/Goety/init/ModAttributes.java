// Stand-in for Goety's ModAttributes (com.Polarice3.Goety.init).
package com.Polarice3.Goety.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "goety");

    public static final RegistryObject<Attribute> COOLDOWN_DISCOUNT = ranged("cooldown_discount", 1.0);
    public static final RegistryObject<Attribute> SPELL_POTENCY = ranged("spell_potency", 1024.0);
    public static final RegistryObject<Attribute> ABYSS_POTENCY = ranged("abyss_potency", 1024.0);
    public static final RegistryObject<Attribute> FROST_POTENCY = ranged("frost_potency", 1024.0);
    public static final RegistryObject<Attribute> GEOMANCY_POTENCY = ranged("geomancy_potency", 1024.0);
    public static final RegistryObject<Attribute> NECROMANCY_POTENCY = ranged("necromancy_potency", 1024.0);
    public static final RegistryObject<Attribute> NETHER_POTENCY = ranged("nether_potency", 1024.0);
    public static final RegistryObject<Attribute> STORM_POTENCY = ranged("storm_potency", 1024.0);
    public static final RegistryObject<Attribute> VOID_POTENCY = ranged("void_potency", 1024.0);
    public static final RegistryObject<Attribute> WILD_POTENCY = ranged("wild_potency", 1024.0);
    public static final RegistryObject<Attribute> WIND_POTENCY = ranged("wind_potency", 1024.0);

    private static RegistryObject<Attribute> ranged(String name, double max) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute.name.goety." + name, 0.0, 0.0, max));
    }
}
