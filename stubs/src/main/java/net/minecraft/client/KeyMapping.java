// Stand-in for Minecraft's KeyMapping (net.minecraft.client): a named key whose state follows the keyboard.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private boolean down;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        // Only the key code is kept; Minecraft also stores the name and category.
        this.key = new InputConstants.Key(keyCode);
    }

    public InputConstants.Key getKey() { return key; }

    public boolean m_90857_() { return down; }

    public static void set(int keyCode, boolean down) {
        for (KeyMapping m : ALL) if (m.key.m_84873_() == keyCode) m.down = down;
    }
}
