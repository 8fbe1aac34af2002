// Stand-in for Goety's CorruptedBeamSpell (com.Polarice3.Goety.common.magic.spells); GoetyGrae keeps the beam itself.
package com.Polarice3.Goety.common.magic.spells;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.magic.EverChargeSpell;
import com.Polarice3.Goety.common.magic.SpellStat;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CorruptedBeamSpell extends EverChargeSpell {
    public int defaultSoulCost() {
        return 10;
    }

    public int defaultSpellCooldown() {
        return 100;
    }

    public int defaultCastDuration() {
        return 100;
    }

    public SpellType getSpellType() {
        return SpellType.VOID;
    }

    public void SpellResult(ServerLevel level, LivingEntity caster, ItemStack staff, SpellStat stat) {
    }
}
