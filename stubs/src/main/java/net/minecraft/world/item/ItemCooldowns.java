// Stand-in for Minecraft's ItemCooldowns (net.minecraft.world.item): per-item cooldowns of a player.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return cooldowns.containsKey(item); }

    // The share of the cooldown still to run
    public float m_41521_(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        return c == null ? 0 : Math.max(0, Math.min(1, (c[1] - tickCount - partialTick) / (c[1] - c[0])));
    }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
        onCooldownStarted(item, ticks);
    }

    // ServerItemCooldowns overrides it to send ClientboundCooldownPacket
    protected void onCooldownStarted(Item item, int ticks) {}

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }
}
