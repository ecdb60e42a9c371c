package net.mcreator.herobrine.entity;

import javax.annotation.Nullable;

import net.mcreator.herobrine.init.HerobrineModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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

/**
 * Herobrine Glitch: freeze and stare.
 *
 *  - Twitches its head around while not being watched.
 *  - When the nearest player looks at it within the FOV cone for a rolled number of ticks, it stops and stares.
 *  - After the stare hold runs out, it teleports 2 blocks in front of the player with jumpscare sounds.
 *  - It then chases the player, hits once when close and disappears.
 *  - It disappears on its own after its lifetime runs out.
 */
public class HerobrineGlitchEntity extends Monster {

	private enum Phase {
		GLITCHING,
		LOCKED_STARE,
		POST_TELEPORT_AGGRO
	}

	private Phase phase = Phase.GLITCHING;

	private static final double BASE_SPEED = 0.27;
	private static final double CHASE_SPEED = 1.15;

	private static final int MAX_LIFETIME_TICKS = 20 * 30; // 30 seconds

	private static final double LOOK_FOV_DEG = 35.0;

	private static final int STARE_HOLD_MIN = 20; // 1.0s
	private static final int STARE_HOLD_MAX = 40;  // 2.0s

	private int lifeTicks = 0;

	// Time the player has been looking at me
	private int lookTicks = 0;

	// Look time needed before locking into the stare
	private int lookThresholdTicks = 80;

	// Ticks spent staring before the teleport
	private int lockedStareHold = 30; // 1.5s

	// One teleport per lock
	private boolean didTeleport = false;

	@Nullable
	private Player targetPlayer = null;

	public HerobrineGlitchEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HerobrineModEntities.HEROBRINE_GLITCH.get(), world);
	}

	public HerobrineGlitchEntity(EntityType<HerobrineGlitchEntity> type, Level world) {
		super(type, world);
		// 1-block step height
		this.f_19793_ = 1.0f;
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
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"));
	}
	
	// Immune to this one damage source
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source == DamageSource.f_19315_) return false;
		return super.m_6469_(source, amount);
	}
	
	@SuppressWarnings("unchecked")
	public static void init() {
		SpawnPlacements.m_21754_(HerobrineModEntities.HEROBRINE_GLITCH.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos,
						random) -> (world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random)
								&& Mob.m_217057_(entityType, world, reason, pos, random)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, BASE_SPEED);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 8.0);
		builder = builder.m_22268_(Attributes.f_22277_, 250.0);
		builder = builder.m_22268_(Attributes.f_22278_, 3);
		builder = builder.m_22268_(Attributes.f_22282_, 3);
		return builder;
	}

	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		if (!this.f_19853_.f_46443_) {
			RandomSource r = this.m_217043_();
			// A saved Glitch loaded again has lived some ticks and keeps its saved rolls
			if (this.lifeTicks == 0) {
				this.lookThresholdTicks = Mth.m_216271_(r, 70, 100);
				this.lockedStareHold = Mth.m_216271_(r, STARE_HOLD_MIN, STARE_HOLD_MAX);
			}

			// Cache the nearest player within 256 blocks
			this.targetPlayer = this.f_19853_.m_45930_(this, 256);
		}
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata,
			@Nullable CompoundTag tag) {
		return super.m_6518_(world, difficulty, reason, livingdata, tag);
	}

	@Override
	public void m_8107_() {
		super.m_8107_();

		if (this.f_19853_.f_46443_) return; // server side only

		// Despawn timer
		this.lifeTicks++;
		if (this.lifeTicks > MAX_LIFETIME_TICKS) {
			this.m_146870_();
			return;
		}

		// Ensure we still have a valid nearest player
		Player p = this.targetPlayer != null ? this.targetPlayer : this.f_19853_.m_45930_(this, 256);
		if (p == null || !p.m_6084_()) {
			this.m_146870_();
			return;
		}
		this.targetPlayer = p;

		switch (phase) {
			case GLITCHING -> tickGlitching(p);
			case LOCKED_STARE -> tickLockedStare(p);
			case POST_TELEPORT_AGGRO -> tickPostTeleportAggro(p);
		}
	}
	
	private void tickGlitching(Player p) {
		glitchHead();
		boolean looked = isPlayerLookingAtMe(p, LOOK_FOV_DEG) && p.m_142582_(this);

		if (looked) {
			lookTicks++;
			// Once you have stared long enough, I stop and freeze
			if (lookTicks >= lookThresholdTicks) {
				phase = Phase.LOCKED_STARE;
				this.m_21573_().m_26573_(); // halt pathing
				this.m_21051_(Attributes.f_22279_).m_22100_(BASE_SPEED);
			}
		} else {
			lookTicks = 0; 
		}
	}
	
	private void tickLockedStare(Player p) {
	
		this.m_21573_().m_26573_();
		this.m_21563_().m_24946_(p.m_20185_(), p.m_20188_(), p.m_20189_());

		lockedStareHold--;
		if (lockedStareHold <= 0 && !didTeleport) {
			teleportInFrontOfPlayer(p, 2.0);
			playJumpScareSounds();
			didTeleport = true;
			phase = Phase.POST_TELEPORT_AGGRO;
			// Boost to chase pace immediately
			AttributeInstance inst = this.m_21051_(Attributes.f_22279_);
			if (inst != null) inst.m_22100_(CHASE_SPEED);
		}
	}
	
	private void tickPostTeleportAggro(Player p) {
		// Keep twitching while chasing
		glitchHead();

		// Pursue and try to hit
		this.m_21573_().m_5624_(p, 1.0);

		// If close enough, attack and disappear
		if (this.m_20280_(p) <= 5.0) {
			if (this.m_7327_(p)) {
				playJumpScareSounds();
				this.m_146870_();
			} else {				
				p.m_6469_(DamageSource.m_19370_(this), (float) this.m_21133_(Attributes.f_22281_));
				playJumpScareSounds();
				this.m_146870_();
			}
		}

		// Disappear shortly before the lifetime ends
		if (this.lifeTicks > MAX_LIFETIME_TICKS - 20) {
			this.m_146870_();
		}
	}
	
	// Random head twitching
	private void glitchHead() {
		RandomSource r = this.m_217043_();

		// look target distance (4–6 blocks)
		double dist = 4.0 + r.m_188500_() * 2.0;
		double yaw = r.m_188500_() * Math.PI * 2.0;          // 0..2π
		double pitch = (r.m_188500_() - 0.5) * (Math.PI / 2.0); // -π/4..π/4

		Vec3 eye = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
		Vec3 dir = new Vec3(
				Math.cos(yaw) * Math.cos(pitch),
				Math.sin(pitch),
				Math.sin(yaw) * Math.cos(pitch)
				).m_82490_(dist);

		Vec3 look = eye.m_82549_(dir);
		this.m_21563_().m_24946_(look.f_82479_, look.f_82480_, look.f_82481_);

		// Extra head randomness
		this.m_5616_(this.m_6080_() + (r.m_188501_() - 0.5f) * 60.0f);
		this.m_146922_(this.m_146908_() + (r.m_188501_() - 0.5f) * 40.0f);
		this.m_146926_(Mth.m_14036_(this.m_146909_() + (r.m_188501_() - 0.5f) * 30.0f, -89.0f, 89.0f));
	}

	// "Looking" check: within the FOV cone and within 128 blocks
	private boolean isPlayerLookingAtMe(Player p, double fovDeg) {
		// Vector from player's eyes to my middle
		Vec3 toMe = this.m_20182_().m_82520_(0, this.m_20206_() * 0.5, 0).m_82546_(p.m_146892_());
		if (toMe.m_82556_() > 128*128) return false;

		Vec3 toMeNorm = toMe.m_82541_();
		Vec3 look = p.m_20154_().m_82541_();

		double dot = look.m_82526_(toMeNorm);
		double cos = Math.cos(Math.toRadians(fovDeg * 0.5));

		if (dot < cos) return false;

		return true;
	}

	// Teleport the given number of blocks in front of the player
	private void teleportInFrontOfPlayer(Player p, double blocks) {
		Vec3 dir = p.m_20154_().m_82541_();
		Vec3 pos = p.m_20182_().m_82549_(dir.m_82490_(blocks));
		double x = pos.f_82479_;
		double z = pos.f_82481_;

		if (this.f_19853_ instanceof ServerLevel sl) {
			BlockPos ground = new BlockPos(Mth.m_14107_(x), 0, Mth.m_14107_(z));
			int y = sl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ground.m_123341_(), ground.m_123343_());
			this.m_7678_(ground.m_123341_() + 0.5, y, ground.m_123343_() + 0.5, this.m_146908_(), this.m_146909_());
		} else {
			this.m_6021_(x, pos.f_82480_, z);
		}

		// Face the player
		this.m_21563_().m_24946_(p.m_20185_(), p.m_20188_(), p.m_20189_());
	}
	
	private void playJumpScareSounds() {
		this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 0.9f, 1.0f);
		this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_11701_, SoundSource.HOSTILE, 0.8f, 1.0f);

		// Plus the ghast hurt sound, if registered
		SoundEvent ghastHurt = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"));
		if (ghastHurt != null) {
			this.m_5496_(ghastHurt, 1.0f, 1.0f);
		}
	}
		
	// NBT
	
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("Phase", this.phase.ordinal());
		tag.m_128405_("Life", this.lifeTicks);
		tag.m_128405_("LookTicks", this.lookTicks);
		tag.m_128405_("LookThresh", this.lookThresholdTicks);
		tag.m_128405_("StareHold", this.lockedStareHold);
		tag.m_128379_("DidTeleport", this.didTeleport);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		int p = tag.m_128451_("Phase");
		if (p >= 0 && p < Phase.values().length) this.phase = Phase.values()[p];
		this.lifeTicks = tag.m_128451_("Life");
		this.lookTicks = tag.m_128451_("LookTicks");
		this.lookThresholdTicks = tag.m_128451_("LookThresh");
		this.lockedStareHold = tag.m_128451_("StareHold");
		this.didTeleport = tag.m_128471_("DidTeleport");
	}
}
