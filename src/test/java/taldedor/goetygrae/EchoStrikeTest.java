package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import taldedor.goetygrae.focuscore.SoulStrikeHandler;
import taldedor.goetygrae.focuscore.entity.EchoEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

class EchoStrikeTest {

    @Test
    void echoStrikeMakesAHitEchoOnceASecond() {
        ServerPlayer dev = Play.fresh(600);
        Play.equip("goetygrae:echo_strike_focus");
        Play.cast();
        assertEquals(100, SoulEnergyManager.getTotalSoulEnergy(dev), Config.soulEnergyRegenAmount);
        int potency = 10; // one VOID focus in the core
        assertEquals((20 + 2 * potency) * 20 + 5, SetBonusTest.effect(dev, ModEffects.ECHO_STRIKE.get()).getDuration());

        LivingEntity a = Play.spawn("warden"), near = Play.spawn("warden", 6, 0, 0), far = Play.spawn("warden", 12, 0, 0);
        Play.GAME.attack(a.m_19879_());
        Play.GAME.tick(10);
        Play.GAME.attack(a.m_19879_());
        Play.GAME.tick(9);
        assertTrue(echoes().isEmpty());
        Play.GAME.tick(1);
        EchoEntity echo = echoes().get(0);
        assertEquals(1, echoes().size());
        assertEquals(a.getX(), echo.getX());
        Play.GAME.tick(1);
        float damage = 20 + (float) dev.m_21133_(Attributes.f_22281_) + SoulEnergyManager.getTotalSoulEnergy(dev) * 0.1f;
        assertEquals(498 - damage, a.getHealth(), 1e-3);
        assertEquals(500 - damage, near.getHealth(), 1e-3);
        assertEquals(500, far.getHealth());
        assertEquals(dev.getMaxHealth(), dev.getHealth());
        Play.GAME.tick(18);
        assertEquals(List.of(echo), echoes());
        Play.GAME.tick(1);
        assertTrue(echoes().isEmpty());
        Play.GAME.tick(40); // the echo's own hits queue no echo
        assertTrue(echoes().isEmpty());

        Play.GAME.tick((20 + 2 * potency) * 20 - 81); // 80 ticks since the cast
        assertNotNull(SetBonusTest.effect(dev, ModEffects.ECHO_STRIKE.get()));
        Play.GAME.tick(1);
        assertNull(SetBonusTest.effect(dev, ModEffects.ECHO_STRIKE.get()));
        Play.GAME.attack(a.m_19879_());
        Play.GAME.tick(25);
        assertTrue(echoes().isEmpty());
    }

    @Test
    void anEchoHitWithTheVoidBonusQueuesNoEcho() {
        ServerPlayer dev = Play.fresh(600);
        Play.equip("goetygrae:echo_strike_focus", "goety:void_focus_1");
        Play.cast();
        LivingEntity a = Play.spawn("warden"), near = Play.spawn("warden", 6, 0, 0);
        Play.GAME.attack(a.m_19879_());
        Play.GAME.tick(21);
        float damage = 20 + (float) dev.m_21133_(Attributes.f_22281_) + SoulEnergyManager.getTotalSoulEnergy(dev) * 0.1f;
        assertEquals(500 - damage * 1.25f, near.getHealth(), 1e-3);
        Play.GAME.tick(60);
        assertEquals(500 - damage * 1.25f, near.getHealth(), 1e-3);
        assertTrue(echoes().isEmpty());
    }

    @Test
    void soulStrikeAddsTheBonusToMeleeHitsWhileItLasts() {
        ServerPlayer dev = Play.fresh(100);
        Play.equip("goety:none_focus_1", "goety:none_focus_2");
        LivingEntity z = Play.spawn("zombie");
        SoulStrikeHandler.setSoulStrikeDuration(dev.m_20148_(), 60);
        Play.GAME.tick(59);
        assertNotNull(SetBonusTest.effect(dev, ModEffects.SOUL_STRIKE.get()));
        Play.GAME.attack(z.m_19879_());
        float bonus = (float) (2 * Config.focusDamageBonusPerCore) * 0.01f;
        assertEquals(20 - (1 + bonus), z.getHealth(), 1e-5);
        Play.GAME.tick(1);
        assertNull(SetBonusTest.effect(dev, ModEffects.SOUL_STRIKE.get()));
        Play.GAME.attack(z.m_19879_());
        assertEquals(19 - (1 + bonus), z.getHealth(), 1e-5);
    }

    private static List<EchoEntity> echoes() {
        return Play.dev().m_9236_().entities.stream().filter(e -> e instanceof EchoEntity).map(e -> (EchoEntity) e).toList();
    }
}
