/*
 * Turns client key, mouse and scroll input into requests sent to the server over the mod's
 * channel: open the focus core, move to another focus slot, and start or stop a focus cast. Key
 * mappings are registered on the mod bus, while the input and tick handlers listen on the game bus
 * and only act while no screen is open. Slot changes are worked out from the active slot held in
 * StageClientCache and sent as an absolute slot index from 0 to 7. Casting is tracked as press and
 * release edges across client ticks through wasCastKeyDown.
 */
package taldedor.goetygrae;

import com.mojang.blaze3d.platform.InputConstants;

import taldedor.goetygrae.focuscore.network.COpenFocusCorePacket;
import taldedor.goetygrae.focuscore.network.CStartFocusCastPacket;
import taldedor.goetygrae.focuscore.network.CStopFocusCastPacket;
import taldedor.goetygrae.focuscore.network.CSwitchFocusSlotPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GoetyGraeMod.MODID, value = Dist.CLIENT)
public class KeyBindings {

    /**
     * Translation key of the heading under which all of these mappings are grouped in the controls
     * menu.
     */
    public static final String KEY_CATEGORY = "key.category.goetygrae";

    public static KeyMapping OPEN_FOCUS_CORE_KEY = new KeyMapping(
            "key.goetygrae.open_focus_core",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            90, // Z
            KEY_CATEGORY
    );

    public static KeyMapping SWITCH_FOCUS_KEY = new KeyMapping(
            "key.goetygrae.switch_focus_slot",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            258, // Tab
            KEY_CATEGORY
    );

    public static KeyMapping CAST_FOCUS_KEY = new KeyMapping(
            "key.goetygrae.cast_focus_spell",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            71, // G
            KEY_CATEGORY
    );

    /**
     * The entries are created only in registerKeys; the key and mouse handlers read them, so that
     * registration has to have run before input arrives.
     */
    public static KeyMapping[] ALT_NUMBER_KEYS = new KeyMapping[8];

    @Mod.EventBusSubscriber(modid = GoetyGraeMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(OPEN_FOCUS_CORE_KEY);
            event.register(SWITCH_FOCUS_KEY);
            event.register(CAST_FOCUS_KEY);
            // For example i = 0 yields the mapping named key.goetygrae.alt_number_1 with default
            // code 49, and i = 7 yields alt_number_8 with code 56.
            for (int i = 0; i < 8; i++) {
                ALT_NUMBER_KEYS[i] = new KeyMapping(
                        "key.goetygrae.alt_number_" + (i + 1),
                        KeyConflictContext.IN_GAME,
                        InputConstants.Type.KEYSYM,
                        49 + i, // number keys 1..8
                        KEY_CATEGORY
                );
                event.register(ALT_NUMBER_KEYS[i]);
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is handled while mc.f_91074_ is null, so no packet is sent in that state.
        if (mc.f_91074_ == null) return;

        int key = event.getKey();
        // A non-null screen counts as an open GUI; every action below is skipped then, so typing
        // in a screen does not trigger them.
        boolean isGuiOpen = mc.f_91080_ != null;

        // action 1 = press
        if (!isGuiOpen && event.getAction() == 1 && key == OPEN_FOCUS_CORE_KEY.getKey().m_84873_()) {
            GoetyGraeMod.LOGGER.info("[KeyBindings] Z key pressed, NETWORK_CHANNEL={}", GoetyGraeMod.NETWORK_CHANNEL != null);
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new COpenFocusCorePacket());
                GoetyGraeMod.LOGGER.info("[KeyBindings] Packet sent to server");
            } else {
                GoetyGraeMod.LOGGER.error("[KeyBindings] NETWORK_CHANNEL is null!");
            }
        }

        if (!isGuiOpen && event.getAction() == 1 && key == SWITCH_FOCUS_KEY.getKey().m_84873_()) {
            int currentSlot = StageClientCache.getActiveSlot();
            // Wraps around the eight slots: from slot 3 the request is for 4, and from slot 7 it
            // is for 0.
            int next = (currentSlot + 1) % 8;
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CSwitchFocusSlotPacket(next));
            }
        }

        // Only the first mapping whose code matches is considered, and the loop stops there
        // whether or not alt is held, so one press sends at most one slot request; without alt
        // nothing is sent.
        if (!isGuiOpen && event.getAction() == 1) {
            for (int i = 0; i < 8; i++) {
                if (key == ALT_NUMBER_KEYS[i].getKey().m_84873_()) {
                    // left alt (342) or right alt (346)
                    boolean altDown = InputConstants.m_84830_(mc.m_91268_().m_85439_(), 342)
                            || InputConstants.m_84830_(mc.m_91268_().m_85439_(), 346);
                    if (altDown && GoetyGraeMod.NETWORK_CHANNEL != null) {
                        GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CSwitchFocusSlotPacket(i));
                    }
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        int button = event.getButton();
        boolean isGuiOpen = mc.f_91080_ != null;

        // Mirrors the keyboard handler for mappings whose code equals the pressed mouse button
        // number, so the same actions work when a mapping is bound to a mouse button; the open
        // action here sends without logging.
        if (!isGuiOpen && event.getAction() == 1) {
            if (button == OPEN_FOCUS_CORE_KEY.getKey().m_84873_()) {
                if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                    GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new COpenFocusCorePacket());
                }
            }

            if (button == SWITCH_FOCUS_KEY.getKey().m_84873_()) {
                int currentSlot = StageClientCache.getActiveSlot();
                int next = (currentSlot + 1) % 8;
                if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                    GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CSwitchFocusSlotPacket(next));
                }
            }

            for (int i = 0; i < 8; i++) {
                if (button == ALT_NUMBER_KEYS[i].getKey().m_84873_()) {
                    boolean altDown = InputConstants.m_84830_(mc.m_91268_().m_85439_(), 342)
                            || InputConstants.m_84830_(mc.m_91268_().m_85439_(), 346);
                    if (altDown && GoetyGraeMod.NETWORK_CHANNEL != null) {
                        GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CSwitchFocusSlotPacket(i));
                    }
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Scrolling with a screen open or with mc.f_91074_ null is left to the rest of the game
        // untouched.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        // left shift (340) or right shift (344)
        boolean shiftDown = InputConstants.m_84830_(mc.m_91268_().m_85439_(), 340)
                || InputConstants.m_84830_(mc.m_91268_().m_85439_(), 344);

        // Without shift held the event is not cancelled, so plain scrolling keeps its usual
        // behaviour.
        if (!shiftDown) return;

        double scrollDelta = event.getScrollDelta();
        if (scrollDelta == 0) return;

        int currentSlot = StageClientCache.getActiveSlot();
        int newSlot;

        // Scrolling up moves back a slot and down moves forward; adding 8 keeps the left side
        // non-negative because Java's remainder keeps the sign, so from slot 0 scrolling up gives
        // (0 - 1 + 8) % 8 = 7.
        if (scrollDelta > 0) {
            newSlot = (currentSlot - 1 + 8) % 8;
        } else {
            newSlot = (currentSlot + 1) % 8;
        }

        if (GoetyGraeMod.NETWORK_CHANNEL != null) {
            GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CSwitchFocusSlotPacket(newSlot));
        }
        // Cancelling stops the same shift-scroll from also reaching the game's other scroll
        // handling once it has been used to change slot.
        event.setCanceled(true);
    }

    /**
     * Down state of the cast mapping seen on the previous handled tick; it is not updated while a
     * screen is open, so a release that happens behind a screen is reported on the first tick
     * after the screen closes.
     */
    private static boolean wasCastKeyDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        boolean isCastKeyDown = CAST_FOCUS_KEY.m_90857_();
        // Start is sent only on the tick the mapping goes from up to down, and only when m_6144_
        // returns false for mc.f_91074_; holding the key does not resend it.
        if (!wasCastKeyDown && isCastKeyDown) {
            if (!mc.f_91074_.m_6144_()) {
                if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                    GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CStartFocusCastPacket());
                }
            }
        }
        // Stop is sent on every down-to-up edge without the m_6144_ check, so a release can
        // produce a stop even when no start was sent for that press.
        if (wasCastKeyDown && !isCastKeyDown) {
            if (GoetyGraeMod.NETWORK_CHANNEL != null) {
                GoetyGraeMod.NETWORK_CHANNEL.sendToServer(new CStopFocusCastPacket());
            }
        }
        wasCastKeyDown = isCastKeyDown;
    }
}
