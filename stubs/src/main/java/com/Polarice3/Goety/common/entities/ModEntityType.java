// Stand-in for Goety's ModEntityType (com.Polarice3.Goety.common.entities).
package com.Polarice3.Goety.common.entities;

import com.Polarice3.Goety.common.entities.projectiles.CorruptedBeam;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityType {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "goety");

    public static final RegistryObject<EntityType<CorruptedBeam>> CORRUPTED_BEAM = ENTITY_TYPES.register("corrupted_beam",
            () -> EntityType.Builder.<CorruptedBeam>m_20704_(CorruptedBeam::new, MobCategory.MISC).m_20712_("corrupted_beam"));
}
