// Stand-in for the Goety mod class (com.Polarice3.Goety): registers what GoetyGrae uses.
package com.Polarice3.Goety;

import com.Polarice3.Goety.common.enchantments.ModEnchantments;
import com.Polarice3.Goety.common.entities.ModEntityType;
import com.Polarice3.Goety.common.items.ModItems;
import com.Polarice3.Goety.init.ModAttributes;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("goety")
public class Goety {
    public Goety() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        ModEnchantments.ENCHANTMENTS.register(bus);
        ModAttributes.ATTRIBUTES.register(bus);
        ModEntityType.ENTITY_TYPES.register(bus);
        RegistryAccess.BUILTIN.m_175515_(Registries.f_268580_).register(
                ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("goety", "voided")), new DamageType("goety.voided", 0.1F));
    }
}
