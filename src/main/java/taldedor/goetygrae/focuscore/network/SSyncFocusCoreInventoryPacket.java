/*
 * Server-to-client sync of the focus core inventory as a single CompoundTag. On the client the tag
 * is stored in StageClientCache and, when a local player exists, in that player's persistent data.
 * The MaxSlots value is also mirrored there under its own key.
 */
package taldedor.goetygrae.focuscore.network;

import java.util.function.Supplier;

import taldedor.goetygrae.StageClientCache;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SSyncFocusCoreInventoryPacket {

    private final CompoundTag inventoryData;

    public SSyncFocusCoreInventoryPacket(CompoundTag inventoryData) {
        this.inventoryData = inventoryData;
    }

    public SSyncFocusCoreInventoryPacket(FriendlyByteBuf buf) {
        // Reads the tag written by toBytes; the two must stay in step because the tag is the whole
        // payload.
        this.inventoryData = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(inventoryData);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 这代码只在客户端执行
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // 存储到客户端缓存
                StageClientCache.setFocusCoreInventoryData(inventoryData);

                // 同时存储到 player persistent data
                Minecraft mc = Minecraft.m_91087_();
                // With no local player yet, only the cache is updated and both persistent-data
                // writes are skipped.
                if (mc.f_91074_ != null) {
                    mc.f_91074_.getPersistentData().m_128365_("FocusCoreInventory", inventoryData);

                    // 也保存 MaxSlots
                    if (inventoryData.m_128441_("MaxSlots")) {
                        int maxSlots = inventoryData.m_128451_("MaxSlots");
                        mc.f_91074_.getPersistentData().m_128405_("goetygrae_focus_max_slots", maxSlots);
                    }
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
