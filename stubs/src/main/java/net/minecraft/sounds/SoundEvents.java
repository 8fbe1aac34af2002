// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11862_ = new SoundEvent();
}
