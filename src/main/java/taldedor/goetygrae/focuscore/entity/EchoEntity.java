/*
 * A short-lived, no-clip entity that deals one burst of area damage and then removes itself. On
 * its first server tick it hits every living entity within 5 blocks of its box except its owner,
 * and spawns particles around each one. When the owner is a player, the hit adds their attack
 * damage and a tenth of their soul energy to the base damage. Base damage, age, the hit flag and
 * the owner's UUID are saved with the entity, so a reloaded echo keeps its remaining lifetime and
 * does not hit twice.
 */
package taldedor.goetygrae.focuscore.entity;

import java.util.List;
import java.util.UUID;

import taldedor.goetygrae.SoulEnergyManager;
import taldedor.goetygrae.entity.ModEntities;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class EchoEntity extends Entity {
    
    /**
     * Base damage before owner bonuses; it stays 120 unless set by the position constructor,
     * setDamage or saved data.
     */
    private float damage = 120.0f;
    private int age = 0;
    private boolean hasDealtDamage = false;
    /**
     * Only the UUID is kept, and getOwner resolves it against the current level on each call, so
     * the owner can be null when it is not found there.
     */
    private UUID ownerUUID;

    public EchoEntity(EntityType<? extends EchoEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // Set to no clip
    }

    public EchoEntity(Level level, double x, double y, double z, float damage) {
        this(ModEntities.ECHO_ENTITY.get(), level);
        this.m_6034_(x, y, z);
        this.damage = damage;
    }

    @Override
    protected void m_8097_() {
        // No synched data needed
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Damage")) {
            this.damage = tag.m_128457_("Damage");
        }
        if (tag.m_128441_("Age")) {
            this.age = tag.m_128451_("Age");
        }
        if (tag.m_128441_("HasDealtDamage")) {
            this.hasDealtDamage = tag.m_128471_("HasDealtDamage");
        }
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Damage", this.damage);
        tag.m_128405_("Age", this.age);
        tag.m_128379_("HasDealtDamage", this.hasDealtDamage);
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    public void setOwner(LivingEntity owner) {
        this.ownerUUID = owner.m_20148_();
    }

    public LivingEntity getOwner() {
        if (this.ownerUUID != null) {
            return this.m_9236_().m_46003_(this.ownerUUID);
        }
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs on the server only; dealDamage casts the level to ServerLevel and
        // depends on this early return.
        if (this.m_9236_().f_46443_) {
            return;
        }

        this.age++;

        // Deal damage on the first server tick
        if (!this.hasDealtDamage && this.age >= 1) {
            dealDamage();
            // The flag is also saved, so an echo reloaded after its hit does not strike again.
            this.hasDealtDamage = true;
        }

        // Remove entity after 1 second (20 ticks)
        if (this.age >= 20) {
            this.m_146870_();
        }
    }

    private void dealDamage() {
        // Expand the bounding box by 5 blocks in all directions
        List<LivingEntity> targets = this.m_9236_().m_6443_(
            LivingEntity.class,
            this.m_20191_().m_82400_(5.0),
            entity -> entity != this.getOwner() && entity.m_6084_()
        );
        
        // 确定伤害来源
        LivingEntity owner = this.getOwner();
        DamageSource damageSource;
        if (owner != null) {
            // 回响自身为直接来源，主人为伤害归属，回响的伤害不会再次触发回响打击
            Holder<DamageType> mobAttack = this.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_,
                    ResourceLocation.m_135820_("minecraft:mob_attack")));
            // Typed as mob_attack, with the echo as the direct cause and the owner as the attacker
            // the hit is credited to.
            damageSource = new DamageSource(mobAttack, this, owner);
        } else {
            // Without a resolvable owner, a preset source from the entity's damage sources is used
            // in place of the attributed mob_attack source.
            damageSource = this.m_269291_().m_269425_();
        }
        
        // 计算最终伤害：基础伤害 + 玩家攻击力 + 魂能*0.1
        float finalDamage = this.damage;
        if (owner != null && owner instanceof Player player) {
            // 获取玩家攻击力
            float attackDamage = (float) owner.m_21133_(Attributes.f_22281_);
            // Example: base 120, attack damage 10 and 50 soul energy give 120 + 10 + 5 = 135 per
            // target; non-player owners get only the base.
            finalDamage += attackDamage;
            
            // 获取魂能并计算额外伤害：魂能值 * 0.1
            int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
            float soulBonus = soulEnergy * 0.1f;
            finalDamage += soulBonus;
        }
        
        for (LivingEntity target : targets) {
            // Every target receives the same amount and source, and distance from the echo does
            // not reduce it.
            target.m_6469_(damageSource, finalDamage);
            
            // 在目标周围生成粒子效果
            for (int i = 0; i < 30; i++) {
                // The random value lies in [0, 1), so each offset spans ±0.75 blocks around the
                // target's mid-height point. Each particle is sent with count 1 and zero spread
                // and speed, so it appears at exactly that point.
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 1.5;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 1.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 1.5;
                ((ServerLevel) this.m_9236_()).m_8767_(
                    ParticleTypes.f_123771_,
                    target.m_20185_() + offsetX,
                    target.m_20186_() + target.m_20206_() / 2.0 + offsetY,
                    target.m_20189_() + offsetZ,
                    1, 0, 0, 0, 0.0
                );
            }
            
            // 更大范围的第二层粒子
            for (int i = 0; i < 15; i++) {
                // The second ring uses a factor of 2.0, scattering 15 particles within ±1 block.
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 2.0;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 2.0;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 2.0;
                ((ServerLevel) this.m_9236_()).m_8767_(
                    ParticleTypes.f_123760_,
                    target.m_20185_() + offsetX,
                    target.m_20186_() + target.m_20206_() / 2.0 + offsetY,
                    target.m_20189_() + offsetZ,
                    1, 0, 0, 0, 0.0
                );
            }
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so clients can spawn this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void setDamage(float damage) {
        // Only changes the hit if it is set before the first server tick, since damage is dealt
        // once.
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }
}
