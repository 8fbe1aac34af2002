// Stand-in for Minecraft's OwnableEntity (net.minecraft.world.entity).
package net.minecraft.world.entity;

public interface OwnableEntity {
    LivingEntity getOwner();
}
