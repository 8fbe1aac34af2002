// Stand-in for Forge's ModConfigEvent (net.minecraftforge.fml.event.config).
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no config, unlike Forge's getConfig().
 */
public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
