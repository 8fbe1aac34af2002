// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds); the host plays no sound.
package net.minecraft.sounds;

public class SoundEvent {
}
