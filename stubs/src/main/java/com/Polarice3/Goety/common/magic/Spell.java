// Stand-in for Goety's Spell (com.Polarice3.Goety.common.magic).
package com.Polarice3.Goety.common.magic;

import com.Polarice3.Goety.api.magic.ISpell;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Spell implements ISpell {
    public abstract int defaultSoulCost();

    public abstract int defaultSpellCooldown();

    public int defaultCastDuration() {
        return 0;
    }

    public int soulCost(LivingEntity caster, ItemStack staff) {
        return defaultSoulCost();
    }

    public int spellCooldown(LivingEntity caster) {
        return defaultSpellCooldown();
    }

    public SpellStat defaultStats() {
        return new SpellStat(0, 0, 0);
    }

    public void startSpell(ServerLevel level, LivingEntity caster, ItemStack staff, SpellStat stat) {
    }

    public void useSpell(ServerLevel level, LivingEntity caster, ItemStack staff, int useCount, SpellStat stat) {
    }

    public void stopSpell(ServerLevel level, LivingEntity caster, ItemStack staff, ItemStack focus, int useCount, SpellStat stat) {
    }

    public abstract void SpellResult(ServerLevel level, LivingEntity caster, ItemStack staff, SpellStat stat);

    public SoundEvent CastingSound() {
        return null;
    }

    public void playSound(ServerLevel level, LivingEntity caster, float volume, float pitch) {
        level.m_6263_(null, caster.m_20185_(), caster.m_20186_(), caster.m_20189_(), CastingSound(), SoundSource.PLAYERS, volume, pitch);
    }
}
