// Stand-in for Minecraft's Attributes (net.minecraft.world.entity.ai.attributes): the vanilla attributes the mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    public static final Attribute MAX_HEALTH = new RangedAttribute("attribute.name.generic.max_health", 20, 1, 1024),
            MOVEMENT_SPEED = new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0, 1024),
            f_22281_ = new RangedAttribute("attribute.name.generic.attack_damage", 2, 0, 2048);

    /**
     * Registers only these three, whereas Minecraft registers every vanilla attribute when the
     * class loads.
     */
    public static void bootstrap() {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("generic.max_health"), MAX_HEALTH);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("generic.movement_speed"), MOVEMENT_SPEED);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("generic.attack_damage"), f_22281_);
    }
}
