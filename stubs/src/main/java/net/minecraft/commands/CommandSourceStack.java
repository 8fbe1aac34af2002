// Stand-in for Minecraft's CommandSourceStack (net.minecraft.commands).
package net.minecraft.commands;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.util.function.Supplier;

public class CommandSourceStack {
    private static final Logger LOGGER = LogManager.getLogger();
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel, String name) {
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(player, server, level, name);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_81352_(Component message) {
        // The failure is marked red by a § prefix here; Minecraft sets a red style on the
        // component.
        send(Component.m_237113_("§c" + message.getString()));
    }

    // The success goes to the source; with broadcastToAdmins the server log records it as Minecraft does ("[Dev: ...]").
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        send(text);
        if (broadcastToAdmins && player != null) LOGGER.info("[{}: {}]", name, Font.strip(text.getString()));
    }

    private void send(Component message) {
        if (player != null) player.m_213846_(message);
        else LOGGER.info(Font.strip(message.getString()));
    }
}
