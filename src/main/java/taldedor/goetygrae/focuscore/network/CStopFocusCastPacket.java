/*
 * A client-to-server packet with no payload whose handle queues FocusChargeManager.stopCharging
 * for the sending player on the server's main thread; the empty constructor and toBytes mean
 * nothing is serialized.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.focuscore.mechanic.FocusChargeManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * C -> S: 松开施法键，停止施法。
 */
public class CStopFocusCastPacket {

    public CStopFocusCastPacket() {
    }

    public CStopFocusCastPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            FocusChargeManager.stopCharging(player);
        });
        // This is set before the queued work runs, because enqueueWork only schedules it.
        ctx.get().setPacketHandled(true);
    }
}
