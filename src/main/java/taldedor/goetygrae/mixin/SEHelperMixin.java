/*
 * Layers the mod's SoulEnergyManager pool over Goety's soul helpers on the server. getSoulsAmount
 * answers true whenever the Grae total alone covers the request. getSoulAmountInt adds the Grae
 * total to the original result. decreaseSouls spends Grae energy first and falls back to Goety's
 * own souls. Client-side calls and players that are not ServerPlayer pass through untouched.
 * getVanillaSoulAmount relies on the RETURN injection, since it calls the patched getSoulAmountInt
 * and subtracts the Grae total again.
 */
package taldedor.goetygrae.mixin;

import com.Polarice3.Goety.utils.SEHelper;

import java.lang.reflect.Method;

import taldedor.goetygrae.SoulEnergyManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SEHelper.class)
public class SEHelperMixin {

    @Inject(method = "getSoulsAmount", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onGetSoulsAmount(Player player, int souls, CallbackInfoReturnable<Boolean> cir) {
        // 仅在服务端处理
        if (player.m_9236_().f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        int graeTotal = SoulEnergyManager.getTotalSoulEnergy(serverPlayer);
        // When Grae alone falls short, no value is set and the original method decides.
        if (graeTotal >= souls) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getSoulAmountInt", at = @At("RETURN"), cancellable = true, remap = false)
    private static void onGetSoulAmountInt(Player player, CallbackInfoReturnable<Integer> cir) {
        if (player.m_9236_().f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        int vanillaResult = cir.getReturnValue();
        int graeTotal = SoulEnergyManager.getTotalSoulEnergy(serverPlayer);
        // Runs at RETURN, so the original's result is already available to add to.
        cir.setReturnValue(vanillaResult + graeTotal);
    }

    @Inject(method = "decreaseSouls", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onDecreaseSouls(Player player, int souls, CallbackInfo ci) {
        if (player.m_9236_().f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        float discount = SEHelper.soulDiscount(player);
        // The discount is applied before anything is spent, with truncation; for example 500 souls
        // at a discount of 0.8 gives 400.
        int modifiedSouls = (int)(souls * discount);

        // 优先消耗 Grae 能量
        boolean consumed = SoulEnergyManager.consumeSoulEnergy(serverPlayer, modifiedSouls);
        // When SoulEnergyManager reports that it consumed the discounted amount, the original is
        // cancelled and Goety's souls stay untouched.
        if (consumed) {
            // 由 Grae 完全满足，阻止原版执行（避免双重扣除）
            ci.cancel();
            return;
        }

        // Grae 不够，尝试使用原版灵魂
        int vanillaSouls = getVanillaSoulAmount(player);
        // The check uses the discounted cost, but the original then runs with the undiscounted
        // souls argument.
        if (vanillaSouls >= modifiedSouls) {
            // 原版足够，放行让原版执行
            return;
        }

        // 两者都不足：扣除现有的原版灵魂并取消原调用
        if (vanillaSouls > 0) {
            // Only what Goety holds is passed on. Because this calls SEHelper.decreaseSouls, it
            // enters this handler again with the smaller amount. When both pools are empty,
            // nothing is cancelled and the original runs.
            SEHelper.decreaseSouls(player, vanillaSouls);
            ci.cancel();
        }
    }

    private static int getVanillaSoulAmount(Player player) {
        try {
            Class<?> seHelperClass = Class.forName("com.Polarice3.Goety.utils.SEHelper");
            // Reflection reaches the patched method, so the Grae total has already been added and
            // is subtracted here; for example a result of 700 with 200 Grae gives 500. Any failure
            // yields 0.
            Method method = seHelperClass.getMethod("getSoulAmountInt", Player.class);
            Object result = method.invoke(null, player);
            if (result instanceof Integer) {
                // 本 mixin 的 RETURN 注入已把 Grae 能量加进结果，减去后才是原版灵魂
                int vanillaSouls = (Integer) result - SoulEnergyManager.getTotalSoulEnergy(player);
                System.out.println("[SEHelperMixin] Vanilla soul amount: " + vanillaSouls);
                return vanillaSouls;
            }
        } catch (Exception e) {
            System.err.println("[SEHelperMixin] Failed to get vanilla soul amount via reflection: " + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }
}
