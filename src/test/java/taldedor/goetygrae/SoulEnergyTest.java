/*
 * Checks GoetyGrae's soul-energy rules on a simulated game: the login default, regeneration every
 * 20 ticks up to 5000, kill rewards by mob type and the Soul Eater bonus, the bonus on projectile
 * damage, Void Wound damage, and the copy of energy and focus core from server to client. The
 * helpers energy, clientData and core read the server total, the persistent data reached through
 * the client, and its FocusCoreInventory compound. Tests compare these compounds by value, so the
 * client must end up with an equal copy, not the same object.
 */
package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.common.enchantments.ModEnchantments;

import java.util.Map;

import org.junit.jupiter.api.Test;

import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;

import net.minecraft.client.main.Game;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

class SoulEnergyTest {

    private static int energy() {
        return SoulEnergyManager.getTotalSoulEnergy(Play.dev());
    }

    private static CompoundTag clientData() {
        return Play.GAME.client.f_91074_.getPersistentData();
    }

    private static CompoundTag core(CompoundTag data) {
        return data.m_128469_("FocusCoreInventory");
    }

    /** Dev leaves and joins again with the saved soul energy (0: a new player). */
    private static ServerPlayer relog(int savedEnergy) {
        ServerPlayer old = Play.dev();
        Play.GAME.server.m_6846_().m_11314_().remove(old);
        old.m_146870_();
        ServerPlayer dev = new ServerPlayer(Play.GAME.server, Play.GAME.server.m_129783_(), Game.DEV, "Dev");
        dev.m_20234_(old.m_19879_());
        // Energy is set before placeNewPlayer so that login sees it; with 0 nothing is set, and
        // login must then raise the new player's zero to 100.
        if (savedEnergy > 0) SoulEnergyManager.setTotalSoulEnergy(dev, savedEnergy);
        Play.GAME.server.m_6846_().placeNewPlayer(dev);
        return dev;
    }

    private static LivingEntity kill(String type) {
        LivingEntity mob = Play.spawn(type);
        // Health 1 lets a single attack kill, and the assertion keeps a survivor from passing as a
        // reward case.
        mob.setHealth(1);
        Play.GAME.attack(mob.m_19879_());
        assertFalse(mob.isAlive(), type);
        return mob;
    }

    @Test
    void loginTurnsZeroInto100AndEveryTickSyncsTheClient() {
        Play.fresh(1234);
        relog(0);
        assertEquals(100, energy());
        assertEquals(100, clientData().m_128451_("goetygrae_soul_energy"));
        relog(300);
        assertEquals(300, energy());
        ServerPlayer dev = Play.fresh(700);
        FocusCoreData.getInventory(dev).insertItem(1, new ItemStack(Play.item("goety:wind_focus_2")), false);
        Play.GAME.tick(1);
        assertEquals(energy(), clientData().m_128451_("goetygrae_soul_energy"));
        assertEquals(core(dev.getPersistentData()), core(clientData()));
        // A non-empty client copy shows that the tick sync carried the inserted wind focus, not
        // just two empty compounds that happen to be equal.
        assertFalse(core(clientData()).m_128456_());
    }

    @Test
    void regenerationAddsRegenAmountEachIntervalUpToTheMaximum() {
        Play.fresh(100);
        int before = energy();
        Play.GAME.tick(20);
        assertEquals(before + Config.soulEnergyRegenAmount, energy());
        // One interval starting from 4995 must stop at the 5000 maximum instead of adding the full
        // regen amount.
        Play.fresh(4995);
        Play.GAME.tick(20);
        assertEquals(5000, energy());
    }

    @Test
    void killRewardFollowsTheMobCategoryAndStopsAtTheMaximum() {
        Map<String, Integer> rewards = Map.of("zombie", 50, "cow", 10, "bat", 5, "cod", 15, "glow_squid", 15, "axolotl", 15);
        rewards.forEach((type, reward) -> {
            Play.fresh(100);
            int before = energy();
            kill(type);
            assertEquals(before + reward, energy(), type);
        });
        Play.fresh(100);
        // The warden's kill must leave exactly 5000, the maximum, even though energy started at
        // 100.
        kill("warden");
        assertEquals(5000, energy());
    }

    @Test
    void soulEaterAddsHalfALevelAndMobKillsGiveNothing() {
        Play.fresh(100);
        Play.GAME.give("goety:dark_wand", 1);
        EnchantmentHelper.m_44865_(Map.of(ModEnchantments.SOUL_EATER.get(), 3), Play.dev().m_21205_());
        int before = energy();
        kill("zombie");
        // 125 is the zombie's 50 scaled by 1 + 3 × 0.5 for Soul Eater level 3.
        assertEquals(before + 125, energy());
        LivingEntity cow = Play.spawn("cow");
        cow.setHealth(1);
        // The zombie is the attacker here, not Dev, so the cow's death adds nothing and the total
        // stays at before + 125.
        Play.GAME.attack(cow.m_19879_(), Play.spawn("zombie").m_19879_());
        assertFalse(cow.isAlive());
        assertEquals(before + 125, energy());
    }

    @Test
    void projectilesGainTheSoulBonusButMeleeDoesNot() {
        Play.fresh(5000);
        LivingEntity zombie = Play.spawn("zombie");
        Play.GAME.shoot(zombie.m_19879_());
        // The shot deals 6 × 1.1 = 6.6 of the zombie's 20 health, leaving 13.4.
        assertEquals(20 - 6 * 1.1f, zombie.getHealth(), 1e-4);
        Play.GAME.attack(zombie.m_19879_());
        // The melee hit takes exactly 1 more, from 13.4 to 12.4, with no 1.1 factor.
        assertEquals(19 - 6 * 1.1f, zombie.getHealth(), 1e-4);
    }

    @Test
    void voidWoundDealsOnePercentOfMaxHealthEachSecond() {
        Play.fresh(100);
        LivingEntity warden = Play.spawn("warden");
        warden.addEffect(new MobEffectInstance(ModEffects.VOID_WOUND.get(), 100));
        Play.GAME.tick(10);
        // A warden's 500 maximum health makes 1% = 5 per hit: one within the first 10 ticks and
        // another within the next 20.
        assertEquals(495, warden.getHealth(), 1e-3);
        Play.GAME.tick(20);
        assertEquals(490, warden.getHealth(), 1e-3);
    }

    @Test
    void respawnAndDimensionChangeKeepAndResyncTheFocusCore() {
        Play.fresh(100);
        Play.GAME.command("/focuscoreslots Dev 3");
        Play.equip("goety:void_focus_1");
        Play.GAME.respawn();
        ServerPlayer dev = Play.dev();
        FocusCoreInventory inventory = FocusCoreData.getInventory(dev);
        assertEquals(3, inventory.getSlotCount());
        // Respawning keeps both the slot count of 3 and the focus in slot 0.
        assertSame(Play.item("goety:void_focus_1"), inventory.getStackInSlot(0).m_41720_());
        assertEquals(core(dev.getPersistentData()), core(clientData()));
        // The client copy is removed first, so equality after the dimension change proves that the
        // change sent the core again.
        clientData().m_128473_("FocusCoreInventory");
        dev.changeDimension();
        assertEquals(core(dev.getPersistentData()), core(clientData()));
    }
}
