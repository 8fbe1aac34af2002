// Stand-in for Minecraft's AttributeMap: an entity's attribute instances, made on demand at the attribute's default.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeInstance getInstance(Attribute attribute) { return instances.computeIfAbsent(attribute, AttributeInstance::new); }
    public Collection<AttributeInstance> getInstances() { return instances.values(); }
}
