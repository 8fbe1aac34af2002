package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.common.entities.projectiles.CorruptedBeam;
import com.Polarice3.Goety.utils.SEHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.LivingEntity;

class CastingTest extends WithoutRegen {
    static int cooldown(String id) {
        var c = SEHelper.getCooldownInstance(Play.dev(), Play.item(id));
        return c == null ? 0 : c.getTime();
    }

    static int souls() {
        return SoulEnergyManager.getTotalSoulEnergy(Play.dev());
    }

    static void press(boolean down, int ticks) {
        Play.GAME.key("G", down);
        Play.GAME.tick(ticks);
    }

    static boolean armsUp() {
        Play.GAME.client.render();
        return Play.GAME.client.playerModel.f_102811_.f_104203_ < -1;
    }

    static long beams() {
        return Play.dev().m_9236_().entities.stream().filter(e -> e instanceof CorruptedBeam).count();
    }

    static String refusal() {
        Play.GAME.client.f_91065_.actionBar = null;
        press(true, 1);
        press(false, 1);
        return Play.GAME.client.f_91065_.actionBar;
    }

    @Test
    void holdingGCastsAnInstantFocus() {
        Play.fresh(100);
        Play.equip("goety:void_focus_2");
        press(true, 1);
        assertEquals(80, souls());
        assertEquals(200, cooldown("goety:void_focus_2"));
        assertTrue(armsUp());
        press(false, 6);
        assertFalse(armsUp());
        assertEquals(80, souls());
    }

    @Test
    void corruptedBeamChargesWhileGIsHeld() {
        Play.fresh(20);
        Play.equip("goety:corrupted_beam_focus");
        LivingEntity front = Play.spawn("warden", 0, 0, 3), behind = Play.spawn("warden", 0, 0, -3);
        float max = front.getMaxHealth();
        press(true, 2);
        assertEquals(1, beams());
        assertTrue(armsUp());
        press(true, 19);
        assertEquals(10, souls());
        assertEquals(1, beams());
        assertTrue(front.getHealth() < max);
        assertEquals(max, behind.getHealth());
        press(false, 1);
        assertEquals(0, beams());
        assertFalse(armsUp());
        assertEquals(0, souls());
        assertEquals(100, cooldown("goety:corrupted_beam_focus"));
    }

    @Test
    void refusalsAndSneakingCastNothing() {
        Play.fresh(100);
        assertEquals("当前槽位没有聚晶！", refusal());
        Play.equip("goety:void_focus_1");
        SoulEnergyManager.setTotalSoulEnergy(Play.dev(), 5);
        assertEquals("灵魂能量不足！", refusal());
        assertEquals(0, cooldown("goety:void_focus_1"));
        SoulEnergyManager.setTotalSoulEnergy(Play.dev(), 100);
        Play.GAME.key("LEFT_SHIFT", true);
        assertNull(refusal());
        Play.GAME.key("LEFT_SHIFT", false);
        assertEquals(0, cooldown("goety:void_focus_1"));
        assertNull(refusal());
        assertEquals(90, souls());
        assertEquals("法术正在冷却中！", refusal());
        assertEquals(90, souls());
    }

    @Test
    void beamEndsWhenSoulsRunOutOrAtItsDuration() {
        Play.fresh(15);
        Play.equip("goety:corrupted_beam_focus");
        press(true, 21);
        assertEquals(5, souls());
        press(true, 20);
        assertTrue(Play.GAME.client.f_91065_.actionBar.contains("灵魂能量不足，施法中断"));
        assertEquals(0, beams());
        assertFalse(armsUp());
        press(false, 1);
        Play.fresh(1000);
        Play.equip("goety:corrupted_beam_focus");
        press(true, 100);
        assertEquals(1, beams());
        press(true, 1);
        assertEquals(0, beams());
        assertEquals(940, souls());
        assertEquals(99, cooldown("goety:corrupted_beam_focus"));
        press(false, 1);
    }
}
