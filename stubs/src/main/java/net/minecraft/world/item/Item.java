// Stand-in for Minecraft's Item (net.minecraft.world.item).
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    public String getDescriptionId() { return ForgeRegistries.ITEMS.getKey(this).toLanguageKey("item"); }
    public int getMaxStackSize() { return maxStackSize; }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int n) {
            maxStackSize = n;
            return this;
        }
    }
}
