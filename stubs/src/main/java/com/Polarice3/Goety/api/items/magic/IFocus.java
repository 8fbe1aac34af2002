// Stand-in for Goety's IFocus (com.Polarice3.Goety.api.items.magic).
package com.Polarice3.Goety.api.items.magic;

import com.Polarice3.Goety.api.magic.ISpell;

public interface IFocus {
    ISpell getSpell();
}
