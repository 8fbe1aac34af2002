/*
 * Carries soul energy and its maximum from server to client. toBytes writes the pair, and the
 * buffer constructor reads it back. handle then copies both values into StageClientCache on the
 * main thread and stores the soul energy under a key in the local player's persistent data.
 */
package taldedor.goetygrae.network;

import java.util.function.Supplier;

import taldedor.goetygrae.StageClientCache;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Stage数据同步包
 * 从服务器发送Stage数据到客户端
 */
public class StageDataPacket {
    private final int soulEnergy;
    private final int maxSoulEnergy;

    public StageDataPacket(int soulEnergy, int maxSoulEnergy) {
        this.soulEnergy = soulEnergy;
        this.maxSoulEnergy = maxSoulEnergy;
    }

    /**
     * Reads must follow the same order as the writes in toBytes, or the two values arrive swapped.
     */
    public StageDataPacket(FriendlyByteBuf buf) {
        this.soulEnergy = buf.readInt();
        this.maxSoulEnergy = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(soulEnergy);
        buf.writeInt(maxSoulEnergy);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the updates later on the main thread, not on the network thread.
        ctx.get().enqueueWork(() -> {
            // 更新客户端缓存的Stage数据
            StageClientCache.setSoulEnergy(soulEnergy);
            StageClientCache.setMaxSoulEnergy(maxSoulEnergy);

            // 再将灵魂能量写入本地玩家实体的持久化数据
            Minecraft mc = Minecraft.m_91087_();
            // When no player is present, only the cache is updated.
            if (mc.f_91074_ != null) {
                mc.f_91074_.getPersistentData().m_128405_("goetygrae_soul_energy", soulEnergy);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

    public int getSoulEnergy() {
        return soulEnergy;
    }

    public int getMaxSoulEnergy() {
        return maxSoulEnergy;
    }
}
