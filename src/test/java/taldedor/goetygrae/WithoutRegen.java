package taldedor.goetygrae;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Soul energy stays put between casts: regeneration off for the test, back on after. */
abstract class WithoutRegen {
    private int regen;

    @BeforeEach
    void noRegen() {
        Play.dev();
        regen = Config.soulEnergyRegenAmount;
        Config.soulEnergyRegenAmount = 0;
    }

    @AfterEach
    void restore() {
        Config.soulEnergyRegenAmount = regen;
    }
}
