// Stand-in for Minecraft's Registry (net.minecraft.core): values by key, as holders.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A concrete class here, whereas in the game Registry is an interface.
 */
public class Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new HashMap<>();

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        Holder.Reference<T> h = entries.get(key.location());
        if (h == null) throw new IllegalStateException("Missing key in " + key.registry() + ": " + key.location());
        return h;
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return m_246971_(key); }

    public void register(ResourceKey<T> key, T value) { entries.put(key.location(), new Holder.Reference<>(key, value)); }
}
