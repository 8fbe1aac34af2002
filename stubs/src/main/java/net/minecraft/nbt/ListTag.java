// Stand-in for Minecraft's ListTag (net.minecraft.nbt).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) {
        // An out-of-range index throws here, whereas the game returns an empty compound.
        return get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : this) l.add(t.m_6426_());
        return l;
    }
}
