// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): health, attributes, effects and Forge's combat events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(type.maxHealth);
        getAttribute(Attributes.f_22281_).setBaseValue(type.attackDamage);
        health = getMaxHealth();
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return getAttribute(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) m_21133_(Attributes.MAX_HEALTH);
    }

    public float m_21233_() {
        return getMaxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    /**
     * No Forge LivingHealEvent is posted here, unlike Minecraft with Forge.
     */
    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /**
     * Damage lands on health directly: there are no invulnerability ticks, armor, absorption or
     * LivingDamageEvent as in Minecraft, and a mob is removed at once instead of after its death
     * animation.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || !isAlive() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || !isAlive()) return false;
        setHealth(health - event.getAmount());
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) && !(this instanceof Player)) m_146870_();
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    /**
     * No MobEffectEvent is posted, and a stronger or longer effect replaces the old one outright;
     * Minecraft merges it into the old instance.
     */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return addEffect(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /**
     * This and m_21206_ are always empty here; Minecraft returns the held item.
     */
    public ItemStack m_21205_() {
        return ItemStack.EMPTY;
    }

    public ItemStack m_21206_() {
        return ItemStack.EMPTY;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        for (MobEffectInstance e : List.copyOf(effects.values())) {
            if (e.getEffect().m_6584_(e.getDuration(), e.getAmplifier())) e.getEffect().m_6742_(this, e.getAmplifier());
            if (!e.tick()) effects.remove(e.getEffect(), e);
        }
        aiStep();
    }

    public void aiStep() {
        m_6034_(getX() + dx, getY() + dy, getZ() + dz);
        f_267362_.position += (float) Math.sqrt(dx * dx + dz * dz) * 4;
    }
}
