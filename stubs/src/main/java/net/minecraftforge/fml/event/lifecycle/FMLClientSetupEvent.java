// Stand-in for Forge's FMLClientSetupEvent (net.minecraftforge.fml.event.lifecycle).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable r) {
        work.add(r);
    }

    /** Host: runs the enqueued work, as Forge does after the event. */
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
