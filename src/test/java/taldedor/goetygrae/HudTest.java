package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.utils.SEHelper;

import java.awt.image.BufferedImage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

class HudTest {
    static final Game G = Play.GAME;
    static final Pattern LINE = Pattern.compile("\\[Void Focus I\\](?: (\\d+(?:\\.\\d+)?)s)?");

    static void castSlot1() {
        Play.pick("1");
        Play.cast();
    }

    /** Seconds of cooldown the HUD shows beside the active focus's name. */
    static double shown() {
        G.client.render();
        for (String s : G.client.frame.drawnText) {
            Matcher m = LINE.matcher(s);
            if (m.matches()) return m.group(1) == null ? 0 : Double.parseDouble(m.group(1));
        }
        return fail("no focus line in " + G.client.frame.drawnText);
    }

    /** Pixels in a focus icon's own colour (the stand-in draws an item as a square of it): none when drawn translucent. */
    static int opaque(BufferedImage img, String path) {
        int c = 0xFF000000 | path.hashCode() & 0x7F7F7F, n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++) if (img.getRGB(x, y) == c) n++;
        return n;
    }

    @Test
    void hudShowsSoulEnergyFociAndActiveCooldown() {
        ServerPlayer dev = Play.fresh(1234);
        Play.equip("goety:void_focus_1", "goety:nether_focus_1");
        castSlot1();
        G.tick(5);
        BufferedImage img = G.client.render();
        assertTrue(G.client.frame.drawnText.contains(String.valueOf(SoulEnergyManager.getTotalSoulEnergy(dev))));
        assertTrue(opaque(img, "void_focus_1") > 0);
        assertEquals(0, opaque(img, "nether_focus_1"));
        double s = shown();
        assertTrue(s > 4 && s < 5, "shown " + s);
        Play.pick("2");
        img = G.client.render();
        assertEquals(0, opaque(img, "void_focus_1"));
        assertTrue(opaque(img, "nether_focus_1") > 0);
    }

    @Test
    void cooldownReachesTheClientEveryFiveTicksAndCountsDown() {
        ServerPlayer dev = Play.fresh(100);
        Play.equip("goety:void_focus_1");
        Item focus = Play.item("goety:void_focus_1");
        while (dev.f_19797_ % 5 != 0) G.tick(1); // so that a sync carries 81 ticks (4.05 s)
        castSlot1();
        int last = StageClientCache.getActiveFocusCooldown();
        for (int i = 0; i < 110; i++) {
            G.tick(1);
            var cooldown = SEHelper.getCooldownInstance(dev, focus);
            int client = StageClientCache.getActiveFocusCooldown();
            assertEquals(dev.f_19797_ % 5 == 0 ? (cooldown == null ? 0 : cooldown.getTime()) : last, client);
            assertEquals(client / 20.0, shown(), 0.1, "HUD at " + client + " ticks");
            last = client;
        }
        assertEquals(0, last);
    }
}
