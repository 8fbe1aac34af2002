// Stand-in for Minecraft's Bootstrap (net.minecraft.server): registers the vanilla content once.
package net.minecraft.server;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

public class Bootstrap {
    private static boolean done;

    /**
     * No built-in registry freezing or stream wrapping, unlike the game's bootstrap.
     */
    public static void m_135870_() {
        if (done) return;
        done = true;
        Items.bootstrap();
        MobEffects.bootstrap();
        Attributes.bootstrap();
        DamageTypes.bootstrap();
        EntityType.bootstrap();
    }
}
