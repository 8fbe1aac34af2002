// Stand-in for Minecraft's PlayerList (net.minecraft.server.players): joining and respawning as Forge does.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.m_7755_().getString().equals(name)) return p;
        return null;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Always treated as a death (the Clone event's wasDeath is true) and placed in the level from
     * m_129783_; Minecraft takes a flag for leaving the End and uses the player's respawn
     * dimension.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        players.remove(old);
        old.m_146870_();
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_20148_(), old.m_7755_().getString());
        player.m_20234_(old.m_19879_());
        CompoundTag persisted = old.getPersistentData().m_128469_("PlayerPersisted");
        if (!persisted.m_128456_()) player.getPersistentData().m_128365_("PlayerPersisted", persisted.m_6426_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        players.add(player);
        player.level().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
