// Stand-in for Minecraft's Arrow (net.minecraft.world.entity.projectile): shot by its owner, it hits a target for 6 and goes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, Entity owner) {
        this(EntityType.ARROW, level);
        this.owner = owner;
        m_6034_(owner.getX(), owner.m_20188_() - 0.1, owner.getZ());
    }

    public boolean hit(LivingEntity target) {
        m_6034_(target.getX(), target.getY() + target.m_20206_() / 2, target.getZ());
        // A fixed 6 damage; Minecraft's arrow scales its base damage of 2 by its speed.
        boolean hurt = target.hurt(m_269291_().arrow(this, owner), 6);
        m_146870_();
        return hurt;
    }
}
