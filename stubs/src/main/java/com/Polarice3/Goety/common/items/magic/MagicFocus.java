// Stand-in for Goety's MagicFocus (com.Polarice3.Goety.common.items.magic): a focus item holding one spell.
package com.Polarice3.Goety.common.items.magic;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.api.magic.ISpell;
import net.minecraft.world.item.Item;

public class MagicFocus extends Item implements IFocus {
    private final ISpell spell;

    public MagicFocus(ISpell spell) {
        super(new Item.Properties().stacksTo(1));
        this.spell = spell;
    }

    public ISpell getSpell() {
        return spell;
    }
}
