// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.geom): a part's rotation.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float f_104203_, f_104205_;
}
