// Stand-in for Minecraft's Items (net.minecraft.world.item): the vanilla items the host offers.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    private static final Map<String, Item> ALL = new LinkedHashMap<>();
    public static final Item AIR = item("air", 64), STICK = item("stick", 64);

    private static Item item(String name, int maxStackSize) {
        Item item = new Item(new Item.Properties().stacksTo(maxStackSize));
        ALL.put(name, item);
        return item;
    }

    /**
     * Items reach the registry only when this is called, whereas Minecraft's Items registers each
     * item as the class loads.
     */
    public static void bootstrap() {
        ALL.forEach((name, item) -> ForgeRegistries.ITEMS.register(new ResourceLocation(name), item));
    }
}
