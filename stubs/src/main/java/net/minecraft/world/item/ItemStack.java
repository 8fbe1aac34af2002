// Stand-in for Minecraft's ItemStack (net.minecraft.world.item): an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0), f_41583_ = EMPTY;
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag t) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.getString("id")));
        if (item == null) return EMPTY;
        ItemStack s = new ItemStack(item, t.m_128451_("Count"));
        if (t.m_128441_("tag")) s.tag = t.m_128469_("tag").m_6426_();
        return s;
    }

    public CompoundTag save(CompoundTag t) {
        t.putString("id", ForgeRegistries.ITEMS.getKey(getItem()).toString());
        t.putByte("Count", (byte) count);
        if (tag != null) t.m_128365_("tag", tag.m_6426_());
        return t;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }

    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public ItemStack split(int n) {
        int i = Math.min(n, getCount());
        ItemStack s = m_41777_();
        s.setCount(i);
        shrink(i);
        return s;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.m_6426_();
        return s;
    }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public Component m_41786_() { return Component.m_237115_(getItem().getDescriptionId()); }

    public int getEnchantmentLevel(Enchantment enchantment) { return EnchantmentHelper.m_44843_(enchantment, this); }

    /**
     * Compares item and tag only, whereas Forge's version also requires the two stacks'
     * capabilities to be compatible.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag); }
}
