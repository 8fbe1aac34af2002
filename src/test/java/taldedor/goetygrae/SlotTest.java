/*
 * Drives a simulated client and server through Play and the shared Game to check how number keys,
 * TAB and shift-scrolling pick the active focus slot, and that /focuscoreslots changes the slot
 * count only for valid requests. The answered helper needs the server-side StageManager, the
 * client-side StageClientCache and the action-bar text to agree, so a slot change that reaches
 * only one side fails.
 */
package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import taldedor.goetygrae.focuscore.FocusCoreData;

import net.minecraft.client.main.Game;
import net.minecraft.server.level.ServerPlayer;

class SlotTest {
    static final Game G = Play.GAME;

    static void answered(ServerPlayer dev, int slot, String bar) {
        assertEquals(slot, StageManager.getActiveFocusSlot(dev));
        assertEquals(slot, StageClientCache.getActiveSlot());
        assertEquals(bar, G.client.f_91065_.actionBar);
    }

    @Test
    void tabAltNumberAndShiftWheelPickTheActiveSlot() {
        ServerPlayer dev = Play.fresh(100);
        Play.equip("goety:void_focus_1", "goety:nether_focus_1", "goety:frost_focus_1");
        Play.cast(); // the void focus of slot 0 (100 ticks of cooldown)
        // The void focus is still cooling down when slot 0 is picked again below, so its label
        // then carries the time left.
        G.tick(9);
        // Keys are 1-based and slots 0-based: "3" gives slot 2, and "1" later gives slot 0.
        Play.pick("3");
        answered(dev, 2, "Active focus: Frost Focus I");
        // TAB steps from 2 to 3, and slot 3 reads Empty because only three foci were equipped.
        G.key("TAB");
        answered(dev, 3, "Active focus: Empty");
        G.key("LEFT_SHIFT", true);
        // With shift held, a wheel step of 1 lowers the slot by one and -1 raises it, and scroll
        // returns true.
        assertTrue(G.client.scroll(1));
        answered(dev, 2, "Active focus: Frost Focus I");
        assertTrue(G.client.scroll(-1));
        answered(dev, 3, "Active focus: Empty");
        G.key("LEFT_SHIFT", false);
        // Without shift, scroll returns false.
        assertFalse(G.client.scroll(1));
        Play.pick("1");
        answered(dev, 0, "Active focus: Void Focus I - 4.5s");
        G.command("/focuscoreslots Dev 1");
        // With one slot unlocked, TAB stays on slot 0 and the action bar shows the refusal
        // instead.
        G.key("TAB");
        answered(dev, 0, "该槽位尚未解锁！");
    }

    @Test
    void focusCoreSlotsSetsTheCountAndTellsBoth() {
        ServerPlayer dev = Play.fresh(100);
        G.client.f_91065_.chat.clear();
        G.command("/focuscoreslots Dev 4");
        assertEquals(4, FocusCoreData.getInventory(dev).getSlotCount());
        // The second lookup goes through G.client, so this shows that the new count reached the
        // client too.
        assertEquals(4, FocusCoreData.getInventory(G.client.f_91074_).getSlotCount());
        assertTrue(G.client.f_91065_.chat.containsAll(List.of("已设置 Dev 的聚晶最大槽位数为: 4", "[GoetyGrae] 你的聚晶槽位数已被管理员设置为: 4")),
                G.client.f_91065_.chat::toString);
        G.key("Z");
        // Z opens a menu that holds the four focus slots plus 36 more.
        assertEquals(4 + 36, G.client.f_91074_.f_36096_.f_38839_.size());
    }

    @Test
    void focusCoreSlotsRefusesBadCountsPlayersAndSources() {
        ServerPlayer dev = Play.fresh(100);
        G.client.f_91065_.chat.clear();
        G.command("/focuscoreslots Dev 9");
        G.command("/focuscoreslots Dev 0");
        G.command("/focuscoreslots Nobody 4");
        // Dev's own source at permission 0 must be refused, like the count 9, the count 0 and the
        // unknown player above.
        G.server.m_129892_().performPrefixedCommand(Play.dev().m_20203_().withPermission(0), "/focuscoreslots Dev 4");
        // 8 is the count Play.fresh leaves, so none of the four commands changed it, and the chat
        // check shows none of them sent a success line.
        assertEquals(8, FocusCoreData.getInventory(dev).getSlotCount());
        assertTrue(G.client.f_91065_.chat.stream().noneMatch(l -> l.contains("聚晶")), G.client.f_91065_.chat::toString);
    }
}
