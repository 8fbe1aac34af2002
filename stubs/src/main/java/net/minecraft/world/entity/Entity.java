// Stand-in for Minecraft's Entity (net.minecraft.world.entity).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    protected double dx, dy, dz;
    private float yRot, xRot;
    private boolean removed;
    private CompoundTag persistentData;
    public boolean f_19794_;
    public final RandomSource f_19796_ = RandomSource.create();
    public int tickCount, f_19797_;
    public int invulnerableTime; // the hurt cooldown's ticks: this stand-in's hurt keeps no cooldown, so nothing reads it

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    /**
     * Only counts ticks, whereas Minecraft's tick runs the entity's base tick, which covers fire,
     * air, portals and more.
     */
    public void m_8119_() {
        f_19797_ = ++tickCount;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /**
     * Gives the type's name as plain text, whereas Minecraft's gives the custom name if one is
     * set, or else the type's translated description.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.name);
    }

    public Level level() {
        return level;
    }

    public Level m_9236_() {
        return level;
    }

    public DamageSources m_269291_() {
        return level.damageSources;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public RandomSource getRandom() {
        return f_19796_;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public void m_20334_(double dx, double dy, double dz) {
        setDeltaMovement(dx, dy, dz);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20206_() {
        return type.height;
    }

    /**
     * Always 0.85 of the type's height, whereas Minecraft lets entities override their eye height,
     * so a standing player's eyes are at 1.62.
     */
    public double m_20188_() {
        return y + type.height * 0.85;
    }

    public AABB getBoundingBox() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public AABB m_20191_() {
        return getBoundingBox();
    }

    public double m_20238_(Vec3 v) {
        double a = x - v.f_82479_, b = y - v.f_82480_, c = z - v.f_82481_;
        return a * a + b * b + c * c;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean m_6084_() {
        return isAlive();
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }
}
