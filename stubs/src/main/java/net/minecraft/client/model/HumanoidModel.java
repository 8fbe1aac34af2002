// Stand-in for Minecraft's HumanoidModel (net.minecraft.client.model): the arms a render event may pose.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T> {
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();
}
