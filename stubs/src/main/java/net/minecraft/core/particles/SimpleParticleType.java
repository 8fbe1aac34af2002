// Stand-in for Minecraft's SimpleParticleType (net.minecraft.core.particles).
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
