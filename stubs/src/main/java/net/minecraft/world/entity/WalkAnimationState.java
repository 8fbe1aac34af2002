// Stand-in for Minecraft's WalkAnimationState (net.minecraft.world.entity): the limb swing position, advanced by distance walked.
package net.minecraft.world.entity;

public class WalkAnimationState {
    float position;

    public float m_267590_(float partialTick) {
        return position;
    }
}
