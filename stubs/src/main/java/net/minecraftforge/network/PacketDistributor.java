// Stand-in for Forge's PacketDistributor (net.minecraftforge.network): which clients a packet reaches.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((p, client) -> p.m_20148_().equals(client.m_20148_()));
    /**
     * Reaches every client, whereas Forge's reaches only players tracking the entity, and the
     * entity itself.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, client) -> true);
    private final BiPredicate<T, Player> reaches;

    private PacketDistributor(BiPredicate<T, Player> reaches) { this.reaches = reaches; }

    public PacketTarget with(Supplier<T> target) {
        T t = target.get();
        return new PacketTarget(client -> reaches.test(t, client));
    }

    public record PacketTarget(Predicate<Player> reaches) {
    }
}
