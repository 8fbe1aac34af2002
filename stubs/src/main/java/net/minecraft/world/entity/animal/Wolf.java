// Stand-in for Minecraft's Wolf (net.minecraft.world.entity.animal): a mob that a player can tame.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wolf extends Mob implements OwnableEntity {
    private UUID owner;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * Sets only the owner and stats, whereas Minecraft's also sets the tamed flag and fires the
     * tame-animal trigger.
     */
    public void tame(Player player) {
        owner = player.m_20148_();
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
        getAttribute(Attributes.f_22281_).setBaseValue(4);
        setHealth(20);
    }

    @Override
    public LivingEntity getOwner() {
        return owner == null ? null : level().m_46003_(owner);
    }
}
