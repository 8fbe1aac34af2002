// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): the vanilla types the host spawns and a Builder for mod types.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private static final List<EntityType<?>> VANILLA = new ArrayList<>();
    /**
     * Each of these is built as a plain Mob, not its Minecraft class, so none has its species'
     * behaviour.
     */
    public static final EntityType<Mob> ZOMBIE = mob("zombie", MobCategory.MONSTER, 0.6f, 1.95f, 20, 3);
    public static final EntityType<Mob> COW = mob("cow", MobCategory.CREATURE, 0.9f, 1.4f, 10, 0);
    public static final EntityType<Mob> BAT = mob("bat", MobCategory.AMBIENT, 0.5f, 0.9f, 6, 0);
    public static final EntityType<Mob> COD = mob("cod", MobCategory.WATER_AMBIENT, 0.5f, 0.3f, 3, 0);
    public static final EntityType<Mob> GLOW_SQUID = mob("glow_squid", MobCategory.UNDERGROUND_WATER_CREATURE, 0.8f, 0.8f, 10, 0);
    public static final EntityType<Mob> AXOLOTL = mob("axolotl", MobCategory.AXOLOTLS, 0.75f, 0.42f, 14, 2);
    public static final EntityType<Mob> f_217015_ = mob("warden", MobCategory.MONSTER, 0.9f, 2.9f, 500, 30);
    public static final EntityType<Wolf> WOLF = vanilla("wolf", Wolf::new, MobCategory.CREATURE, 0.6f, 0.85f, 8, 2);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0, 0, 0, 0);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, MobCategory.MISC, 0.5f, 0.5f, 0, 0);
    public static final EntityType<Player> PLAYER = vanilla("player", null, MobCategory.MISC, 0.6f, 1.8f, 20, 1);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final String name;
    final float width, height;
    final double maxHealth, attackDamage;

    EntityType(String name, EntityFactory<T> factory, MobCategory category, float width, float height, double maxHealth, double attackDamage) {
        this.name = name;
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float w, float h, double health, double attack) {
        EntityType<T> type = new EntityType<>(name, factory, category, w, h, health, attack);
        VANILLA.add(type);
        return type;
    }

    private static EntityType<Mob> mob(String name, MobCategory category, float w, float h, double health, double attack) {
        return vanilla(name, Mob::new, category, w, h, health, attack);
    }

    public static void bootstrap() {
        for (EntityType<?> type : VANILLA) ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", type.name), type);
    }

    public static EntityType<?> byName(String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        return id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public T create(Level level) {
        return m_20615_(level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and the update interval below are ignored here; Minecraft keeps both on
         * the type.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /**
         * Every built type gets 20 max health and 2 attack damage; in Minecraft a type carries no
         * attributes, and they come from the ones registered for it.
         */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(name, factory, category, width, height, 20, 2);
        }
    }
}
