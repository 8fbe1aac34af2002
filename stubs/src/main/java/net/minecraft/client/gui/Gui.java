// Stand-in for Minecraft's Gui (net.minecraft.client.gui): keeps the chat and the action bar, and prints them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Gui {
    public final List<String> chat = new ArrayList<>();
    public String actionBar;

    public void addMessage(Component message, boolean actionBar) {
        String text = Font.strip(message.getString());
        if (actionBar) this.actionBar = text; else chat.add(text);
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + text);
    }
}
