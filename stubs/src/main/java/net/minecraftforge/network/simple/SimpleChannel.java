// Stand-in for Forge's SimpleChannel (net.minecraftforge.network.simple): every message crosses as bytes, at once.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    /**
     * No packet is sent: the handler runs at once on the calling thread, whereas Forge sends a
     * packet and runs consumerMainThread handlers on the receiver's main thread.
     */
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().serverPlayer()); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Only the local player is tested, and the handler gets a null sender.
        if (player != null && target.reaches().test(player)) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> out = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()).writeInt(out.id);
        out.encoder.accept(message, buf);
        FriendlyByteBuf in = buf.copy();
        MessageBuilder<Object> handler = (MessageBuilder<Object>) messages.get(in.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        handler.consumer.accept(handler.decoder.apply(in), () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(id, this);
            channel.byType.put(type, this);
        }
    }
}
