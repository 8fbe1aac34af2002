// Stand-in for Goety's CorruptedBeam (com.Polarice3.Goety.common.entities.projectiles): stays where put; GoetyGrae deals its damage.
package com.Polarice3.Goety.common.entities.projectiles;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CorruptedBeam extends Entity {
    private LivingEntity owner;
    private float extraDamage;
    private boolean itemBase;

    public CorruptedBeam(EntityType<? extends CorruptedBeam> type, Level level) {
        super(type, level);
    }

    public CorruptedBeam(EntityType<? extends CorruptedBeam> type, Level level, LivingEntity owner) {
        this(type, level);
        this.owner = owner;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public void setExtraDamage(float extraDamage) {
        this.extraDamage = extraDamage;
    }

    public void setItemBase(boolean itemBase) {
        this.itemBase = itemBase;
    }
}
