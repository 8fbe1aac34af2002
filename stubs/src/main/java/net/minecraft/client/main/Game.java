// Stand-in for the running game (Minecraft's client with its integrated server): loads the mods, joins "Dev" on both sides and plays the console's actions.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import javax.imageio.ImageIO;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

public class Game {
    // Minecraft's offline UUID for the name "Dev", as in Forge's dev runs
    public static final UUID DEV = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
    public final Minecraft client;
    public final MinecraftServer server;
    private final ClientLevel clientLevel = new ClientLevel();

    private Game(Path gameDir) {
        client = new Minecraft(gameDir);
        ModLoader.loadMods(gameDir);
        server = new MinecraftServer(gameDir);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), DEV, "Dev");
        follow(player);
        server.m_6846_().placeNewPlayer(player);
    }

    public static Game start(Path gameDir) {
        return new Game(gameDir);
    }

    public ServerPlayer player() {
        return server.m_6846_().m_11259_(DEV);
    }

    private ServerLevel level() {
        return server.m_129783_();
    }

    // The client's player: a new LocalPlayer with the server player's UUID and id, as the login and respawn packets make it
    private void follow(ServerPlayer player) {
        if (client.f_91074_ != null) client.f_91074_.m_146870_();
        LocalPlayer local = new LocalPlayer(clientLevel, DEV, "Dev");
        local.m_20234_(player.m_19879_());
        local.m_6034_(player.getX(), player.getY(), player.getZ());
        client.setLevel(clientLevel, local);
    }

    private LivingEntity living(int id) {
        if (level().getEntity(id) instanceof LivingEntity e) return e;
        throw new IllegalArgumentException("No living entity with id " + id);
    }

    public String tick(int n) {
        for (int i = 0; i < n; i++) {
            // Runs a server tick, then a client tick, on the calling thread, whereas the game runs
            // its integrated server on a thread of its own.
            server.tickServer();
            client.tick();
        }
        return "";
    }

    public String command(String line) {
        server.m_129892_().performPrefixedCommand(player().m_20203_(), line);
        return "";
    }

    public String key(String name) {
        key(name, true);
        return key(name, false);
    }

    public String key(String name, boolean down) {
        String n = name.toUpperCase();
        client.keyPress(n.length() == 1 ? n.charAt(0) : switch (n) {
            case "SPACE" -> 32;
            case "ESCAPE" -> 256;
            case "ENTER" -> 257;
            case "TAB" -> 258;
            case "LEFT_SHIFT" -> 340;
            case "LEFT_CONTROL" -> 341;
            case "LEFT_ALT" -> 342;
            case "RIGHT_SHIFT" -> 344;
            case "RIGHT_CONTROL" -> 345;
            case "RIGHT_ALT" -> 346;
            default -> Integer.parseInt(n);
        }, down);
        return "";
    }

    public String scroll(double delta) {
        client.scroll(delta);
        return "";
    }

    public String give(String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) return "Unknown item '" + id + "'";
        ItemStack stack = new ItemStack(item, count);
        String name = stack.m_41786_().getString();
        // When add fails, the leftover is not dropped at the player as Minecraft's give command
        // would do; a message is returned instead.
        return player().m_150109_().add(stack) ? "Gave " + count + " [" + name + "] to Dev" : "Dev's inventory is full";
    }

    public String spawn(String type) {
        Player p = player();
        return spawn(type, p.getX(), p.getY(), p.getZ());
    }

    public String spawn(String type, double x, double y, double z) {
        EntityType<?> t = EntityType.byName(type);
        Entity e = t == null ? null : t.m_20615_(level());
        if (e == null) return "Unknown entity type '" + type + "'";
        e.m_6034_(x, y, z);
        level().m_7967_(e);
        return String.valueOf(e.m_19879_());
    }

    public String tame(int id) {
        if (!(living(id) instanceof Wolf wolf)) return "Entity " + id + " cannot be tamed";
        wolf.tame(player());
        return "Dev tamed " + id;
    }

    public String setblock(int x, int y, int z, String name) {
        Block block = Blocks.byName(name);
        if (block == null) return "Unknown block '" + name + "'";
        level().setBlock(new BlockPos(x, y, z), block.defaultBlockState());
        return "Changed the block at " + x + ", " + y + ", " + z;
    }

    // Toggles mayfly as switching to creative mode does; the abilities go to the client as Minecraft's abilities packet takes them
    public String fly() {
        Abilities server = player().getAbilities(), client = this.client.f_91074_.getAbilities();
        server.mayfly = !server.mayfly;
        server.flying &= server.mayfly;
        client.mayfly = server.mayfly;
        client.flying = server.flying;
        client.setFlyingSpeed(server.getFlyingSpeed());
        return "Dev may fly: " + server.mayfly;
    }

    public String attack(int target) {
        LivingEntity t = living(target);
        return hit(t, () -> player().m_5706_(t));
    }

    public String attack(int target, int attacker) {
        LivingEntity t = living(target);
        if (!(living(attacker) instanceof Mob mob)) return "Entity " + attacker + " is not a mob";
        return hit(t, () -> mob.m_7327_(t));
    }

    public String shoot(int target) {
        LivingEntity t = living(target);
        Arrow arrow = new Arrow(level(), player());
        level().m_7967_(arrow);
        // The arrow hits at once instead of flying to the target.
        return hit(t, () -> arrow.hit(t));
    }

    public String hurtby(int id, float amount) {
        LivingEntity mob = living(id);
        Player p = player();
        return hit(p, () -> p.hurt(p.m_269291_().mobAttack(mob), amount));
    }

    private String hit(LivingEntity target, Runnable attack) {
        float before = target.getHealth();
        attack.run();
        return target.m_7755_().getString() + " #" + target.m_19879_() + " health " + num(before) + " -> " + num(target.getHealth())
                + (target.isAlive() ? "" : " (dead)");
    }

    public String click(int slot, boolean shift) {
        client.clickSlot(slot, shift);
        return "";
    }

    public String close() {
        client.closeScreen();
        return "";
    }

    // The client's new player comes first (same UUID and id) so that what the server sends while respawning reaches it
    public String respawn() {
        ServerPlayer old = player();
        follow(old);
        server.m_6846_().respawn(old);
        return "Dev respawned";
    }

    public String status() {
        return status(player());
    }

    public String status(int id) {
        return status(living(id));
    }

    public String status(int x, int y, int z) {
        return x + " " + y + " " + z + ": " + level().getBlockState(new BlockPos(x, y, z));
    }

    private String status(LivingEntity e) {
        StringBuilder s = new StringBuilder(e.m_7755_().getString() + " #" + e.m_19879_() + " at " + num(e.getX()) + " " + num(e.getY()) + " " + num(e.getZ()))
                .append("\nhealth ").append(num(e.getHealth())).append('/').append(num(e.getMaxHealth()));
        for (MobEffectInstance i : e.getActiveEffects())
            s.append("\neffect ").append(ForgeRegistries.MOB_EFFECTS.getKey(i.getEffect()))
                    .append(' ').append(i.getAmplifier() + 1).append(", ").append(i.getDuration()).append(" ticks");
        for (AttributeInstance a : e.getAttributes().getInstances())
            if (a.getValue() != a.getAttribute().getDefaultValue())
                s.append("\nattribute ").append(ForgeRegistries.ATTRIBUTES.getKey(a.getAttribute())).append(' ').append(num(a.getValue()));
        if (e instanceof Player p) {
            s.append("\nfood ").append(p.getFoodData().getFoodLevel()).append(", saturation ").append(num(p.getFoodData().getSaturationLevel()))
                    .append("\nflying speed ").append(num(p.getAbilities().getFlyingSpeed())).append(p.getAbilities().mayfly ? ", may fly" : "");
        }
        return s.append("\npersistent data ").append(e.getPersistentData()).toString();
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public String screenshot(String file) {
        try {
            ImageIO.write(client.render(), "png", new File(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "Saved screenshot as " + file;
    }
}
