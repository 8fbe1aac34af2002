// Stand-in for Minecraft's CompoundTag (net.minecraft.nbt).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    final Map<String, Object> tags = new TreeMap<>();

    private Number num(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public void m_128473_(String key) { tags.remove(key); }

    public void m_128405_(String key, int v) { tags.put(key, v); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public int getInt(String key) { return m_128451_(key); }

    public void putByte(String key, byte v) { tags.put(key, v); }
    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }

    public void m_128350_(String key, float v) { tags.put(key, v); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public void putDouble(String key, double v) { tags.put(key, v); }
    public double m_128459_(String key) { return num(key).doubleValue(); }

    public void putString(String key, String v) { tags.put(key, v); }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public boolean m_128403_(String key) { return tags.get(key) instanceof int[] a && a.length == 4; }
    public UUID m_128342_(String key) {
        int[] a = (int[]) tags.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public UUID getUUID(String key) { return m_128342_(key); }

    public void m_128365_(String key, Tag v) { tags.put(key, v); }
    public void put(String key, Tag v) { m_128365_(key, v); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(String key) { return m_128469_(key); }
    /**
     * The type argument is ignored here; Minecraft returns an empty list when a non-empty list's
     * element type differs from it.
     */
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }

    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return c;
    }

    /**
     * UUID int arrays compare by reference here, so equal UUIDs stored separately make unequal
     * tags; Minecraft compares array contents.
     */
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }

    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> j.add(k + ":" + (v instanceof String s ? '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'
                : v instanceof Byte ? v + "b" : v instanceof Float ? v + "f" : v instanceof Double ? v + "d"
                : v instanceof int[] a ? Arrays.stream(a).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]")) : v)));
        return j.toString();
    }
}
