/*
 * A hostile mob that appears near a player and acts out one of three short scripted behaviours.
 * When added to the server world with no lifetime yet, it finds the nearest player within 256
 * blocks and picks a behaviour from the distance, moving behind the player when close. Each server
 * tick then enforces a lifetime cap, looks at the player, counts consecutive on-screen ticks and
 * hands off to the current behaviour's tick method, which decides when to despawn. The behaviour,
 * lifetime and rush flag are saved to NBT so that a reloaded mob resumes rather than choosing
 * again.
 */
package net.mcreator.herobrine.entity;

import javax.annotation.Nullable;

import net.mcreator.herobrine.init.HerobrineModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class HerobrineEntity extends Monster {
    /**
     * The behaviour is stored by ordinal, so reordering these constants changes what saved mobs
     * load as.
     */
    private enum Behavior { STARE_THEN_DESPAWN, FLEE_THEN_DESPAWN, RUSH_OR_DESPAWN }
    /**
     * Kept as the default when no player is found at add time.
     */
    private Behavior behavior = Behavior.STARE_THEN_DESPAWN;

    // Tunables
    private static final double FOV_DEGREES = 90.0;          // on-screen threshold
    /**
     * Counted in consecutive ticks; a single off-screen tick resets the count to zero.
     */
    private static final int ONSCREEN_TICKS_TO_DESPAWN = 4;  // must be seen for a few ticks before vanish
    private static final double FAR_DISTANCE = 50.0;         // beyond: stare or flee; within: rush
    private static final double BASE_SPEED = 0.3;
    private static final double FLEE_SPEED = 1.35;
    private static final double RUSH_SPEED = 1.75;
    /**
     * 400 ticks; because the check is `>`, the despawn happens on tick 401.
     */
    private static final int MAX_LIFETIME_TICKS = 20 * 20;   // hard cap (20s) to avoid any lingering

    /**
     * Also marks whether initial placement has run, because onAddedToWorld only chooses a
     * behaviour while this is 0.
     */
    private int lifeTicks = 0;
    /**
     * Not saved, so a reloaded mob starts counting sightings from zero.
     */
    private int onScreenTicks = 0;
    private boolean hasPerformedRushHit = false;
    /**
     * Set only at first placement and not saved; after a reload each tick falls back to the
     * nearest player within 256 blocks.
     */
    @Nullable private Player targetPlayer = null;

    public HerobrineEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HerobrineModEntities.HEROBRINE.get(), world);
    }

    public HerobrineEntity(EntityType<HerobrineEntity> type, Level world) {
        super(type, world);
        this.f_19793_ = 1.0F;
        this.f_21364_ = 0;
        this.m_21557_(false);
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public double m_6049_() {
        return -0.35;
    }

    @Override
    public SoundEvent m_7515_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.cave"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.death"));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source == DamageSource.f_19315_)
            return false;
        return super.m_6469_(source, amount);
    }

    /**
     * Registers a ground spawn rule that passes only when difficulty is not peaceful and both
     * inherited Monster and Mob checks also pass.
     */
    public static void init() {
        SpawnPlacements.m_21754_(HerobrineModEntities.HEROBRINE.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos,
                 random) -> world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random)
                        && Mob.m_217057_(entityType, world, reason, pos, random));
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        // The flee and rush speeds later overwrite this base value through setSpeedTemporarily.
        builder = builder.m_22268_(Attributes.f_22279_, BASE_SPEED);
        builder = builder.m_22268_(Attributes.f_22276_, 300);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 7);
        builder = builder.m_22268_(Attributes.f_22277_, 250);
        return builder;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // A saved Herobrine loaded again has lived some ticks and keeps its saved behavior and place.
        if (!this.f_19853_.f_46443_ && lifeTicks == 0) {
            Player p = this.f_19853_.m_45930_(this, 256.0);
            if (p != null) {
                targetPlayer = p;
                chooseBehaviorAndPosition(p);
            }
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        return super.m_6518_(world, difficulty, reason, livingdata, tag);
    }

    /**
     * Example: at 60 blocks a coin flip picks stare or flee and the mob stays put; at 20 blocks it
     * always rushes and is moved behind the player. In every case it then turns to look at the
     * player, clears its target and stops navigation.
     */
    private void chooseBehaviorAndPosition(Player p) {
        if (this.f_19853_.f_46443_)
            return;
        double dist = this.m_20270_(p);

        // First tick / initial placement
        if (dist > FAR_DISTANCE) {
            // 50/50 between stare-then-despawn or flee-then-despawn
            behavior = this.m_217043_().m_188499_() ? Behavior.STARE_THEN_DESPAWN : Behavior.FLEE_THEN_DESPAWN;
            // leave current position as spawned
        } else {
            // Close: reposition directly behind the player, then rush or vanish
            behavior = Behavior.RUSH_OR_DESPAWN;
            // The client check above means this level is the server level.
            spawnDirectlyBehindPlayer((ServerLevel) this.f_19853_, p);
        }
        // Standard init
        this.m_21563_().m_24946_(p.m_20185_(), p.m_20188_(), p.m_20189_());
        this.m_6710_(null);
        this.m_21573_().m_26573_();
    }

    private void spawnDirectlyBehindPlayer(ServerLevel level, Player p) {
        // Walks 4 blocks back along the full look vector, so looking up or down shortens the
        // horizontal offset.
        Vec3 look = p.m_20154_().m_82541_();
        Vec3 behind = p.m_20182_().m_82546_(look.m_82490_(4.0));
        // Find valid ground around
        for (int dy = 2; dy >= -2; dy--) {
            int x = Mth.m_14107_(behind.f_82479_);
            int y = Mth.m_14107_(p.m_20186_()) + dy;
            int z = Mth.m_14107_(behind.f_82481_);
            int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            if (Math.abs(topY - y) <= 3) {
                // Places the mob on the surface at the block centre and keeps its current
                // rotation.
                this.m_7678_(x + 0.5, topY, z + 0.5, this.m_146908_(), this.m_146909_());
                break;
            }
        }
    }

    @Override
    public void m_8107_() { // server tick
        super.m_8107_();
        if (this.f_19853_.f_46443_)
            return;

        lifeTicks++;
        if (lifeTicks > MAX_LIFETIME_TICKS) {
            this.m_146870_();
            return;
        }

        Player p = targetPlayer != null ? targetPlayer : this.f_19853_.m_45930_(this, 256.0);
        // Losing the player, or the player no longer passing m_6084_, ends the encounter
        // immediately.
        if (p == null || !p.m_6084_()) {
            this.m_146870_();
            return;
        }

        // Stop pathing and always look at the player
        this.m_21573_().m_26573_();
        this.m_21563_().m_24946_(p.m_20185_(), p.m_20188_(), p.m_20189_());

        // Requires both the view-cone test and the player's m_142582_ check on this entity.
        boolean onScreenNow = isOnScreenForPlayer(p, FOV_DEGREES) && p.m_142582_(this);
        onScreenTicks = onScreenNow ? onScreenTicks + 1 : 0;
        switch (behavior) {
            case STARE_THEN_DESPAWN -> tickStare(p, onScreenNow);
            case FLEE_THEN_DESPAWN -> tickFlee(p, onScreenNow);
            case RUSH_OR_DESPAWN -> tickRushOrDespawn(p, onScreenNow);
        }
    }

    private void tickStare(Player p, boolean onScreenNow) {
        // A staring mob never moves, so it vanishes on the fourth consecutive tick it is seen.
        if (onScreenTicks >= ONSCREEN_TICKS_TO_DESPAWN) {
            this.m_146870_();
            return;
        }
        // Do not move; keep gazing
    }

    /**
     * Each tick resets the speed and re-paths to a point 24 blocks along the flee direction, so
     * the goal moves with the player.
     */
    private void tickFlee(Player p, boolean onScreenNow) {
        // Crank up speed and move away from the player and their gaze
        setSpeedTemporarily(FLEE_SPEED);
        Vec3 awayDir = computeFleeDirection(p);
        Vec3 target = this.m_20182_().m_82549_(awayDir.m_82490_(24.0));
        this.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.0);

        // Once unseen and far enough away, disappear
        if (!onScreenNow && this.m_20270_(p) > 16.0) {
            // Only check every 5 ticks
            if (onScreenTicks == 0 && lifeTicks % 5 == 0)
                this.m_146870_();
        }
    }

    private void tickRushOrDespawn(Player p, boolean onScreenNow) {
        // While unseen it neither moves nor despawns, leaving only the lifetime cap.
        if (!onScreenNow) {
            // Wait until the player sees it
            return;
        }
        // An off-screen tick resets onScreenTicks, so each fresh sighting rolls this coin again.
        if (!hasPerformedRushHit && onScreenTicks == 1) {
            // With a 50% chance, vanish instead of rushing
            if (this.m_217043_().m_188499_()) {
                this.m_146870_();
                return;
            }
        }
        if (!hasPerformedRushHit) {
            setSpeedTemporarily(RUSH_SPEED);
            // Path towards the player and strike on proximity
            this.m_21573_().m_5624_(p, 1.0);
            // Squared distance, so this fires within 3 blocks; the hit and despawn happen on the
            // same tick.
            if (this.m_20280_(p) <= 9.0) {
                performRushHit(p);
                this.m_146870_();
            } else if (onScreenTicks > 40) {
                // Failsafe: if seen for too long without hitting, despawn
                this.m_146870_();
            }
        }
    }

    private void performRushHit(Player p) {
        hasPerformedRushHit = true;
        // Custom behavior: apply heavy damage and knockback once, play a sound
        float dmg = (float) (p.m_21233_() * 0.5);
        p.m_6469_(DamageSource.m_19370_(this), dmg);
        double dx = p.m_20185_() - this.m_20185_();
        double dz = p.m_20189_() - this.m_20189_();
        // The 0.001 floor avoids dividing by zero when both share the same x and z.
        double len = Math.max(0.001, Math.sqrt(dx * dx + dz * dz));
        // Knockback pushes away from the direction it is given, so it gets the one back toward Herobrine.
        p.m_147240_(2.5, -dx / len, -dz / len);
        SoundEvent ghastHurt = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"));
        // The sound plays only when the registry lookup returns a non-null event.
        if (ghastHurt != null)
            this.m_5496_(ghastHurt, 1.0F, 1.0F);
    }

    private void setSpeedTemporarily(double speed) {
        // Writes through m_22100_ on the movement-speed attribute and does nothing if the mob
        // lacks that attribute.
        AttributeInstance inst = this.m_21051_(Attributes.f_22279_);
        if (inst != null)
            inst.m_22100_(speed);
    }

    private boolean isOnScreenForPlayer(Player p, double fovDegrees) {
        // Measured from the player's eye position to the mob's mid-height.
        Vec3 toEntity = this.m_20182_().m_82520_(0.0, this.m_20206_() * 0.5, 0.0).m_82546_(p.m_146892_());
        // Compares squared lengths, so the limit is 128 blocks.
        if (toEntity.m_82556_() > 128.0 * 128.0)
            return false;
        Vec3 toEntityNorm = toEntity.m_82541_();
        Vec3 look = p.m_20154_().m_82541_();
        double dot = look.m_82526_(toEntityNorm);
        // With 90 degrees this is cos 45° ≈ 0.707. Straight ahead (dot 1) passes, while 60° off
        // (dot 0.5) fails.
        double cos = Math.cos(Math.toRadians(fovDegrees * 0.5));
        return dot >= cos;
    }

    private Vec3 computeFleeDirection(Player p) {
        // Direction away from the player, biased away from their gaze, with a slight vertical climb
        Vec3 fromPlayer = this.m_20182_().m_82546_(p.m_20182_()).m_82541_();
        // Adds the normalised offset of the flee direction from the player's look vector, pushing
        // the result further from where the player faces.
        Vec3 awayFromGaze = fromPlayer.m_82549_(fromPlayer.m_82546_(p.m_20154_()).m_82541_()).m_82541_();
        // Falls back to the plain away-from-player direction when the biased vector has no valid
        // x.
        if (Double.isNaN(awayFromGaze.f_82479_))
            awayFromGaze = fromPlayer;
        // Replaces the vertical part with 0.1 before normalising, so flight stays mostly
        // horizontal.
        return new Vec3(awayFromGaze.f_82479_, 0.1, awayFromGaze.f_82481_).m_82541_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the behaviour, lifetime and rush flag persist; the target player and sighting count
        // do not.
        tag.m_128405_("HrbBehavior", behavior.ordinal());
        tag.m_128405_("LifeTicks", lifeTicks);
        tag.m_128379_("RushHit", hasPerformedRushHit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        int b = tag.m_128451_("HrbBehavior");
        // An out-of-range ordinal leaves the current behaviour unchanged instead of failing.
        if (b >= 0 && b < Behavior.values().length)
            behavior = Behavior.values()[b];
        lifeTicks = tag.m_128451_("LifeTicks");
        hasPerformedRushHit = tag.m_128471_("RushHit");
    }
}
