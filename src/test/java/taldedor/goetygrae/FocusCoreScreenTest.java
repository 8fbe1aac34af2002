package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import taldedor.goetygrae.focuscore.client.FocusCoreScreen;

import net.minecraft.client.main.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;

class FocusCoreScreenTest {
    static final Game G = Play.GAME;

    static List<String> names(List<Slot> slots, int... at) {
        return IntStream.of(at).mapToObj(i -> slots.get(i).m_7993_()).map(st -> st.m_41619_() ? "" : st.m_41786_().getString()).toList();
    }

    /** Five frames: the screen reads the cooldowns every fifth. */
    static BufferedImage frames() {
        for (int i = 0; i < 4; i++) G.client.render();
        return G.client.render();
    }

    @Test
    void zOpensTheCoreThatKeepsAndDrawsTheFoci() {
        ServerPlayer dev = Play.fresh(100);
        G.give("goety:void_focus_1", 1);
        G.give("goety:nether_focus_1", 1);
        G.key("Z");
        assertInstanceOf(FocusCoreScreen.class, G.client.screen);
        G.click(35, true);
        G.click(36, false);
        G.click(3, false);
        G.close();
        assertTrue(dev.m_150109_().getItem(0).m_41619_() && dev.m_150109_().getItem(1).m_41619_());
        String saved = dev.getPersistentData().m_128469_("FocusCoreInventory").toString();
        assertTrue(saved.contains("goety:void_focus_1") && saved.contains("goety:nether_focus_1"), saved);
        Play.cast(); // the void focus, slot 0 being active
        G.key("Z");
        assertEquals(List.of("Void Focus I", "Nether Focus I"), names(G.client.f_91074_.f_36096_.f_38839_, 0, 3));
        BufferedImage img = frames();
        List<String> text = G.client.frame.drawnText;
        assertTrue(text.containsAll(List.of("Set statistics", "  Void: 1个 ☆", "  Nether: 1个 ☆", "Foci: 2, active sets: 0", "10s")), text::toString);
        for (int i : new int[] {1, 2, 4, 5, 6, 7}) assertEquals(0xFF444444, img.getRGB(576 + 18 * i, 320), "slot " + i);
        G.tick(60);
        frames();
        assertTrue(G.client.frame.drawnText.contains("4s") && !G.client.frame.drawnText.contains("10s"), G.client.frame.drawnText::toString);
    }

    @Test
    void coreSlotsTakeOneOfEachFocusUpToTheSlotCount() {
        ServerPlayer dev = Play.fresh(100);
        G.command("/focuscoreslots Dev 2");
        for (String f : new String[] {"dark_wand", "void_focus_1", "void_focus_1", "nether_focus_1", "frost_focus_1"}) G.give("goety:" + f, 1);
        G.key("Z");
        List<Slot> s = dev.f_36096_.f_38839_; // 2 core slots, 27 inventory slots, the hotbar from 29
        assertEquals(38, s.size());
        G.click(29, true);
        G.click(29, false);
        G.click(0, false);
        G.click(29, false);
        for (int i = 30; i < 34; i++) G.click(i, true);
        assertEquals(List.of("Void Focus I", "Nether Focus I", "Dark Wand", "", "Void Focus I", "", "Frost Focus I"),
                names(s, 0, 1, 29, 30, 31, 32, 33));
        G.click(0, true);
        assertEquals(List.of("", "Void Focus I"), names(s, 0, 37));
    }
}
