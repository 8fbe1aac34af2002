// Stand-in for Minecraft's ClientGamePacketListener (net.minecraft.network.protocol.game).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
