// Stand-in for Minecraft's FriendlyByteBuf (net.minecraft.network): packet bytes in a netty buffer.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf copy() { return new FriendlyByteBuf(source.copy()); }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    /**
     * Unlike Minecraft, there is no 2 MiB cap and no null result for a leading 0 byte.
     */
    public CompoundTag m_130260_() {
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            NbtIo.write(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * The length is a 4-byte int here; Minecraft prefixes strings with a VarInt.
     */
    public Component m_130238_() {
        byte[] bytes = new byte[readInt()];
        source.readBytes(bytes);
        return Component.Serializer.fromJson(new String(bytes, StandardCharsets.UTF_8));
    }

    public FriendlyByteBuf m_130083_(Component component) {
        byte[] bytes = Component.Serializer.toJson(component).getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }
}
