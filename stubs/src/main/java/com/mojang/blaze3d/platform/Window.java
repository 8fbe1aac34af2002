// Stand-in for Minecraft's Window (com.mojang.blaze3d.platform): a fixed 1280x720 GUI-scaled window.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Always 1, where Minecraft returns the GLFW window handle.
     */
    public long m_85439_() { return 1L; }

    public int m_85445_() { return 1280; }

    public int m_85446_() { return 720; }
}
