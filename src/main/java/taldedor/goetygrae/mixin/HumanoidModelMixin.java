package taldedor.goetygrae.mixin;

import taldedor.goetygrae.focuscore.client.ClientSpellAnimation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class HumanoidModelMixin<T extends LivingEntity> {

    // 施法抬臂须在模型自身的姿势设置之后施加，否则会被重置
    @Inject(method = "m_6973_", at = @At("TAIL"))
    private void onSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        ClientSpellAnimation.onSetupAnim((HumanoidModel<?>) (Object) this, entity);
    }
}
