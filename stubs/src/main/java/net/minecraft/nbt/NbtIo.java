// Stand-in for Minecraft's NbtIo (net.minecraft.nbt): the binary NBT format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        write((Object) tag, out);
    }

    /**
     * The root type byte and name are skipped and a compound is assumed; Minecraft throws
     * IOException when the root is not a compound.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        in.readByte();
        in.readUTF();
        return (CompoundTag) read(10, in);
    }

    /**
     * Long, short, byte-array and long-array tags are not supported here; any other value gets id
     * 11.
     */
    private static int id(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof Double ? 6
                : v instanceof String ? 8 : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : 11;
    }

    private static void write(Object v, DataOutput out) throws IOException {
        switch (id(v)) {
            case 1 -> out.writeByte((Byte) v);
            case 3 -> out.writeInt((Integer) v);
            case 5 -> out.writeFloat((Float) v);
            case 6 -> out.writeDouble((Double) v);
            case 8 -> out.writeUTF((String) v);
            case 9 -> {
                ListTag l = (ListTag) v;
                out.writeByte(l.isEmpty() ? 0 : id(l.get(0)));
                out.writeInt(l.size());
                for (Tag t : l) write(t, out);
            }
            case 10 -> {
                for (Map.Entry<String, Object> e : ((CompoundTag) v).tags.entrySet()) {
                    out.writeByte(id(e.getValue()));
                    out.writeUTF(e.getKey());
                    write(e.getValue(), out);
                }
                out.writeByte(0);
            }
            default -> {
                int[] a = (int[]) v;
                out.writeInt(a.length);
                for (int i : a) out.writeInt(i);
            }
        }
    }

    private static Object read(int id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> in.readByte();
            case 3 -> in.readInt();
            case 5 -> in.readFloat();
            case 6 -> in.readDouble();
            case 8 -> in.readUTF();
            case 9 -> {
                int type = in.readByte();
                ListTag l = new ListTag();
                for (int n = in.readInt(); n > 0; n--) l.add((Tag) read(type, in));
                yield l;
            }
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (int t; (t = in.readByte()) != 0; ) c.tags.put(in.readUTF(), read(t, in));
                yield c;
            }
            default -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield a;
            }
        };
    }
}
