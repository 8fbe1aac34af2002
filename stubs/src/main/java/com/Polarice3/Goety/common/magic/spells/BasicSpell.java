// Stand-in for Goety's instant spells (a type, a soul cost and a cooldown; no effect of its own).
package com.Polarice3.Goety.common.magic.spells;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.magic.Spell;
import com.Polarice3.Goety.common.magic.SpellStat;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class BasicSpell extends Spell {
    private final SpellType type;
    private final int cost, cooldown;

    public BasicSpell(SpellType type, int cost, int cooldown) {
        this.type = type;
        this.cost = cost;
        this.cooldown = cooldown;
    }

    public int defaultSoulCost() {
        return cost;
    }

    public int defaultSpellCooldown() {
        return cooldown;
    }

    public SpellType getSpellType() {
        return type;
    }

    public void SpellResult(ServerLevel level, LivingEntity caster, ItemStack staff, SpellStat stat) {
    }
}
