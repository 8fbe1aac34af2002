/*
 * Holds a living entity still while its persistent data has a positive frost_freeze_ticks count.
 * On each tick, the head of aiStep lowers the count, moves the entity back to the stored
 * frost_freeze_x/y/z coordinates, passes zeros to m_20334_ and cancels the rest of aiStep. When
 * the count reaches zero, all four keys are removed.
 */
package taldedor.goetygrae.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class FrostFreezeMixin {

    @Inject(method = "aiStep", at = @At("HEAD"), cancellable = true)
    private void onAiStep(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        // A count of 0 or less is left in place, and aiStep runs normally.
        if (entity.getPersistentData().m_128441_("frost_freeze_ticks")) {
            int freezeTicks = entity.getPersistentData().m_128451_("frost_freeze_ticks");
            if (freezeTicks > 0) {
                entity.getPersistentData().m_128405_("frost_freeze_ticks", freezeTicks - 1);
                // 冻结位置
                double frozenX = entity.getPersistentData().m_128459_("frost_freeze_x");
                double frozenY = entity.getPersistentData().m_128459_("frost_freeze_y");
                double frozenZ = entity.getPersistentData().m_128459_("frost_freeze_z");
                entity.m_6034_(frozenX, frozenY, frozenZ);
                entity.m_20334_(0.0, 0.0, 0.0);
                // On the tick that brings the count to 0, the data is cleared and f_19794_ is set
                // to false, yet this tick's aiStep is still skipped. A starting count of N
                // therefore skips exactly N ticks.
                if (freezeTicks - 1 <= 0) {
                    // 冻结结束，清理冻结数据
                    entity.f_19794_ = false;
                    entity.getPersistentData().m_128473_("frost_freeze_ticks");
                    entity.getPersistentData().m_128473_("frost_freeze_x");
                    entity.getPersistentData().m_128473_("frost_freeze_y");
                    entity.getPersistentData().m_128473_("frost_freeze_z");
                }
                // 跳过本 tick 的 aiStep
                ci.cancel();
            }
        }
    }
}
