// Stand-in for Minecraft's LivingEntity: attributes, health, hurt and death sounds, knockback and line of sight.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0.0);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public float m_21223_() { return health; }

    /**
     * Not clamped in this stub; Minecraft keeps health between zero and max health.
     */
    public void m_21153_(float health) { this.health = health; }

    public float m_6080_() { return yHeadRot; }

    public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }

    public MobType m_6336_() { return MobType.f_21640_; }

    protected SoundEvent m_7975_(DamageSource source) { return null; }

    protected SoundEvent m_5592_() { return null; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_())
            return false;
        // The full amount is taken, with no armour and no invulnerable ticks as in Minecraft.
        health = Math.max(0.0f, health - amount);
        SoundEvent sound = health > 0.0f ? m_7975_(source) : m_5592_();
        if (sound != null)
            m_5496_(sound, 1.0f, 1.0f);
        if (health <= 0.0f)
            m_146870_();
        return true;
    }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0f; }

    /** Pushes the entity away from the direction (x, z), by strength blocks on its next tick. */
    public void m_147240_(double strength, double x, double z) {
        // Knockback resistance is ignored and vertical motion kept here; Minecraft scales by
        // resistance and lifts an entity on the ground.
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        deltaMovement = new Vec3(deltaMovement.f_82479_ / 2.0 - push.f_82479_, deltaMovement.f_82480_,
                deltaMovement.f_82481_ / 2.0 - push.f_82481_);
    }

    /** True when the line from eye to eye, within 128 blocks, crosses only air. */
    public boolean m_142582_(Entity other) {
        if (other.f_19853_ != f_19853_)
            return false;
        Vec3 from = m_146892_();
        Vec3 line = other.m_146892_().m_82546_(from);
        double length = Math.sqrt(line.m_82556_());
        if (length > 128.0)
            return false;
        // Samples every quarter block, and any block but air blocks sight; Minecraft casts a ray
        // against collision shapes, so torches don't block there.
        for (double d = 0.0; d < length; d += 0.25) {
            Vec3 p = from.m_82549_(line.m_82490_(d / length));
            BlockPos pos = new BlockPos(Mth.m_14107_(p.f_82479_), Mth.m_14107_(p.f_82480_), Mth.m_14107_(p.f_82481_));
            if (!f_19853_.m_8055_(pos).m_60795_())
                return false;
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    public void m_8107_() {
    }
}
