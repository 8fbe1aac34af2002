// Stand-in for Goety's IChargingSpell (com.Polarice3.Goety.api.magic).
package com.Polarice3.Goety.api.magic;

public interface IChargingSpell {
}
