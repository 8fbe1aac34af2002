// Stand-in for Minecraft's Font (net.minecraft.client.gui): the default font's advances, § codes taking no room.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    private static final String ASCII = "42466662444626266666666666225656766666666466666666666666666464663666665662653666666646666664247";
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++; else w += width(text.charAt(i));
        }
        return w;
    }

    public int m_92852_(Component text) { return m_92895_(text.getString()); }

    /**
     * Outside printable ASCII every char counts as 9 wide, unlike the game, which measures each
     * glyph.
     */
    static int width(char c) { return c >= 32 && c < 127 ? ASCII.charAt(c - 32) - '0' : 9; }

    public static String strip(String text) { return text.replaceAll("§.?", ""); }
}
