// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player): the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * Built from a level, UUID and name, whereas the game's constructor also takes the client,
     * connection and stats.
     */
    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().f_91065_.addMessage(message, actionBar);
    }
}
