/*
 * A beneficial MobEffect coloured 0x3FB8AF whose overridden hooks are inert: m_6742_ does nothing
 * and m_6584_ returns false for every input.
 */
package taldedor.goetygrae.focuscore.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SoulStrikeEffect extends MobEffect {

    public SoulStrikeEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x3FB8AF);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {}

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
