// Stand-in for Minecraft's Mob: navigation, look control, target, melee attack, ambient sound and spawn rules.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean noAi;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        // Runs on both sides in this stub, while the game registers goals only when the level is
        // non-null and not client side.
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22282_, 0.0);
    }

    /** True when spawned by a spawner, or standing on a block that is not air. */
    public static boolean m_217057_(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason,
                                    BlockPos pos, RandomSource random) {
        // The game asks the state below whether this type may spawn on it, but in this stub any
        // block except air passes.
        return reason == MobSpawnType.SPAWNER || !level.m_6018_().m_8055_(pos.m_7495_()).m_60795_();
    }

    protected void m_8099_() {
    }

    protected SoundEvent m_7515_() { return null; }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    public LookControl m_21563_() { return lookControl; }

    public PathNavigation m_21573_() { return navigation; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    /** Hurts the target by the attack damage and knocks it back along this mob's facing. */
    public boolean m_7327_(Entity target) {
        // Unlike the game, this adds no enchantment damage or fire aspect and does not slow the
        // attacker after the hit.
        boolean hurt = target.m_6469_(DamageSource.m_19370_(this), (float) m_21133_(Attributes.f_22281_));
        double knockback = m_21133_(Attributes.f_22282_);
        if (hurt && knockback > 0.0 && target instanceof LivingEntity living) {
            double yaw = Math.toRadians(m_146908_());
            living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_217043_().m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent ambient = m_7515_();
            if (ambient != null)
                m_5496_(ambient, 1.0f, 1.0f);
        }
        if (!noAi)
            navigation.tick();
    }
}
