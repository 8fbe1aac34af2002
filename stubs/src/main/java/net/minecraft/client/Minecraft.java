// Stand-in for Minecraft's Minecraft (net.minecraft.client): the client, its input, its screen and its frames.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public Screen screen, f_91080_;
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    private final Window window = new Window();
    public GuiGraphics frame;
    public HumanoidModel<AbstractClientPlayer> playerModel;

    public Minecraft(Path gameDir) {
        // Runs headless with no window, unlike the game's client, which opens one.
        System.setProperty("java.awt.headless", "true");
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public static Minecraft getInstance() { return instance; }

    public Window m_91268_() { return window; }

    /**
     * Always 0 here, whereas the game gives the fraction of a tick elapsed at this frame.
     */
    public float getPartialTick() { return 0; }

    public void setLevel(ClientLevel level, LocalPlayer player) {
        this.level = level;
        f_91074_ = player;
        level.m_7967_(player);
    }

    public ServerPlayer serverPlayer() { return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(f_91074_.m_20148_()); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) f_91074_.m_36335_().tick(); // the local player's tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void keyPress(int key, boolean down) {
        InputConstants.set(key, down);
        KeyMapping.set(key, down);
        if (key == 340 || key == 344) f_91074_.setShiftKeyDown(down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, down ? 1 : 0));
        if (down && key == 256 && screen != null) closeScreen();
    }

    // true when a listener cancelled it: then the hotbar does not scroll
    public boolean scroll(double delta) { return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)); }

    public void setScreen(Screen s) {
        if (s != null) s.init(this, window.m_85445_(), window.m_85446_());
        screen = f_91080_ = s;
    }

    public void clickSlot(int slot, boolean shift) {
        ServerPlayer player = serverPlayer();
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || f_91074_.f_36096_ == null) return;
        menu.clicked(slot, shift, player);
        f_91074_.f_36096_.copyFrom(menu);
    }

    public void closeScreen() {
        ServerPlayer player = serverPlayer();
        if (player.f_36096_ != null) player.f_36096_.m_6877_(player);
        if (f_91074_.f_36096_ != null) f_91074_.f_36096_.m_6877_(f_91074_);
        player.f_36096_ = f_91074_.f_36096_ = null;
        setScreen(null);
    }

    public BufferedImage render() {
        BufferedImage image = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB);
        frame = new GuiGraphics(image);
        frame.m_280509_(0, 0, image.getWidth(), image.getHeight(), 0xFF7BA4DC);
        if (screen != null) screen.m_88315_(frame, -1, -1, getPartialTick());
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(frame));
        if (f_91074_ != null) {
            playerModel = new HumanoidModel<>();
            // The model is rebuilt and posed after the GUI event here, whereas in the game the
            // world, with its player models, renders before the GUI overlay.
            playerModel.m_6973_(f_91074_, 0, 0, f_91074_.tickCount, 0, 0); // the player renderer poses its model
        }
        return image;
    }
}
