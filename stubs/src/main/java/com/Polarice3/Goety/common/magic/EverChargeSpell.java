// Stand-in for Goety's EverChargeSpell (com.Polarice3.Goety.common.magic).
package com.Polarice3.Goety.common.magic;

public abstract class EverChargeSpell extends Spell {
}
