// Stand-in for Minecraft's MobEffect (net.minecraft.world.effect).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public String getDescriptionId() { return ForgeRegistries.MOB_EFFECTS.getKey(this).toLanguageKey("effect"); }
}
