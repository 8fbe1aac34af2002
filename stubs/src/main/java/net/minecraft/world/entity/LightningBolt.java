// Stand-in for Minecraft's LightningBolt (net.minecraft.world.entity): strikes once, hurting living things nearby for 5 (each posts Forge's EntityStruckByLightningEvent first), then goes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setCause(ServerPlayer cause) {
        this.cause = cause;
    }

    public ServerPlayer getCause() {
        return cause;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (level().isClientSide) return;
        DamageSource source = new DamageSource(level().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.LIGHTNING_BOLT));
        // Only living entities within 3 blocks are hit, and nothing is set on fire; Minecraft's
        // bolt also lights fires and strikes non-living entities.
        for (LivingEntity e : level().m_45976_(LivingEntity.class, getBoundingBox().m_82400_(3)))
            if (!MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(e, this))) e.hurt(source, 5);
        m_146870_();
    }
}
