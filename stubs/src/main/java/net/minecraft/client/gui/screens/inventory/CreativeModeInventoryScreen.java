// Stand-in for Minecraft's CreativeModeInventoryScreen (net.minecraft.client.gui.screens.inventory): named as a type only.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class CreativeModeInventoryScreen extends Screen {
    private CreativeModeInventoryScreen() { super(null); }
}
