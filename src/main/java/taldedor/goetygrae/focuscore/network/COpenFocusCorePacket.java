/*
 * Client-to-server request with no payload that opens the focus core menu for the sending player.
 * The server-side handle() runs its work on the main thread through enqueueWork and checks that
 * there is a sender. It then hands Forge a menu provider that builds a FocusCoreContainer for that
 * player.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.focuscore.FocusCoreContainer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * C -> S: 请求打开焦点核心 GUI。
 */
public class COpenFocusCorePacket {

    public COpenFocusCorePacket() {
    }

    /**
     * Decoding constructor; the payload is empty, so nothing is read, matching toBytes, which
     * writes nothing.
     */
    public COpenFocusCorePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                GoetyGraeMod.LOGGER.error("[COpenFocusCorePacket] Player is null!");
                return;
            }

            GoetyGraeMod.LOGGER.info("[COpenFocusCorePacket] Opening focus core GUI for player: {}", player.m_7755_().getString());

            // 使用 MenuProvider 来创建容器
            try {
                // The factory ignores its own player arguments and uses the captured sender
                // instead; the extra-data writer is empty, so the client receives no additional
                // bytes with the screen.
                NetworkHooks.openScreen(player, new SimpleMenuProvider(
                        (windowId, playerInv, p) -> new FocusCoreContainer(windowId, player),
                        Component.m_237115_("container.goetygrae.focus_core")
                ), buf -> {
                    // 可以在这里写入额外数据
                });
                GoetyGraeMod.LOGGER.info("[COpenFocusCorePacket] Screen opened successfully");
            } catch (Exception e) {
                GoetyGraeMod.LOGGER.error("[COpenFocusCorePacket] Failed to open screen", e);
            }
        });
        // Marked handled at once, before the queued work runs; an exception while opening the
        // screen is only logged.
        ctx.get().setPacketHandled(true);
    }
}
