// Stand-in for Minecraft's Mth (net.minecraft.util).
package net.minecraft.util;

public class Mth {
    public static float m_14089_(float v) { return (float) Math.cos(v); }
}
