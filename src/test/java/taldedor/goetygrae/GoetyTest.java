package taldedor.goetygrae;

import static com.Polarice3.Goety.init.ModAttributes.*;
import static org.junit.jupiter.api.Assertions.*;
import static taldedor.goetygrae.CastingTest.cooldown;

import com.Polarice3.Goety.utils.SEHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

class GoetyTest extends WithoutRegen {
    static double attr(RegistryObject<Attribute> a) {
        return Play.dev().m_21051_(a.get()).getValue();
    }

    static void cast() {
        Play.cast();
        Play.GAME.tick(1);
    }

    @Test
    void fociRaiseGoetyPotencyAndCooldownDiscount() {
        Play.fresh(100);
        Play.equip("goety:void_focus_1", "goety:void_focus_2", "goety:storm_focus_1", "goety:ill_focus_1");
        assertEquals(20, attr(VOID_POTENCY));
        assertEquals(10, attr(STORM_POTENCY));
        assertEquals(10, attr(SPELL_POTENCY));
        assertEquals(0.4, attr(COOLDOWN_DISCOUNT), 1e-6);
        Play.GAME.respawn();
        Play.GAME.tick(1);
        assertEquals(20, attr(VOID_POTENCY));
        assertEquals(0.4, attr(COOLDOWN_DISCOUNT), 1e-6);
        Play.equip("goety:void_focus_3", "goety:void_focus_4");
        assertEquals(40, attr(VOID_POTENCY));
        assertEquals(0.6, attr(COOLDOWN_DISCOUNT), 1e-6);
        Play.GAME.key("Z");
        for (int i = 0; i < 6; i++) Play.GAME.click(i, true);
        Play.GAME.close();
        Play.GAME.tick(1);
        assertEquals(0, attr(VOID_POTENCY) + attr(STORM_POTENCY) + attr(SPELL_POTENCY) + attr(COOLDOWN_DISCOUNT));
    }

    @Test
    void fociOfTheSpellsTypeCutItsCooldown() {
        Play.fresh(100);
        Play.equip("goety:void_focus_1", "goety:void_focus_2", "goety:storm_focus_3");
        CastingTest.press(true, 1);
        assertEquals(60, cooldown("goety:void_focus_1"));
        Play.fresh(100);
        Play.equip("goety:void_focus_1", "goety:void_focus_2", "goety:void_focus_3", "goety:void_focus_4");
        CastingTest.press(true, 1);
        assertEquals(40, cooldown("goety:void_focus_1"));
        CastingTest.press(false, 1);
    }

    @Test
    void castsPayFromGoetyGraeEnergyFirstThenGoetySouls() {
        ServerPlayer dev = Play.fresh(50);
        SEHelper.setSouls(dev, 30);
        Play.equip("goety:void_focus_1");
        cast();
        assertEquals(40, SoulEnergyManager.getTotalSoulEnergy(dev));
        assertEquals(30, SEHelper.getCapability(dev).getSoulEnergy());
        SoulEnergyManager.setTotalSoulEnergy(dev, 5);
        SEHelper.getFocusCoolDown(dev).cooldowns.clear();
        cast();
        assertEquals(5, SoulEnergyManager.getTotalSoulEnergy(dev));
        assertEquals(20, SEHelper.getCapability(dev).getSoulEnergy());
    }

    @Test
    void goetySoulChecksSeeGoetyGraeEnergy() {
        ServerPlayer dev = Play.fresh(50);
        assertTrue(SEHelper.getSoulsAmount(dev, 50));
        assertFalse(SEHelper.getSoulsAmount(dev, 51));
        SEHelper.setSouls(dev, 7);
        assertEquals(57, SEHelper.getSoulAmountInt(dev));
    }
}
