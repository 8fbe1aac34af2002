// Stand-in for Minecraft's PlayerRenderer (net.minecraft.client.renderer.entity.player): holds the player model.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;

public class PlayerRenderer {
    private final HumanoidModel<AbstractClientPlayer> model;

    public PlayerRenderer(HumanoidModel<AbstractClientPlayer> model) { this.model = model; }

    public HumanoidModel<AbstractClientPlayer> m_7200_() { return model; }
}
