// Stand-in for Minecraft's HumanoidArm (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
