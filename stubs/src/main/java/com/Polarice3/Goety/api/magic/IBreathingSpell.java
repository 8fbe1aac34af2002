// Stand-in for Goety's IBreathingSpell (com.Polarice3.Goety.api.magic).
package com.Polarice3.Goety.api.magic;

public interface IBreathingSpell {
}
