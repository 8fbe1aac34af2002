// Stand-in for Goety's SEHelper (com.Polarice3.Goety.utils): each player's Goety souls and focus cooldowns; SEHelperMixin targets it.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.common.capabilities.soulenergy.FocusCooldown;
import com.Polarice3.Goety.common.capabilities.soulenergy.ISoulEnergy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class SEHelper {
    /**
     * Souls and cooldowns sit in a static map keyed by the value of m_20148_, so a new player
     * object with the same key, as after a relog or respawn, keeps them; Goety keeps them in a
     * Forge capability attached to each player entity.
     */
    private static final Map<UUID, ISoulEnergy> CAPS = new HashMap<>();

    public static ISoulEnergy getCapability(Player player) {
        return CAPS.computeIfAbsent(player.m_20148_(), u -> new ISoulEnergy() {
            final FocusCooldown cooldowns = new FocusCooldown();
            int souls;

            public FocusCooldown cooldowns() {
                return cooldowns;
            }

            public int getSoulEnergy() {
                return souls;
            }

            public void setSoulEnergy(int souls) {
                this.souls = souls;
            }
        });
    }

    public static FocusCooldown getFocusCoolDown(Player player) {
        return getCapability(player).cooldowns();
    }

    public static FocusCooldown.CooldownInstance getCooldownInstance(Player player, Item item) {
        return getFocusCoolDown(player).cooldowns.get(item);
    }

    public static void addCooldown(Player player, Item item, int coolDown) {
        getFocusCoolDown(player).addCooldown(player, player.m_9236_(), item, coolDown);
    }

    public static boolean getSoulsAmount(Player player, int souls) {
        return getCapability(player).getSoulEnergy() >= souls;
    }

    public static int getSoulAmountInt(Player player) {
        return getCapability(player).getSoulEnergy();
    }

    public static float soulDiscount(Player player) {
        // Always 1 in this stub, so decreaseSouls takes the full cost, while Goety's own discount
        // can lower it.
        return 1.0F;
    }

    public static void decreaseSouls(Player player, int souls) {
        setSouls(player, getCapability(player).getSoulEnergy() - (int) (souls * soulDiscount(player)));
    }

    public static void setSouls(Player player, int souls) {
        getCapability(player).setSoulEnergy(Math.max(0, souls));
    }
}
