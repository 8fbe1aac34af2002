// Stand-in for Minecraft's ParticleTypes (net.minecraft.core.particles): the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123771_ = new SimpleParticleType(), f_123760_ = new SimpleParticleType();
}
