package taldedor.goetygrae;

import com.Polarice3.Goety.utils.SEHelper;

import java.nio.file.Path;

import taldedor.goetygrae.focuscore.EchoStrikeHandler;
import taldedor.goetygrae.focuscore.FocusCoreData;
import taldedor.goetygrae.focuscore.SoulStrikeHandler;

import net.minecraft.client.main.Game;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** The one game all tests play in (mods load once per process), and the steps a player takes. */
final class Play {
    static final Game GAME = Game.start(Path.of("target", "test-run"));

    private Play() {}

    static ServerPlayer dev() {
        return GAME.player();
    }

    /** Dev as new: no foci, eight slots, slot 0, the given soul energy, full health, nothing else in the world. */
    static ServerPlayer fresh(int soulEnergy) {
        GAME.close();
        GAME.key("G", false);
        GAME.key("LEFT_SHIFT", false);
        GAME.key("LEFT_ALT", false);
        GAME.tick(1);
        ServerPlayer dev = dev();
        if (!dev.isAlive()) GAME.respawn();
        dev = dev();
        dev.m_9236_().entities.removeIf(e -> !(e instanceof Player));
        for (int i = 0; i < dev.m_150109_().getContainerSize(); i++) dev.m_150109_().setItem(i, ItemStack.f_41583_);
        dev.getPersistentData().m_128473_("FocusCoreInventory");
        dev.getPersistentData().m_128473_("goetygrae_focus_max_slots");
        GAME.client.f_91074_.getPersistentData().m_128473_("goetygrae_focus_max_slots"); // the client keeps its copy else
        StageManager.setActiveFocusSlot(dev, 0);
        dev.getActiveEffects().clear();
        SEHelper.getFocusCoolDown(dev).cooldowns.clear();
        SEHelper.setSouls(dev, 0);
        EchoStrikeHandler.setEchoStrikeDuration(dev.m_20148_(), 0);
        SoulStrikeHandler.setSoulStrikeDuration(dev.m_20148_(), 0);
        SoulEnergyManager.setTotalSoulEnergy(dev, soulEnergy);
        GAME.tick(1);
        dev.setHealth(dev.getMaxHealth());
        return dev;
    }

    /** Gives Dev the items and shift-clicks each into the focus core, as a player does. */
    static void equip(String... items) {
        for (String item : items) GAME.give(item, 1);
        GAME.key("Z");
        int coreSlots = FocusCoreData.getInventory(dev()).getSlotCount();
        var slots = dev().f_36096_.f_38839_;
        for (int i = coreSlots; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (slot.m_6657_()) GAME.click(i, true);
        }
        GAME.close();
        GAME.tick(1);
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** Alt + a number key: that slot becomes the active one. */
    static void pick(String number) {
        GAME.key("LEFT_ALT", true);
        GAME.key(number);
        GAME.key("LEFT_ALT", false);
    }

    /** G held for one tick, then let go: casts the active slot's focus. */
    static void cast() {
        GAME.key("G", true);
        GAME.tick(1);
        GAME.key("G", false);
    }

    static LivingEntity spawn(String type) {
        return spawn(type, 2, 0, 0);
    }

    static LivingEntity spawn(String type, double x, double y, double z) {
        int id = Integer.parseInt(GAME.spawn(type, x, y, z));
        return (LivingEntity) dev().m_9236_().getEntity(id);
    }
}
