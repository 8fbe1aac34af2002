/*
 * A client-to-server packet with no payload, so the buffer constructor and toBytes are empty;
 * handle queues FocusChargeManager.startCharging for the sending player on the server's main
 * thread.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.focuscore.mechanic.FocusChargeManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * C -> S: 按下施法键，开始施放当前槽位的聚晶。
 */
public class CStartFocusCastPacket {

    public CStartFocusCastPacket() {
    }

    public CStartFocusCastPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null unless a player's connection sent the packet, and in that case
            // nothing starts.
            if (player == null) return;
            FocusChargeManager.startCharging(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
