/*
 * Drives the client side of the charging pose. At the end of each client tick it advances the
 * ClientChargeHandler countdowns. After the model has set its own pose, onSetupAnim checks whether
 * the player is charging and, if so, bends both arms. The main arm is raised and swayed with the
 * walk cycle, and the other arm is moved the opposite way.
 */
package taldedor.goetygrae.focuscore.client;

import com.Polarice3.Goety.utils.MathHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goetygrae", value = Dist.CLIENT)
public class ClientSpellAnimation {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Runs once per tick at the END phase, so charge durations are counted in client
            // ticks.
            ClientChargeHandler.tick();
        }
    }

    // 由 HumanoidModelMixin 在模型自身的姿势设置（setupAnim）之后调用，否则手臂角度会被其重置
    public static void onSetupAnim(HumanoidModel<?> model, LivingEntity entity) {
        if (!(entity instanceof AbstractClientPlayer player)) return;
        // Players who are not charging keep the model's own pose untouched.
        if (!ClientChargeHandler.isCharging(player)) return;
        // Interpolates the walk position with the frame's partial tick, so the sway moves smoothly
        // between ticks.
        float walkPos = player.f_267362_.m_267590_(Minecraft.m_91087_().getPartialTick());
        if (player.m_5737_() == HumanoidArm.RIGHT) {
            // Adds to the existing rotation instead of replacing it, so the raised arm still
            // follows the base pose that setupAnim set.
            model.f_102811_.f_104203_ -= MathHelper.modelDegrees(105);
            // The cosine keeps the sway within ±0.25 and in time with walking.
            model.f_102811_.f_104205_ = Mth.m_14089_(walkPos * 0.6662F) * 0.25f;
            model.f_102812_.f_104203_ += MathHelper.modelDegrees(25);
        }else {
            model.f_102812_.f_104203_ -= MathHelper.modelDegrees(105);
            // The sign is flipped for the left side so the sway mirrors the right-arm case.
            model.f_102812_.f_104205_ = -Mth.m_14089_(walkPos * 0.6662F) * 0.25f;
            model.f_102811_.f_104203_ += MathHelper.modelDegrees(25);
        }
    }
}
