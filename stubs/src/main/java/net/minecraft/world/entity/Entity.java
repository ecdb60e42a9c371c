// Stand-in for Minecraft's Entity: position, rotations, level and removal; movement is a straight step, no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    public Level f_19853_;
    public float f_19793_;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = new RandomSource();
    private Vec3 position = Vec3.f_82478_;
    /** Movement to apply on the next tick, such as a knockback. */
    protected Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() { return type; }

    public UUID m_20148_() { return uuid; }

    public Level m_20193_() { return f_19853_; }

    public MinecraftServer m_20194_() { return f_19853_.m_7654_(); }

    public RandomSource m_217043_() { return random; }

    /** Forge: called once the entity has been added to its level. */
    public void onAddedToWorld() {
    }

    public Packet<?> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /**
     * Steps by the whole delta with no collision, gravity or friction and then clears it;
     * Minecraft's Entity tick does not move the entity.
     */
    public void m_8119_() {
        position = position.m_82549_(deltaMovement);
        deltaMovement = Vec3.f_82478_;
    }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public BlockPos m_20183_() {
        return new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_()));
    }

    public float m_20206_() { return type.height; }

    public float m_20192_() { return type.height * 0.85f; }

    public double m_20188_() { return m_20186_() + m_20192_(); }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public double m_20280_(Entity other) { return position.m_82557_(other.position); }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** The unit vector the entity faces, from its yaw and pitch. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_6021_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6021_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Always plays from the block position under NEUTRAL; Minecraft plays at the exact coordinates
     * under the entity's own source, and not when it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        f_19853_.m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public double m_6049_() { return 0.0; }

    public void m_146870_() { removed = true; }

    public boolean m_213877_() { return removed; }

    public boolean m_6084_() { return !removed; }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }
}
