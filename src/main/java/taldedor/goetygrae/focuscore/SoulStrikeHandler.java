/*
 * Keeps a per-player countdown of remaining Soul Strike ticks in one shared concurrent map. While
 * a player's count is positive, that player's direct melee hits get a damage bonus scaled from the
 * focus damage multiplier that FocusCoreHandler reports. On the server, each player tick lowers
 * the count, reapplies a short SOUL_STRIKE effect every 20 ticks and removes the effect when the
 * count runs out. setSoulStrikeDuration starts or clears a countdown, and getSoulStrikeDuration
 * reads it.
 */
package taldedor.goetygrae.focuscore;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import taldedor.goetygrae.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tracks Soul Strike durations per player. The SOUL_STRIKE effect is refreshed
 * while a duration is active and removed once it runs out.
 */
@Mod.EventBusSubscriber(modid = "goetygrae")
public class SoulStrikeHandler {
    /**
     * Values are remaining ticks; the setter only stores positive counts, and the tick handler
     * removes an entry instead of letting it reach zero.
     */
    private static final Map<UUID, Integer> soulStrikeDurations = new ConcurrentHashMap<>();

    /**
     * Sets the Soul Strike effect duration for a player.
     * @param playerUUID The UUID of the player
     * @param durationTicks Duration in game ticks (20 ticks = 1 second)
     */
    public static void setSoulStrikeDuration(UUID playerUUID, int durationTicks) {
        // A zero or negative duration clears the player's entry, which stops both the damage bonus
        // and the countdown.
        if (durationTicks > 0) {
            soulStrikeDurations.put(playerUUID, durationTicks);
        } else {
            soulStrikeDurations.remove(playerUUID);
        }
    }
    /**
     * Returns null when the player has no active countdown.
     */
    public static Integer getSoulStrikeDuration(UUID playerUUID) {
        return soulStrikeDurations.get(playerUUID);
    }
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity directEntity = event.getSource().m_7640_();
        Entity attackerEntity = event.getSource().m_7639_();
        if (attackerEntity instanceof Player player) {
            // Only direct melee counts: a projectile as the direct source, or any direct source
            // other than the attacker, gets no bonus.
            if (directEntity instanceof Projectile) return;
            if (directEntity != player) return;
            UUID playerUUID = player.m_20148_();
            Integer duration = soulStrikeDurations.get(playerUUID);
            if (duration != null && duration > 0) {
                double focusDamageMultiplier = FocusCoreHandler.getFocusDamageMultiplier(player);
                if (focusDamageMultiplier > 1.0) {
                    // Each point of multiplier above 1.0 adds 1% to the hit; for example a
                    // multiplier of 1.5 gives 0.5 × 0.01 = 0.005, so a 10-damage hit becomes
                    // 10.05.
                    float bonusMultiplier = (float) (focusDamageMultiplier - 1.0) * 0.01f;
                    if (bonusMultiplier > 0) {
                        float originalDamage = event.getAmount();
                        float bonusDamage = originalDamage * bonusMultiplier;
                        // The bonus joins the original hit: a second hurt inside this one falls in the target's hurt cooldown
                        event.setAmount(originalDamage + bonusDamage);
                    }
                }
            }
        }
    }
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts down, so the count drops once per tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        UUID playerUUID = player.m_20148_();
        Integer duration = soulStrikeDurations.get(playerUUID);
        if (duration != null && duration > 0) {
            // A count of 1 is the last tick: the entry and the effect are both removed, so a
            // duration of N lasts N ticks.
            if (duration <= 1) {
                soulStrikeDurations.remove(playerUUID);
                player.m_21195_(ModEffects.SOUL_STRIKE.get());
            } else {
                soulStrikeDurations.put(playerUUID, duration - 1);
                // The check uses the count before the decrement, so a duration of 100 refreshes at
                // 100, 80, 60, 40 and 20; each refresh lasts 25 ticks, longer than the 20-tick
                // gap, so the effect does not lapse between refreshes.
                if (duration % 20 == 0) {
                    player.m_7292_(new MobEffectInstance(ModEffects.SOUL_STRIKE.get(), 25, 0, false, true));
                }
            }
        } else if (player.m_21023_(ModEffects.SOUL_STRIKE.get())) {
            // Removes a SOUL_STRIKE effect that has no matching countdown.
            player.m_21195_(ModEffects.SOUL_STRIKE.get());
        }
    }
}
