// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource): a damage type, direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Entity m_7639_() { return causing; }
    public Entity getEntity() { return m_7639_(); }
    public Entity m_7640_() { return direct; }
    public Entity getDirectEntity() { return m_7640_(); }
    public boolean is(ResourceKey<DamageType> key) { return type instanceof Holder.Reference<DamageType> r && r.key().equals(key); }
}
