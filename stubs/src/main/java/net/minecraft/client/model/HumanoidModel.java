// Stand-in for Minecraft's HumanoidModel (net.minecraft.client.model): the arms, posed by the model's own setupAnim as the player renders.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();

    // setupAnim: the arms at rest (this stand-in leaves out the walk swing); a pose set before it is lost
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (ModelPart arm : new ModelPart[] {f_102811_, f_102812_}) arm.f_104203_ = arm.f_104205_ = 0;
    }
}
