// Stand-in for Goety's ModItems (com.Polarice3.Goety.common.items): the dark wand and the foci.
package com.Polarice3.Goety.common.items;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.magic.spells.BasicSpell;
import com.Polarice3.Goety.common.magic.spells.CorruptedBeamSpell;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "goety");

    public static final RegistryObject<Item> DARK_WAND = ITEMS.register("dark_wand", () -> new Item(new Item.Properties().stacksTo(1)));

    static {
        for (SpellType type : SpellType.values()) {
            for (int tier = 1; tier <= 4; tier++) {
                int t = tier;
                ITEMS.register(type.getBaseName() + "_focus_" + t, () -> new MagicFocus(new BasicSpell(type, 10 * t, 100 * t)));
            }
        }
        ITEMS.register("corrupted_beam_focus", () -> new MagicFocus(new CorruptedBeamSpell()));
    }
}
