// Stand-in for Minecraft's Mob (net.minecraft.world.entity): a generic mob of any EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public boolean m_7327_(Entity target) {
        // No knockback or enchantment bonus, unlike Minecraft's attack.
        return target instanceof LivingEntity living && living.hurt(m_269291_().mobAttack(this), (float) m_21133_(Attributes.f_22281_));
    }
}
