// Stand-in for Minecraft's CreativeModeTab (net.minecraft.world.item): title, icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.title; }
    public List<ItemStack> getDisplayItems() {
        Output o = new Output();
        // Runs the item generator anew on each call with null parameters, whereas Minecraft's tab
        // returns a list built once from real display parameters.
        builder.items.accept(null, o);
        return o.items;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private BiConsumer<Object, Output> items;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(BiConsumer<Object, Output> items) {
            this.items = items;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public static class Output {
        private final List<ItemStack> items = new ArrayList<>();

        public void m_246326_(Item item) { items.add(new ItemStack(item)); }
    }
}
