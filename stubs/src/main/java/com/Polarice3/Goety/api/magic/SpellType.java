// Stand-in for Goety's SpellType (com.Polarice3.Goety.api.magic).
package com.Polarice3.Goety.api.magic;

import java.util.Locale;

public enum SpellType {
    NONE, NECROMANCY, NETHER, FROST, WILD, STORM, GEOMANCY, VOID, ABYSS, WIND, ILL;

    public String getBaseName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
