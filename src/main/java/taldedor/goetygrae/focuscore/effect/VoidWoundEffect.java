/*
 * Status effect that, once a second while active, hurts the affected living entity on the server
 * for 1% of its maximum health. The damage uses the out_of_world damage type, which is looked up
 * in the level's registry on each pulse. The duration check below decides which ticks get this
 * damage pass.
 */
package taldedor.goetygrae.focuscore.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class VoidWoundEffect extends MobEffect {

    public VoidWoundEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().f_46443_) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                // Calculate 1% of max health per second
                float maxHealth = entity.m_21233_();
                // For a maximum health of 20 this gives 0.2 damage per pulse, or 4 over a
                // 20-second effect.
                float damage = maxHealth * 0.01f;
                
                // Deal void damage
                Holder<DamageType> voidType = serverLevel.m_9598_()
                    .m_175515_(Registries.f_268580_)
                    .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, 
                        ResourceLocation.m_135820_("minecraft:out_of_world")));
                
                entity.m_6469_(
                    new DamageSource(voidType),
                    damage
                );
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Duration counts down in ticks, so this is true on every 20th tick, for example at 200,
        // 180 and 160.
        return duration % 20 == 0; // Apply effect every second
    }
}
