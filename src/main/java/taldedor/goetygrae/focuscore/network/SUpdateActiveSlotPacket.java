/*
 * Server-to-client reply naming the focus slot that is now active, together with the focus item's
 * name and its remaining cooldown. The client stores all three in StageClientCache. It then shows
 * a focus_switched message built from the name and, if the cooldown is positive, the time left.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.StageClientCache;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SUpdateActiveSlotPacket {

    private final int slot;
    private final Component itemName;
    private final int cooldown;

    public SUpdateActiveSlotPacket(int slot, Component itemName, int cooldown) {
        this.slot = slot;
        this.itemName = itemName;
        this.cooldown = cooldown;
    }

    /**
     * Fields are read in exactly the order toBytes writes them: slot, component, cooldown.
     */
    public SUpdateActiveSlotPacket(FriendlyByteBuf buf) {
        this.slot = buf.readInt();
        this.itemName = buf.m_130238_();
        this.cooldown = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(slot);
        buf.m_130083_(itemName);
        buf.writeInt(cooldown);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 这个Runnable代码只在客户端执行
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // 更新客户端缓存
                StageClientCache.setActiveSlot(this.slot);
                StageClientCache.setActiveFocusInfo(this.itemName.getString(), this.cooldown);

                // 显示消息
                Minecraft minecraft = Minecraft.m_91087_();
                if (minecraft.f_91074_ != null) {
                    String displayName = itemName.getString();
                    // Cooldown is treated as ticks at 20 per second, and the tenths digit is the
                    // leftover ticks halved. For 47 this gives 2 seconds and (47 % 20) / 2 = 3, so
                    // "2.3s"; for 40 the tenths are 0, so "2s"; for 0 no time is appended.
                    if (cooldown > 0) {
                        int seconds = cooldown / 20;
                        int tenths = (cooldown % 20) / 2;
                        if (tenths > 0) {
                            displayName = displayName + " §7- " + seconds + "." + tenths + "s";
                        } else {
                            displayName = displayName + " §7- " + seconds + "s";
                        }
                    }
                    minecraft.f_91074_.m_5661_(
                            Component.m_237110_("message.goetygrae.focus_switched", displayName),
                            true
                    );
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
