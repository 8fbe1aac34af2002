// Stand-in for Minecraft's Enchantment (net.minecraft.world.item.enchantment); registered in ForgeRegistries.ENCHANTMENTS.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
