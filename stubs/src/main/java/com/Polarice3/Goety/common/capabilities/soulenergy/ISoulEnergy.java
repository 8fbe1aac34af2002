// Stand-in for Goety's ISoulEnergy capability (com.Polarice3.Goety.common.capabilities.soulenergy).
package com.Polarice3.Goety.common.capabilities.soulenergy;

public interface ISoulEnergy {
    FocusCooldown cooldowns();

    int getSoulEnergy();

    void setSoulEnergy(int souls);
}
