// Stand-in for Minecraft's DamageTypes (net.minecraft.world.damagesource): vanilla damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> OUT_OF_WORLD = key("out_of_world"),
            PLAYER_ATTACK = key("player_attack"), MOB_ATTACK = key("mob_attack"), ARROW = key("arrow"), MAGIC = key("magic"),
            LIGHTNING_BOLT = key("lightning_bolt");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(name));
    }

    /**
     * Registers only these six types, straight into RegistryAccess.BUILTIN, whereas Minecraft's
     * bootstrap takes a context and registers every vanilla damage type.
     */
    public static void bootstrap() {
        register(OUT_OF_WORLD, "outOfWorld", 0);
        register(PLAYER_ATTACK, "player", 0.1f);
        register(MOB_ATTACK, "mob", 0.1f);
        register(ARROW, "arrow", 0.1f);
        register(MAGIC, "magic", 0);
        register(LIGHTNING_BOLT, "lightningBolt", 0.1f);
    }

    private static void register(ResourceKey<DamageType> key, String msgId, float exhaustion) {
        RegistryAccess.BUILTIN.registryOrThrow(Registries.DAMAGE_TYPE).register(key, new DamageType(msgId, exhaustion));
    }
}
