// Stand-in for Minecraft's EnchantmentHelper: enchantments as the stack tag's "Enchantments" list of {id, lvl}.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // Reads only the Enchantments list, so an enchanted book gives none here, whereas
            // Minecraft reads a book's StoredEnchantments.
            for (Tag t : tag.getList("Enchantments", Tag.TAG_COMPOUND)) {
                CompoundTag c = (CompoundTag) t;
                Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(c.getString("id")));
                if (e != null) map.put(e, c.m_128451_("lvl"));
            }
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            CompoundTag c = new CompoundTag();
            c.putString("id", ForgeRegistries.ENCHANTMENTS.getKey(e).toString());
            c.m_128405_("lvl", lvl);
            list.add(c);
        });
        if (!list.isEmpty()) stack.getOrCreateTag().m_128365_("Enchantments", list);
        else if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Enchantments");
    }
}
