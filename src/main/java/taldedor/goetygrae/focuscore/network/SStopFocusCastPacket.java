/*
 * A server-to-client packet carrying one entity id as a four-byte int, which toBytes writes and
 * the buffer constructor reads back; handle passes that id to ClientChargeHandler.stopCharging on
 * the client's main thread.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.focuscore.client.ClientChargeHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SStopFocusCastPacket {

    private final int entityId;

    public SStopFocusCastPacket(int entityId) {
        this.entityId = entityId;
    }

    public SStopFocusCastPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 在客户端结束施法动画
            ClientChargeHandler.stopCharging(entityId);
        });
        ctx.get().setPacketHandled(true);
    }
}
