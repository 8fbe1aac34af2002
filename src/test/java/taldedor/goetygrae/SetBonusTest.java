package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

class SetBonusTest {
    private static final List<DamageSource> HURTS = new ArrayList<>();
    static {
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> HURTS.add(e.getSource()));
    }

    @Test
    void setBonusesEachTick() {
        ServerPlayer dev = Play.fresh(100);
        Play.GAME.fly();
        try {
            Play.equip(foci("necromancy", 4, "wild", 2, "wind", 2));
            Play.GAME.setblock(1, 0, 1, "wheat");
            dev.getFoodData().setFoodLevel(3);
            dev.setHealth(10);
            Play.GAME.tick(20);
            assertEquals(11, dev.getHealth());
            assertEquals(7, dev.m_9236_().getBlockState(new BlockPos(1, 0, 1)).getValue());
            assertEquals(20, dev.getFoodData().getFoodLevel());
            assertEquals(0.05f * 1.5f, dev.getAbilities().getFlyingSpeed(), 1e-6);
        } finally {
            Play.GAME.fly();
            dev.getAbilities().setFlyingSpeed(0.05f);
        }
        Play.fresh(100);
        Play.equip(foci("storm", 2, "nether", 2));
        Play.GAME.tick(100);
        assertEquals(0.15, dev.m_21133_(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0, effect(dev, MobEffects.DIG_SPEED).getAmplifier());
        assertEquals(26, dev.getMaxHealth(), 1e-4);
    }

    @Test
    void setBonusesOnAHit() {
        ResourceKey<DamageType> voided = ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("goety", "voided"));
        HURTS.clear();
        LivingEntity z = hit(2, foci("void", 4));
        assertEquals(18.5, z.getHealth(), 1e-4);
        assertTrue(HURTS.stream().anyMatch(s -> s.is(voided)));
        assertNotNull(effect(z, ModEffects.VOID_WOUND.get()));
        Play.GAME.attack(z.m_19879_());
        assertEquals(17, z.getHealth(), 1e-4);

        assertEquals(20 - 1 - 26 * 0.25, hit(2, foci("nether", 4)).getHealth(), 1e-4);
        assertEquals(18, hit(2, foci("abyss", 4)).getHealth(), 1e-4);
        z = hit(2, foci("storm", 4));
        assertTrue(Play.dev().m_9236_().entities.stream().anyMatch(e -> e instanceof LightningBolt l && l.getX() == 2));
        Play.GAME.tick(1); // the bolt strikes the target and spares the player beside it, its cause
        assertEquals(19 - 5, z.getHealth(), 1e-4);
        assertEquals(Play.dev().getMaxHealth(), Play.dev().getHealth());
        assertNotNull(effect(hit(2, foci("frost", 2)), MobEffects.MOVEMENT_SLOWDOWN));

        double chance = Config.frostFreezeChance, doom = Config.doom2SetChance;
        try {
            Config.frostFreezeChance = 0;
            z = hit(2, foci("frost", 4));
            assertNotNull(effect(z, ModEffects.VULNERABILITY.get()));
            assertNull(effect(z, MobEffects.WEAKNESS));
            assertFalse(z.getPersistentData().m_128441_("frost_freeze_ticks"));
            Play.GAME.attack(z.m_19879_());
            assertEquals(19 - 1.25, z.getHealth(), 1e-4); // Vulnerability: 25% more a level
            Config.doom2SetChance = 1;
            assertEquals(19.8, hit(2, foci("ill", 2)).getMaxHealth(), 1e-4);
        } finally {
            Config.frostFreezeChance = chance;
            Config.doom2SetChance = doom;
        }

        Play.fresh(100);
        Play.equip(foci("wind", 4));
        z = Play.spawn("zombie", 20, 0, 0);
        LivingEntity cow = Play.spawn("cow", 28, 0, 0);
        Play.GAME.attack(z.m_19879_());
        assertTrue(Math.abs(cow.getX() - 20) <= 3 && Math.abs(cow.getZ()) <= 3);

        z = hit(2, foci("void", 2));
        assertEquals(18.75, z.getHealth(), 1e-4);
        LivingEntity wolf = Play.spawn("wolf", 3, 0, 0), familiar = Play.spawn("zombie", 4, 0, 0);
        Play.GAME.tame(wolf.m_19879_());
        Play.GAME.attack(z.m_19879_(), wolf.m_19879_());
        assertEquals(18.75 - 4 * 1.25, z.getHealth(), 1e-4);
        familiar.getPersistentData().putBoolean("graemod_apostle_familiar", true);
        familiar.getPersistentData().m_128362_("graemod_familiar_owner", Play.dev().m_20148_());
        Play.GAME.attack(z.m_19879_(), familiar.m_19879_());
        assertEquals(13.75 - 3 * 1.25, z.getHealth(), 1e-4);
    }

    @Test
    void setBonusesWhenHit() {
        ServerPlayer dev = Play.fresh(100);
        Play.equip(foci("necromancy", 2, "geomancy", 2));
        LivingEntity z = Play.spawn("zombie");
        double dodge = Config.divination2SetDodgeChance;
        try {
            Config.divination2SetDodgeChance = 0;
            Play.GAME.hurtby(z.m_19879_(), 10);
            assertEquals(13, dev.getHealth(), 1e-4);
            Config.divination2SetDodgeChance = 1;
            Play.GAME.hurtby(z.m_19879_(), 10);
            assertEquals(13, dev.getHealth(), 1e-4);
        } finally {
            Config.divination2SetDodgeChance = dodge;
        }
    }

    @Test
    void setsCountTwoAndFourWithTheWeaponFocusCountingTwo() {
        assertEquals(19, hit(2, foci("void", 1)).getHealth(), 1e-4);
        LivingEntity z = hit(2, foci("void", 3));
        assertEquals(18.75, z.getHealth(), 1e-4);
        assertNull(effect(z, ModEffects.VOID_WOUND.get()));

        ItemStack weapon = new ItemStack(Play.item("goety:dark_wand"));
        CompoundTag module = new CompoundTag();
        module.put("focus", new ItemStack(Play.item("goety:void_focus_4")).save(new CompoundTag()));
        weapon.getOrCreateTag().put("tetra_module", module);
        ServerPlayer dev = Play.fresh(100);
        dev.m_150109_().setItem(0, weapon);
        dev.m_150109_().setItem(36, weapon.m_41777_());
        z = Play.spawn("zombie");
        Play.GAME.attack(z.m_19879_());
        assertEquals(18.75, z.getHealth(), 1e-4);
        dev.m_150109_().setItem(36, ItemStack.EMPTY);
        Play.equip(foci("void", 2));
        Play.GAME.attack(z.m_19879_());
        assertEquals(17.25, z.getHealth(), 1e-4);
        assertNotNull(effect(z, ModEffects.VOID_WOUND.get()));
    }

    @Test
    void frostFreezeHoldsTheMobForItsDuration() {
        double chance = Config.frostFreezeChance;
        try {
            Config.frostFreezeChance = 1;
            LivingEntity z = hit(2, foci("frost", 4));
            assertEquals(Config.frostWeaknessLevel - 1, effect(z, MobEffects.WEAKNESS).getAmplifier());
            for (int i = 0; i < Config.frostFreezeDuration; i++) {
                z.m_20334_(0.5, 0, 0);
                Play.GAME.tick(1);
                assertEquals(2, z.getX(), 1e-9);
            }
            assertFalse(z.getPersistentData().toString().contains("frost_freeze"));
            z.m_20334_(0.5, 0, 0);
            Play.GAME.tick(1);
            assertEquals(2.5, z.getX(), 1e-9);
        } finally {
            Config.frostFreezeChance = chance;
        }
    }

    private static LivingEntity hit(double x, String... foci) {
        Play.fresh(100);
        Play.equip(foci);
        LivingEntity z = Play.spawn("zombie", x, 0, 0);
        Play.GAME.attack(z.m_19879_());
        return z;
    }

    static MobEffectInstance effect(LivingEntity e, MobEffect m) {
        return e.getEffect(m);
    }

    private static String[] foci(Object... typeCounts) {
        Stream.Builder<String> s = Stream.builder();
        for (int i = 0; i < typeCounts.length; i += 2)
            for (int t = 1; t <= (int) typeCounts[i + 1]; t++) s.add("goety:" + typeCounts[i] + "_focus_" + t);
        return s.build().toArray(String[]::new);
    }
}
