// Stand-in for Minecraft's Button (net.minecraft.client.gui.components): named as a type only.
package net.minecraft.client.gui.components;

public class Button {
}
