/*
 * Server-to-client packet that starts the local charge animation when a focus cast begins. It
 * sends the casting entity's id and the total charge time as two ints, which are read back in the
 * same order. The handler forwards them to ClientChargeHandler.startCharging on the client's main
 * thread.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.focuscore.client.ClientChargeHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 用于在法术释放开始时，通知客户端启动本地动画。
 */
public class SStartFocusCastPacket {

    private final int entityId;
    private final int totalChargeTime;

    public SStartFocusCastPacket(int entityId, int totalChargeTime) {
        this.entityId = entityId;
        this.totalChargeTime = totalChargeTime;
    }

    public SStartFocusCastPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.totalChargeTime = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(totalChargeTime);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 在客户端的正确线程上执行
            ClientChargeHandler.startCharging(entityId, totalChargeTime);
        });
        ctx.get().setPacketHandled(true);
    }
}
