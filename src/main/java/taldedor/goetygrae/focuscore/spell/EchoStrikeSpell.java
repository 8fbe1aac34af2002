/*
 * Registers a void-type spell that records an echo strike duration for the caster in
 * EchoStrikeHandler and gives the caster the ECHO_STRIKE effect for slightly longer, then plays
 * its cast sound. The duration grows with the potency stat.
 */
package taldedor.goetygrae.focuscore.spell;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.enchantments.ModEnchantments;
import com.Polarice3.Goety.common.magic.Spell;
import com.Polarice3.Goety.common.magic.SpellStat;

import java.util.ArrayList;
import java.util.List;

import taldedor.goetygrae.ModEffects;
import taldedor.goetygrae.focuscore.EchoStrikeHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * VOID 类法术，赋予施法者 EchoStrike 效果。
 */
public class EchoStrikeSpell extends Spell {

    public int defaultSoulCost() {
        return 500;
    }

    @Override
    public int defaultCastDuration() {
        return 1;
    }

    public int defaultSpellCooldown() {
        return 3600;
    }

    @Override
    public SpellType getSpellType() {
        return SpellType.VOID;
    }

    public SoundEvent CastingSound() {
        return SoundEvents.f_11862_;
    }

    public List<Enchantment> acceptedEnchantments() {
        List<Enchantment> list = new ArrayList<>();
        // The DURATION enchantment is the only one listed.
        list.add(ModEnchantments.DURATION.get());
        return list;
    }

    @Override
    public void SpellResult(ServerLevel worldIn, LivingEntity caster, ItemStack staff, SpellStat spellStat) {
        // 持续时间：20秒 + 2秒 * 强度等级
        int duration = 20 + spellStat.getPotency() * 2;
        // Seconds become ticks at 20 per tick-second; for example potency 3 gives 20 + 6 = 26
        // seconds, or 520 ticks, which is stored against the caster's UUID.
        int durationTicks = duration * 20;

        // 设置回响打击持续时间
        EchoStrikeHandler.setEchoStrikeDuration(caster.m_20148_(), durationTicks);

        // 给予施法者 EchoStrike 效果
        if (!caster.m_9236_().f_46443_) {
            // Guarded by the same level flag SEHelperMixin checks to skip client-side calls. The
            // effect lasts 5 ticks longer than the handler's recorded duration, with amplifier 0.
            caster.m_7292_(new MobEffectInstance(ModEffects.ECHO_STRIKE.get(), durationTicks + 5, 0, false, true));
        }

        playSound(worldIn, caster, 1.0F, 1.0F);
    }
}
