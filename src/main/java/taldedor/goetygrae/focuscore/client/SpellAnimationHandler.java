/*
 * Shared map from entity id to remaining animation ticks. startAnimation sets or overwrites an
 * entry, tick lowers every entry and drops those at zero or below, so a duration of 3 lasts three
 * ticks and a non-positive duration is dropped on the next tick.
 */
package taldedor.goetygrae.focuscore.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public class SpellAnimationHandler {
    private static final Map<Integer, Integer> animatingPlayers = new ConcurrentHashMap<>();
    public static void startAnimation(int playerId, int duration) {
        animatingPlayers.put(playerId, duration);
    }
    public static void tick() {
        animatingPlayers.replaceAll((id, ticks) -> ticks - 1);
        animatingPlayers.values().removeIf(ticks -> ticks <= 0);
    }
    public static boolean isAnimating(int playerId) {
        // Checks the key first, so a missing id returns false instead of unboxing a null.
        return animatingPlayers.containsKey(playerId) && animatingPlayers.get(playerId) > 0;
    }
    public static boolean isAnimating(Player player) {
        return player != null && isAnimating(player.m_19879_());
    }


}
