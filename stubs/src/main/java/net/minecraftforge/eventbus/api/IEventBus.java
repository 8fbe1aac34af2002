// Stand-in for Forge's IEventBus (net.minecraftforge.eventbus.api).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> listener);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
