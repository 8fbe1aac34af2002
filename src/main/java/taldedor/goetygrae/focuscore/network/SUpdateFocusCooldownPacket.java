/*
 * Server-to-client update of one focus slot's cooldown. It carries the slot index and the cooldown
 * as two ints and, on the client only, stores them in StageClientCache through
 * setActiveFocusCooldown. On a dedicated server the handler changes nothing.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.StageClientCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SUpdateFocusCooldownPacket {

    private final int slot;
    private final int cooldown;

    public SUpdateFocusCooldownPacket(int slot, int cooldown) {
        this.slot = slot;
        this.cooldown = cooldown;
    }

    public SUpdateFocusCooldownPacket(FriendlyByteBuf buf) {
        this.slot = buf.readInt();
        this.cooldown = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(slot);
        buf.writeInt(cooldown);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // unsafeRunWhenOn keeps the client-only cache call from running on a server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    StageClientCache.setActiveFocusCooldown(this.slot, this.cooldown)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
