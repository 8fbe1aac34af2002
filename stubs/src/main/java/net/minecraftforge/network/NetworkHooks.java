// Stand-in for Forge's NetworkHooks (net.minecraftforge.network): opens a menu on both sides.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerId;

    /**
     * Builds the client menu and screen directly from a buffer copy, whereas Forge sends a packet;
     * ids come from a static counter, not the player's.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) player.f_36096_.m_6877_(player);
        int id = ++containerId;
        AbstractContainerMenu menu = provider.createMenu(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()).m_130083_(provider.getDisplayName());
        extraData.accept(buf);
        FriendlyByteBuf in = buf.copy();
        Component title = in.m_130238_();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu clientMenu = menu.getType().create(id, client.m_150109_(), in);
        clientMenu.copyFrom(menu);
        client.f_36096_ = clientMenu;
        Minecraft.m_91087_().setScreen(MenuScreens.create(menu.getType(), clientMenu, client.m_150109_(), title));
    }

    /**
     * Always null, unlike Forge.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return null; }
}
