/*
 * Server-to-client notice that starts a spell animation for a player on the receiving client. It
 * carries an entity id and a duration as two ints, and the handler passes both to
 * SpellAnimationHandler on the client's main thread.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.focuscore.client.SpellAnimationHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * 触发客户端播放法术动画。
 */
public class SPlaySpellAnimationPacket {

    private final int playerId;
    private final int duration;

    /**
     * Stores the int from player.m_19879_() instead of the player, since only that id goes over
     * the wire.
     */
    public SPlaySpellAnimationPacket(Player player, int duration) {
        this.playerId = player.m_19879_();
        this.duration = duration;
    }

    public SPlaySpellAnimationPacket(FriendlyByteBuf buf) {
        this.playerId = buf.readInt();
        this.duration = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(playerId);
        buf.writeInt(duration);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            SpellAnimationHandler.startAnimation(playerId, duration);
        });
        ctx.get().setPacketHandled(true);
    }
}
