/*
 * Declares the mod's entity-type registry under the goetygrae namespace and the echo entity type,
 * built from EchoEntity's constructor in the MISC category with a 3.0 by 3.0 size and further
 * builder settings.
 */
package taldedor.goetygrae.entity;

import taldedor.goetygrae.focuscore.entity.EchoEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "goetygrae");
    
    // 回响实体类型
    public static final RegistryObject<EntityType<EchoEntity>> ECHO_ENTITY = 
            ENTITY_TYPES.register("echo_entity", () -> 
                    EntityType.Builder.<EchoEntity>m_20704_(EchoEntity::new, MobCategory.MISC)
                            .m_20699_(3.0f, 3.0f)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("echo_entity")
            );
    
    /**
     * Must be called with the mod event bus, or the deferred entries such as ECHO_ENTITY are never
     * created.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
