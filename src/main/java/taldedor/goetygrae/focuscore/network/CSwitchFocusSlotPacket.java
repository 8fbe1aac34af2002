/*
 * Client request to change the player's active focus slot, answered with a
 * SUpdateActiveSlotPacket. The server clamps the requested index and rejects any slot at or beyond
 * the player's FocusCoreInventory slot count. It records the choice through StageManager, then
 * reads the stack in that slot and its remaining cooldown so the client can show the focus name
 * and timer.
 */
package taldedor.goetygrae.focuscore.network;

import com.Polarice3.Goety.common.capabilities.soulenergy.FocusCooldown;
import com.Polarice3.Goety.utils.SEHelper;

import java.util.function.Supplier;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.StageManager;
import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.FocusCoreInventory;
import taldedor.goetygrae.focuscore.util.SpellReflector;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CSwitchFocusSlotPacket {

    private final int slot;

    public CSwitchFocusSlotPacket(int slot) {
        this.slot = slot;
    }

    public CSwitchFocusSlotPacket(FriendlyByteBuf buf) {
        this.slot = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(slot);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Clamps into 0..7 before the unlock check, so -3 becomes 0 and 12 becomes 7; with a
            // slot count of 4, a request for 5 is then refused below with a message.
            int newSlot = Math.max(0, Math.min(7, slot));

            FocusCoreInventory inv = FocusCoreData.getInventory(player);
            if (newSlot >= inv.getSlotCount()) {
                player.m_5661_(Component.m_237113_("§c该槽位尚未解锁！"), true);
                return;
            }

            // The active slot is stored before the reply is built, and the reply then describes
            // this same slot.
            StageManager.setActiveFocusSlot(player, newSlot);

            ItemStack focusStack = inv.getStackInSlot(newSlot);
            Component itemName = focusStack.m_41619_() ? Component.m_237115_("message.goetygrae.focus_empty") : focusStack.m_41786_();

            // Cooldown stays 0 when m_41619_ reports true or SEHelper returns no cooldown instance
            // for the item, so the client shows no timer.
            int cooldown = 0;
            if (!focusStack.m_41619_()) {
                FocusCooldown.CooldownInstance cooldownInstance = SEHelper.getCooldownInstance(player, focusStack.m_41720_());
                if (cooldownInstance != null) {
                    cooldown = SpellReflector.getCooldownRemaining(cooldownInstance);
                }
            }

            // With a null channel no reply is sent, though the slot change above has already taken
            // effect.
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SUpdateActiveSlotPacket(newSlot, itemName, cooldown)
                );
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
