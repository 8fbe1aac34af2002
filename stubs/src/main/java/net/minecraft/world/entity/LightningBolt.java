// Stand-in for Minecraft's LightningBolt (net.minecraft.world.entity): strikes once, hurting living things nearby for 5, then goes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (level().isClientSide) return;
        DamageSource source = new DamageSource(level().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.LIGHTNING_BOLT));
        for (LivingEntity e : level().m_45976_(LivingEntity.class, getBoundingBox().m_82400_(3))) e.hurt(source, 5);
        m_146870_();
    }
}
