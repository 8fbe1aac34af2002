/*
 * Declares the mod's four mob effects in a deferred register that GoetyGraeMod attaches to the mod
 * event bus; two use their own effect classes and two are anonymous effects.
 */
package taldedor.goetygrae;

import taldedor.goetygrae.focuscore.effect.SoulStrikeEffect;
import taldedor.goetygrae.focuscore.effect.VoidWoundEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, GoetyGraeMod.MODID);

    /**
     * The second constructor argument is the effect's colour as a packed RGB integer.
     */
    public static final RegistryObject<MobEffect> VOID_WOUND = EFFECTS.register("void_wound",
            () -> new VoidWoundEffect(MobEffectCategory.HARMFUL, 0x2D0B4A));

    /**
     * VULNERABILITY and ECHO_STRIKE add no behaviour through their overrides: m_6742_ has an empty
     * body and m_6584_ always returns false. They differ only in category and colour: this one is
     * harmful, ECHO_STRIKE below is beneficial.
     */
    public static final RegistryObject<MobEffect> VULNERABILITY = EFFECTS.register("vulnerability",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xFFAA00) {
                @Override
                public void m_6742_(LivingEntity entity, int amplifier) {}

                @Override
                public boolean m_6584_(int duration, int amplifier) {
                    return false;
                }
            });

    public static final RegistryObject<MobEffect> ECHO_STRIKE = EFFECTS.register("echo_strike",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x9932CC) {
                @Override
                public void m_6742_(LivingEntity entity, int amplifier) {}

                @Override
                public boolean m_6584_(int duration, int amplifier) {
                    return false;
                }
            });

    public static final RegistryObject<MobEffect> SOUL_STRIKE = EFFECTS.register("soul_strike",
            SoulStrikeEffect::new);

    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }
}
