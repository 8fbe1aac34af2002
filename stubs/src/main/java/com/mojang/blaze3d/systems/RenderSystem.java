// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems): blending and the shader colour.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static final float[] COLOR = {1, 1, 1, 1};

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        COLOR[0] = r; COLOR[1] = g; COLOR[2] = b; COLOR[3] = a;
    }

    public static float[] getShaderColor() { return COLOR; }
}
