// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): the server side of a player; its messages go to the client's GUI.
package net.minecraft.server.level;

import com.Polarice3.Goety.utils.SEHelper;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level();
    }

    public CommandSourceStack m_20203_() {
        String name = m_7755_().getString();
        // Permission level is 4 only for the name Dev, else 0; Minecraft takes it from the
        // server's operator list.
        return new CommandSourceStack(this, server, name.equals("Dev") ? 4 : 0, name);
    }

    // As ServerItemCooldowns: a started cooldown goes to the client's player (ClientboundCooldownPacket)
    @Override
    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns() {
            @Override
            protected void onCooldownStarted(Item item, int ticks) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(m_20148_())) mc.f_91074_.m_36335_().addCooldown(item, ticks);
            }
        };
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) mc.f_91065_.addMessage(message, actionBar);
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    /**
     * Only posts the event; Minecraft's changeDimension takes a target level and moves the player.
     */
    public void changeDimension() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_36335_().tick();
        SEHelper.getFocusCoolDown(this).tick(this);
    }
}
