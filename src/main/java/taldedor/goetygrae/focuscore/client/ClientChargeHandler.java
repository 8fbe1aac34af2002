/*
 * Client-side record of which entity ids are charging, each with a countdown that
 * ClientSpellAnimation lowers once per client tick. A non-positive total is stored as -1, which is
 * never lowered, so that entry lasts until stopCharging removes it.
 */
package taldedor.goetygrae.focuscore.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientChargeHandler {
    private static final Map<Integer, Integer> chargingPlayers = new ConcurrentHashMap<>();
    public static void startCharging(int entityId, int totalTime) {
        chargingPlayers.put(entityId, totalTime > 0 ? totalTime : -1);
    }
    public static void stopCharging(int entityId) {
        chargingPlayers.remove(entityId);
    }

    public static boolean isCharging(Player player) {
        if (player == null) return false;
        Integer val = chargingPlayers.get(player.m_19879_());
        return val != null;
    }

    public static void tick() {
        // For example, totalTime 3 becomes 2, then 1, then 0, and the 0 entry is dropped on that
        // third tick; -1 entries are left alone.
        chargingPlayers.replaceAll((id, time) -> time > 0 ? time - 1 : time);
        chargingPlayers.values().removeIf(time -> time == 0);
    }
}
