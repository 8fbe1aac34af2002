// Stand-in for Goety's FocusCooldown (com.Polarice3.Goety.common.capabilities.soulenergy); FocusCooldownReductionMixin targets it.
package com.Polarice3.Goety.common.capabilities.soulenergy;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class FocusCooldown {
    public Map<Item, FocusCooldown.CooldownInstance> cooldowns = new HashMap<>();

    public boolean isOnCooldown(Item item) {
        return cooldowns.containsKey(item);
    }

    public void addCooldown(Player player, Level level, Item item, int coolDown) {
        cooldowns.put(item, new CooldownInstance(coolDown));
        onCooldownStarted(player, item, coolDown);
    }

    protected void onCooldownStarted(Player player, Item item, int coolDown) {
        player.m_36335_().addCooldown(item, coolDown);
    }

    public void removeCooldown(Player player, Level level, Item item) {
        cooldowns.remove(item);
    }

    public void tick(Player player) {
        cooldowns.values().removeIf(c -> --c.time <= 0);
    }

    public static class CooldownInstance {
        private int time;

        public CooldownInstance(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }
}
