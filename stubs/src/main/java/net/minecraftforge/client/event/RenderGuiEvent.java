// Stand-in for Forge's RenderGuiEvent (net.minecraftforge.client.event).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    public static class Post extends RenderGuiEvent {
        private final GuiGraphics graphics;

        /**
         * Carries no window or partial tick.
         */
        public Post(GuiGraphics graphics) { this.graphics = graphics; }

        public GuiGraphics getGuiGraphics() { return graphics; }
    }
}
