// Stand-in for Goety's ISpell (com.Polarice3.Goety.api.magic).
package com.Polarice3.Goety.api.magic;

public interface ISpell {
    SpellType getSpellType();
}
