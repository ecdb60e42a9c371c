/*
 * Implements a Herobrine monster with no AI goals; all behaviour runs in customServerAiStep, which
 * each tick removes other copies nearby, counts down timers, picks the nearest non-spectator
 * player within 64 blocks and, by random per-tick rolls, teleports, stalks, looks, scares or hurts
 * that player and calls the prank helpers. The helpers share findSafePosition,
 * findSafePositionNear and findVisibleSafeSpot to choose standing spots around the player. The
 * entity leaves through discard() when its timers run out, and every 100 ticks it checks whether a
 * new instance should be spawned next to a random player. createAttributes and init supply its
 * attribute values and natural-spawn rule.
 */
package net.mcreator.herobrine.entity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import net.mcreator.herobrine.init.HerobrineModBlocks;
import net.mcreator.herobrine.init.HerobrineModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class HerobrineEntity extends Monster {

    /**
     * These counters lose one per server AI step until they reach zero; zero means the related
     * action may run again or, for disappearCooldown, that the entity is removed once a target
     * exists.
     */
    private int stareCooldown = 0;
    private int attackCooldown = 0;
    private int disappearCooldown = 0;
    /**
     * Set only when the entity teleports to a sky-visible spot; it unlocks the stalking branch and
     * stops further follow and appear teleports.
     */
    private boolean isStalking = false;
    private static int globalCheckTimer = 0;
    /**
     * Look mode and its 100-tick lookAwayTimer end only in discard(), never by being reset.
     */
    private boolean isLooking = false;
    private int lookAwayTimer = 0;
    /**
     * Holds the same stack as the main-hand slot; a non-empty value means a loot drop is pending
     * when disappearCooldown reaches 1.
     */
    private ItemStack heldItem = ItemStack.EMPTY;
    private int blindnessCooldown = 0;

    /**
     * Sets 1000 experience, a visible custom name and persistence, so the entity is not despawned
     * for being far from players.
     */
    public HerobrineEntity(EntityType<HerobrineEntity> type, Level world) {
        super(type, world);
        this.xpReward = 1000;
        this.setNoAi(false);
        this.setCustomName(Component.literal("Herobrine"));
        this.setCustomNameVisible(true);
        this.setPersistenceRequired();
    }

    /**
     * With no goals, all movement comes from the teleports in customServerAiStep.
     */
    @Override
    protected void registerGoals() {
        // Пустой — полностью управляем AI вручную
    }

    /**
     * Looks the sound up by id in the registry on each call.
     */
    @Override
    public SoundEvent getHurtSound(DamageSource ds) {
        return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:block.anvil.place"));
    }

    @Override
    public SoundEvent getDeathSound() {
        return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:block.anvil.destroy"));
    }

    @Override
    public void customServerAiStep() {
        super.customServerAiStep();

        // Intelligent cleanup: удаляет лишние Herobrine в радиусе 128 блоков
        for (Entity entity : this.level().getEntities(this, this.getBoundingBox().inflate(128))) {
            // Whichever instance runs its step first discards the others within range, so only one
            // survives in a 128-block area.
            if (entity instanceof HerobrineEntity && entity != this) {
                entity.discard();
            }
        }

        // Counters are decremented before use, so a value set to 100 reaches 1 on the 99th
        // following tick and 0 on the 100th.
        if (stareCooldown > 0) stareCooldown--;
        if (attackCooldown > 0) attackCooldown--;
        if (disappearCooldown > 0) disappearCooldown--;
        if (lookAwayTimer > 0) lookAwayTimer--;
        if (blindnessCooldown > 0) blindnessCooldown--;

        // Picks the closest non-spectator player within 64 blocks; with none, target stays null
        // and only the periodic spawn check below runs.
        List<Player> players = this.level().players().stream()
                .filter(p -> !p.isSpectator())
                .collect(Collectors.toList());

        Player target = players.stream()
                .filter(p -> this.distanceTo(p) <= 64)
                .min((a, b) -> Double.compare(this.distanceTo(a), this.distanceTo(b)))
                .orElse(null);

        // Each roll below is per tick: at 0.015, for example, an action fires about once every 67
        // ticks, roughly every 3.3 seconds at 20 ticks per second.
        Random rand = new Random();

        if (target != null) {
            double distance = this.distanceTo(target);

            // When the player is more than 10 blocks away, this teleports to a standing spot
            // within three blocks above or below the player's position.
            if (!isStalking && distance > 10.0 && rand.nextFloat() < 0.015f) {
                BlockPos followPos = findSafePosition(target.position());
                if (followPos != null) {
                    this.teleportTo(followPos.getX() + 0.5, followPos.getY(), followPos.getZ() + 0.5);
                }
            }

            // Because disappearCooldown starts at 0, an instance that has a target but has not
            // started stalking is discarded at the end of the same tick unless this 30% roll finds
            // a spot.
            if (!isStalking && rand.nextFloat() < 0.3f) {
                BlockPos spawnPos = findVisibleSafeSpot(target);
                if (spawnPos != null) {
                    this.teleportTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                    this.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:ambient.cave")), 3.0f, 0.8f);
                    this.setGlowingTag(true);
                    isStalking = true;
                    // Gives the stalking phase 800 to 1099 ticks before removal.
                    disappearCooldown = 800 + rand.nextInt(300);

                    if (rand.nextFloat() < 0.15f) {
                        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(this.level());
                        if (bolt != null) {
                            // The bolt goes at the block corner, while the entity stands at the
                            // block centre.
                            bolt.moveTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
                            this.level().addFreshEntity(bolt);
                        }
                    }
                }
            }

            // Look mode starts only when the player is closer than 4 blocks.
            if (!isLooking && distance < 4.0 && rand.nextFloat() < 0.015f) {
                this.getLookControl().setLookAt(target, 30.0F, 30.0F);
                isLooking = true;
                lookAwayTimer = 100;
            }

            if (isLooking) {
                this.getLookControl().setLookAt(target, 30.0F, 30.0F);
                Vec3 playerMovement = target.getDeltaMovement();
                // A squared horizontal speed above 0.01 means the player moves more than 0.1
                // blocks per tick; any such movement ends the look at once.
                if (playerMovement.horizontalDistanceSqr() > 0.01) {
                    this.discard();
                }
                if (lookAwayTimer == 0) {
                    this.discard();
                }
            }

            if (isStalking) {
                this.getLookControl().setLookAt(target, 30.0F, 30.0F);

                // A close player makes the entity jump 16 blocks along both x and z to one of four
                // diagonal corners around the player.
                if (distance < 5.0) {
                    Vec3 retreat = target.position().add(rand.nextBoolean() ? 16 : -16, 0, rand.nextBoolean() ? 16 : -16);
                    BlockPos safe = findSafePosition(retreat);
                    if (safe != null) {
                        this.teleportTo(safe.getX() + 0.5, safe.getY(), safe.getZ() + 0.5);
                    }
                } else if (distance < 8.0 && rand.nextFloat() < 0.15f && attackCooldown == 0) {
                    // getLookAngle is a unit vector, so negating it gives a point one block behind
                    // the player's line of sight, including its vertical part.
                    Vec3 jumpScare = target.position().add(target.getLookAngle().normalize().scale(-1));
                    BlockPos safe = findSafePosition(jumpScare);
                    if (safe != null) {
                        this.teleportTo(safe.getX() + 0.5, safe.getY(), safe.getZ() + 0.5);
                    }

                    this.getLookControl().setLookAt(target, 30.0F, 30.0F);

                    // Damage is applied even when no safe spot was found and the entity did not
                    // move.
                    target.hurt(this.damageSources().mobAttack(this), 4.0f);

                    this.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:ambient.cave")), 2.5f, 0.5f);

                    // The next jump scare comes 400 to 599 ticks later at the earliest.
                    attackCooldown = 400 + rand.nextInt(200);

                    // nextInt(16) - 8 gives offsets from -8 to 7 on each horizontal axis.
                    Vec3 escape = target.position().add(rand.nextInt(16) - 8, 0, rand.nextInt(16) - 8);
                    BlockPos retreatSafe = findSafePosition(escape);
                    if (retreatSafe != null) {
                        this.teleportTo(retreatSafe.getX() + 0.5, retreatSafe.getY(), retreatSafe.getZ() + 0.5);
                    }
                } else if (rand.nextFloat() < 0.1f && stareCooldown == 0) {
                    this.getLookControl().setLookAt(target, 30.0F, 30.0F);
                    stareCooldown = 120 + rand.nextInt(80);
                }

                // The prank rolls are independent, so several can fire in the same tick.
                if (rand.nextFloat() < 0.008f) applyRandomDebuff(target);
                if (rand.nextFloat() < 0.006f) corruptNearbyBlocks(target);
                if (rand.nextFloat() < 0.004f) destroyNearbyLeaves(target);
                if (rand.nextFloat() < 0.008f) corruptInventoryItems(target);
                if (rand.nextFloat() < 0.004f) randomWeatherChange();
                if (rand.nextFloat() < 0.07f) placeSignNear(target);
                if (rand.nextFloat() < 0.004f) shufflePlayerInventory(target);
                if (rand.nextFloat() < 0.001f) createFakeItem(target);

                // Picking up loot cuts the remaining stalking time to 100 ticks.
                if (rand.nextFloat() < 0.015f && heldItem.isEmpty()) {
                    heldItem = getRandomLoot();
                    this.setItemSlot(EquipmentSlot.MAINHAND, heldItem);
                    this.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:entity.illusioner.cast_spell")), 3.0f, 0.6f);
                    disappearCooldown = 100;
                }

                // Drops the item one tick before the check below would discard the entity, one
                // block above the player's feet, then removes the entity itself.
                if (!heldItem.isEmpty() && disappearCooldown == 1) {
                    BlockPos dropPos = target.blockPosition();
                    ItemEntity itemEntity = new ItemEntity(this.level(), dropPos.getX(), dropPos.getY() + 1, dropPos.getZ(), heldItem);
                    this.level().addFreshEntity(itemEntity);
                    this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                    heldItem = ItemStack.EMPTY;
                    this.discard();
                }
            }

            if (rand.nextFloat() < 0.001f) {
                this.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse("minecraft:entity.illusioner.cast_spell")), 3.0f, 0.6f);
            }

            if (disappearCooldown == 0) {
                this.discard();
            }
        }

        // Runs every 100 ticks of this entity's life, even when it was discarded earlier in the
        // same step.
        if (!this.level().isClientSide && this.tickCount % 100 == 0) {
            spawnHerobrineIfNeeded();
        }
    }

    /**
     * The diamond has no pickup delay and never despawns, and it appears one block above the
     * player.
     */
    private void createFakeItem(Player player) {
        if (!this.level().isClientSide) {
            ItemStack fakeItem = new ItemStack(Items.DIAMOND);
            ItemEntity itemEntity = new ItemEntity(this.level(), player.getX(), player.getY() + 1, player.getZ(), fakeItem);
            itemEntity.setNoPickUpDelay();
            itemEntity.setUnlimitedLifetime();
            this.level().addFreshEntity(itemEntity);
        }
    }

    /**
     * Each effect lasts 100 ticks with particles hidden; slowness and weakness use amplifier 1,
     * which is level II.
     */
    private void applyRandomDebuff(Player player) {
        if (!this.level().isClientSide) {
            RandomSource random = this.level().getRandom();
            int effectId = random.nextInt(3);
            switch (effectId) {
                case 0 ->
                        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0, false, false));
                case 1 ->
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1, false, false));
                case 2 ->
                        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1, false, false));
            }
        }
    }

    /**
     * Reorders only the items list, so stacks change slots but none are added or lost.
     */
    private void shufflePlayerInventory(Player player) {
        Collections.shuffle(player.getInventory().items);
    }

    /**
     * Flag 3 updates neighbours and sends the change to clients; the front text gets two lines and
     * true marks it as the front side.
     */
    private void placeSignNear(Player player) {
        if (!this.level().isClientSide) {
            BlockPos signPos = findSafePositionNear(player.position());
            if (signPos != null) {
                this.level().setBlock(signPos, Blocks.OAK_SIGN.defaultBlockState(), 3);
                BlockEntity blockEntity = this.level().getBlockEntity(signPos);
                if (blockEntity instanceof SignBlockEntity sign) {
                    sign.setText(
                            sign.getFrontText()
                                .setMessage(0, Component.literal("He is watching..."))
                                .setMessage(1, Component.literal("Run.")),
                            true
                    );
                    sign.setChanged();
                }
            }
        }
    }

    /**
     * Tries up to 10 random columns offset -3 to 3 on x and z, scanning from 3 below to 3 above,
     * and returns the first empty block over a solid-rendering block, or null after 70 checks. The
     * int casts truncate toward zero, so x = -2.7 becomes -2.
     */
    private BlockPos findSafePositionNear(Vec3 base) {
        for (int i = 0; i < 10; i++) {
            int x = (int) base.x + this.random.nextInt(7) - 3;
            int z = (int) base.z + this.random.nextInt(7) - 3;
            BlockPos pos = new BlockPos(x, (int) base.y, z);

            for (int y = -3; y <= 3; y++) {
                BlockPos attempt = pos.above(y);
                if (this.level().isEmptyBlock(attempt) && this.level().getBlockState(attempt.below()).isSolidRender(this.level(), attempt.below())) {
                    return attempt;
                }
            }
        }
        return null;
    }

    /**
     * Sets rain for 6000 to 9999 ticks with no clear period, adding thunder half of the time.
     */
    private void randomWeatherChange() {
        if (!this.level().isClientSide && this.level() instanceof ServerLevel serverLevel) {
            boolean thunder = this.random.nextBoolean();
            int duration = 6000 + this.random.nextInt(4000);

            serverLevel.setRainLevel(1.0f);
            serverLevel.setThunderLevel(thunder ? 1.0f : 0.0f);
            serverLevel.setWeatherParameters(0, duration, true, thunder);
        }
    }

    /**
     * Each non-empty main slot is replaced by a single corrupted block with 15% chance; with 20
     * occupied slots, about 3 are replaced on average.
     */
    private void corruptInventoryItems(Player player) {
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            ItemStack stack = player.getInventory().items.get(i);
            if (!stack.isEmpty() && this.random.nextFloat() < 0.15f) {
                player.getInventory().items.set(i, new ItemStack(HerobrineModBlocks.CORRUPTED_BLOCK.get()));
            }
        }
    }

    /**
     * Scans the 9 by 4 by 9 box (324 positions) from one block below to two above the player,
     * converting any non-air state, liquids included, at 15% each. The cap of 10 favours positions
     * early in the scan order.
     */
    private void corruptNearbyBlocks(Player player) {
        BlockPos base = player.blockPosition();
        int corrupted = 0;
        for (BlockPos pos : BlockPos.betweenClosed(base.offset(-4, -1, -4), base.offset(4, 2, 4))) {
            BlockState state = this.level().getBlockState(pos);
            if (!state.isAir() && this.level().random.nextFloat() < 0.15f && corrupted < 10) {
                this.level().setBlock(pos, HerobrineModBlocks.CORRUPTED_BLOCK.get().defaultBlockState(), 3);
                corrupted++;
            }
        }
    }

    /**
     * Checks 17 by 8 by 17 positions (2312) and removes oak, spruce and birch leaves with 10%
     * chance each; other leaf types are left alone.
     */
    private void destroyNearbyLeaves(Player player) {
        BlockPos base = player.blockPosition();
        for (BlockPos pos : BlockPos.betweenClosed(base.offset(-8, -3, -8), base.offset(8, 4, 8))) {
            BlockState state = this.level().getBlockState(pos);
            if ((state.getBlock() == Blocks.OAK_LEAVES || state.getBlock() == Blocks.SPRUCE_LEAVES || state.getBlock() == Blocks.BIRCH_LEAVES)
                    && this.level().random.nextFloat() < 0.1f) {
                this.level().removeBlock(pos, false);
            }
        }
    }

    /**
     * Returns early when the 256-block query around this entity finds any HerobrineEntity;
     * otherwise it spawns one at a sky-visible spot near a random living non-spectator player,
     * with a random yaw.
     */
    private void spawnHerobrineIfNeeded() {
        if (!this.level().getEntitiesOfClass(HerobrineEntity.class, new AABB(this.blockPosition()).inflate(256)).isEmpty()) return;
        List<Player> players = this.level().players().stream()
                .filter(p1 -> !p1.isSpectator() && p1.isAlive())
                .collect(Collectors.toList());
        if (players.isEmpty()) return;
        Player p = players.get(this.level().random.nextInt(players.size()));
        BlockPos pos = findVisibleSafeSpot(p);
        if (pos != null) {
            HerobrineEntity entity = new HerobrineEntity(HerobrineModEntities.HEROBRINE.get(), this.level());
            entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, this.level().random.nextFloat() * 360.0F, 0);
            this.level().addFreshEntity(entity);
        }
    }

    /**
     * Makes up to 40 tries at offsets -18 to 17 on each axis. The heightmap gives the first block
     * above the highest motion-blocking non-leaf block, which must see the sky, be empty and not
     * stand on liquid. It returns null when all tries fail.
     */
    private BlockPos findVisibleSafeSpot(Player player) {
        BlockPos base = player.blockPosition();
        for (int i = 0; i < 40; i++) {
            int dx = (player.getRandom().nextInt(36) - 18);
            int dz = (player.getRandom().nextInt(36) - 18);
            BlockPos tryPos = base.offset(dx, 0, dz);
            int y = this.level().getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tryPos.getX(), tryPos.getZ());
            BlockPos pos = new BlockPos(tryPos.getX(), y, tryPos.getZ());
            BlockState below = this.level().getBlockState(pos.below());
            if (this.level().canSeeSky(pos) && this.level().isEmptyBlock(pos) && !below.liquid()) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Scans upward from 3 below to 3 above the truncated position and returns the first spot with
     * two empty blocks over a floor that is neither air nor liquid, so a two-block-tall entity
     * fits, or null.
     */
    private BlockPos findSafePosition(Vec3 base) {
        BlockPos pos = new BlockPos((int) base.x, (int) base.y, (int) base.z);
        for (int y = -3; y <= 3; y++) {
            BlockPos attempt = pos.above(y);
            BlockState below = this.level().getBlockState(attempt.below());
            if (this.level().isEmptyBlock(attempt) && this.level().isEmptyBlock(attempt.above()) && !below.isAir() && !below.liquid()) {
                return attempt;
            }
        }
        return null;
    }

    /**
     * nextInt(5) picks one of the five diamond tools, which is then enchanted as at level 30.
     */
    private ItemStack getRandomLoot() {
        RandomSource random = this.level().getRandom();
        int choice = random.nextInt(5);
        ItemStack itemStack = switch (choice) {
            case 0 -> new ItemStack(Items.DIAMOND_SWORD);
            case 1 -> new ItemStack(Items.DIAMOND_AXE);
            case 2 -> new ItemStack(Items.DIAMOND_PICKAXE);
            case 3 -> new ItemStack(Items.DIAMOND_SHOVEL);
            case 4 -> new ItemStack(Items.DIAMOND_HOE);
            default -> new ItemStack(Items.DIAMOND);
        };
        EnchantmentHelper.enchantItem(random, itemStack, 30, this.level().registryAccess(), Optional.empty());
        return itemStack;
    }

    /**
     * Knockback resistance 1.0 cancels all knockback taken.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 600.0)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.ARMOR, 50.0)
                .add(Attributes.MOVEMENT_SPEED, 0.45)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.ATTACK_KNOCKBACK, 3.0);
    }

    /**
     * REPLACE overrides any existing placement. The predicate requires a non-peaceful difficulty,
     * no Herobrine within 128 blocks and an 80% roll before the standard mob rules; &&
     * short-circuits, so later checks run only when earlier ones pass.
     */
    public static void init(RegisterSpawnPlacementsEvent event) {
        event.register(
                HerobrineModEntities.HEROBRINE.get(),
                SpawnPlacementTypes.ON_GROUND,
                net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, world, reason, pos, random) ->
                        (world.getDifficulty() != Difficulty.PEACEFUL
                        && world.getEntitiesOfClass(HerobrineEntity.class, new AABB(pos).inflate(128)).isEmpty()
                        && random.nextFloat() < 0.8f
                        && Mob.checkMobSpawnRules(type, world, reason, pos, random)),
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
