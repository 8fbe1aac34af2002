// Stand-in for Minecraft's InputConstants (com.mojang.blaze3d.platform): key codes and the keyboard state.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    private static final Set<Integer> DOWN = new HashSet<>();

    public enum Type { KEYSYM }

    public static final class Key {
        private final int value;

        public Key(int value) { this.value = value; }

        public int m_84873_() { return value; }
    }

    /**
     * Ignores window and reads DOWN, which only set() fills; Minecraft asks GLFW instead.
     */
    public static boolean m_84830_(long window, int key) { return DOWN.contains(key); }

    public static void set(int key, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
    }
}
