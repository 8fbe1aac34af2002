// Stand-in for Goety's SpellStat (com.Polarice3.Goety.common.magic).
package com.Polarice3.Goety.common.magic;

public class SpellStat {
    private final int potency, range, burning;

    public SpellStat(int potency, int range, int burning) {
        this.potency = potency;
        this.range = range;
        this.burning = burning;
    }

    public int getPotency() {
        return potency;
    }

    public SpellStat increasePotency(int n) {
        return new SpellStat(potency + n, range, burning);
    }

    public SpellStat increaseRange(int n) {
        return new SpellStat(potency, range + n, burning);
    }

    public SpellStat increaseBurning(int n) {
        return new SpellStat(potency, range, burning + n);
    }
}
