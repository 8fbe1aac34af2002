/*
 * Lists the twelve focus-core categories, each with a Chinese display name. fromItem maps an item
 * to a category by reading the spell of a fresh single stack of that item and switching on its
 * spell type. The mapping does not follow the names: ILL maps to DOOM, GEOMANCY maps to
 * DIVINATION, and every unlisted spell type falls back to MAGIC. A null item, a missing spell or a
 * null spell type returns null.
 */
package taldedor.goetygrae.focuscore;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.magic.Spell;

import taldedor.goetygrae.focuscore.util.SpellReflector;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum FocusCoreType {
    VOID("虚空"),
    NETHER("下界"),
    MAGIC("魔法"),
    NECROMANCY("死灵"),
    ABYSS("深渊"),
    STORM("风暴"),
    FROST("霜冻"),
    DOOM("灾厄"),
    WILD("荒野"),
    WIND("烈风"),
    DIVINATION("占卜"),
    GEOMANCY("大地");

    public final String chineseName;

    FocusCoreType(String chineseName) {
        this.chineseName = chineseName;
    }

    public static FocusCoreType fromItem(Item item) {
        if (item == null) return null;
        Spell spell = SpellReflector.getSpellFromFocus(new ItemStack(item));
        if (spell == null) return null;

        SpellType spellType = spell.getSpellType();
        if (spellType == null) return null;
        return switch (spellType) {
            case VOID -> VOID;
            case NETHER -> NETHER;
            case NECROMANCY -> NECROMANCY;
            case ABYSS -> ABYSS;
            case STORM -> STORM;
            case FROST -> FROST;
            case WILD -> WILD;
            case WIND -> WIND;
            case ILL -> DOOM;
            case GEOMANCY -> DIVINATION;
            default -> MAGIC;
        };
    }
}
