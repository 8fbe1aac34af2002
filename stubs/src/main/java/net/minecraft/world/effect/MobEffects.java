// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect): the vanilla effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect DIG_SPEED = new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043),
            WEAKNESS = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48),
            MOVEMENT_SLOWDOWN = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81);

    /**
     * Registers only three effects, whereas Minecraft registers every vanilla effect when the
     * class loads.
     */
    public static void bootstrap() {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("haste"), DIG_SPEED);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("weakness"), WEAKNESS);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("slowness"), MOVEMENT_SLOWDOWN);
    }
}
