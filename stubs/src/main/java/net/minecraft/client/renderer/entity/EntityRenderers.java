// Stand-in for Minecraft's EntityRenderers (net.minecraft.client.renderer.entity): renderer providers by entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Builds a new renderer with an empty context on each call, whereas the game builds them all
     * once when resources reload.
     */
    public static EntityRenderer<?> create(EntityType<?> type) {
        EntityRendererProvider<?> p = PROVIDERS.get(type);
        return p == null ? null : p.create(new EntityRendererProvider.Context());
    }
}
