/*
 * Every player on the server has a countdown of three to four minutes of ticks. When it runs out
 * it is reset at once. If the level then passes the full-moon-night test and a 60% roll, up to
 * three doors or trapdoors near the player are flipped open or shut with matching sounds. Login
 * sets the countdown, logout removes it, and the per-player tick handler counts down, scans a box
 * around the player, shuffles the hits and passes each to the door or trapdoor toggler.
 */
package net.mcreator.herobrine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DoorsandTrapdoors {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new DoorsandTrapdoors();
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class ForgeBusEvents {

        private static final int RADIUS = 12; // search radius around each checking player
        private static final int MIN_COOLDOWN_TICKS = 20 * 60 * 3;   // 180 seconds
        private static final int MAX_COOLDOWN_TICKS = 20 * 60 * 4;   // 240 seconds
        private static final float TRIGGER_CHANCE_PER_ATTEMPT = 0.60f; // once cooldown elapses, 60% chance to actually do something
        /**
         * Only toggles that report success count toward this cap.
         */
        private static final int MAX_TOGGLES_PER_EVENT = 3;

        /**
         * Ticks left before each player's next attempt, keyed by UUID and shared by the login,
         * logout and tick handlers.
         */
        private static final Map<UUID, Integer> cooldown = new HashMap<>();
        private static final Random rand = new Random();

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer sp) {
                // The countdown is at least 3600, so the first attempt comes no sooner than 3600
                // ticks after login.
                cooldown.put(sp.m_20148_(), randomCooldown());
            }
        }

        @SubscribeEvent
        public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
            if (event.getEntity() != null) {
                cooldown.remove(event.getEntity().m_20148_());
            }
        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            if (!(event.player instanceof ServerPlayer sp)) return;

            UUID id = sp.m_20148_();
            // A player with no entry gets a fresh countdown here, which is then decremented and
            // stored. getOrDefault evaluates its default eagerly, so randomCooldown runs on every
            // tick.
            int cd = cooldown.getOrDefault(id, randomCooldown());

            // Tick down
            if (cd > 0) {
                // Example: an entry of 3600 reaches 0 after 3600 ticks (180 seconds), and only the
                // tick that reads 0 goes on.
                cooldown.put(id, cd - 1);
                return;
            }

            // Reset cooldown immediately (even if we skip actions this time)
            cooldown.put(id, randomCooldown());

            ServerLevel level = (ServerLevel) sp.f_19853_;

            // Only trigger on full-moon nights
            boolean fullMoonNight = level.m_46941_() == 0 && !level.m_46461_();

            // The countdown is already reset, so a failed moon check or roll costs a full three to
            // four minutes before the next try.
            if (!fullMoonNight) return;

            // Chance gate: 60% chance to act each check
            if (rand.nextFloat() > TRIGGER_CHANCE_PER_ATTEMPT) return;

            // Find nearby doors/trapdoors
            List<BlockPos> candidates = findNearbyToggleables(level, sp.m_20183_(), RADIUS);

            if (candidates.isEmpty()) return;

            // Shuffling picks which blocks get flipped at random instead of in x, y, z scan order.
            Collections.shuffle(candidates, rand);

            int toggled = 0;
            for (BlockPos pos : candidates) {
                // Each position is read again and dispatched by block class, and a toggler that
                // returns false does not count toward the cap.
                BlockState state = level.m_8055_(pos);
                if (state.m_60734_() instanceof DoorBlock) {
                    if (toggleDoor(level, pos, state)) toggled++;
                } else if (state.m_60734_() instanceof TrapDoorBlock) {
                    if (toggleTrapdoor(level, pos, state)) toggled++;
                }
                if (toggled >= MAX_TOGGLES_PER_EVENT) break;
            }
        }

        // ---------- Helpers ----------

        private static int randomCooldown() {
            // 3600 plus nextInt(1201) gives 3600 to 4800 ticks inclusive, and the +1 makes 4800
            // reachable.
            return MIN_COOLDOWN_TICKS + rand.nextInt(MAX_COOLDOWN_TICKS - MIN_COOLDOWN_TICKS + 1);
        }

        /**
         * Scans a box 25 blocks across on x and z and six tall, from two below to three above the
         * centre: 25 × 6 × 25 = 3750 block reads per check. A door is listed once, by its lower half,
         * since toggleDoor flips both halves.
         */
        private static List<BlockPos> findNearbyToggleables(ServerLevel level, BlockPos center, int radius) {
            List<BlockPos> list = new ArrayList<>();
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -2; dy <= 3; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        BlockState state = level.m_8055_(pos);
                        Block block = state.m_60734_();
                        if ((block instanceof DoorBlock && state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.LOWER)
                                || block instanceof TrapDoorBlock) {
                            list.add(pos.m_7949_());
                        }
                    }
                }
            }
            return list;
        }

        /**
         * Toggle a vanilla door (both halves) and play Minecraft open/close sounds.
         */
        private static boolean toggleDoor(ServerLevel level, BlockPos anyHalfPos, BlockState anyHalf) {
            if (!(anyHalf.m_60734_() instanceof DoorBlock)) return false;

            // Determine lower half position
            BlockPos lowerPos = anyHalf.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER
                    ? anyHalfPos.m_7495_()
                    : anyHalfPos;

            // Whichever half was passed in, the lower half is the anchor and the upper half is the
            // block above it.
            BlockPos upperPos = lowerPos.m_7494_();

            BlockState lower = level.m_8055_(lowerPos);
            BlockState upper = level.m_8055_(upperPos);

            // Returns unless both blocks are doors, so a lone half is left unchanged.
            if (!(lower.m_60734_() instanceof DoorBlock) || !(upper.m_60734_() instanceof DoorBlock)) {
                return false;
            }

            // The open state is read from the lower half and its inverse is written to both
            // halves.
            boolean open = lower.m_61143_(DoorBlock.f_52727_);
            boolean newOpen = !open;

            boolean isIron = lower.m_60713_(Blocks.f_50166_);

            boolean ok1 = level.m_7731_(lowerPos, lower.m_61124_(DoorBlock.f_52727_, newOpen), 2);
            boolean ok2 = level.m_7731_(upperPos, upper.m_61124_(DoorBlock.f_52727_, newOpen), 2);

            // Sound (Minecraft-esque)
            level.m_5594_(null, lowerPos, newOpen
                            ? (isIron ? SoundEvents.f_12056_ : SoundEvents.f_12627_)
                            : (isIron ? SoundEvents.f_12055_ : SoundEvents.f_12626_),
                    SoundSource.BLOCKS, 0.9f, 1.0f);

            // True if either write succeeded. The sound plays even when both writes fail.
            return ok1 || ok2;
        }

        /**
         * Toggle a trapdoor and play Minecraft open/close sounds.
         */
        private static boolean toggleTrapdoor(ServerLevel level, BlockPos pos, BlockState state) {
            // Same flip as for doors but on one block, with the sound chosen by the new state and
            // the iron check.
            if (!(state.m_60734_() instanceof TrapDoorBlock)) return false;

            boolean open = state.m_61143_(TrapDoorBlock.f_57514_);
            boolean newOpen = !open;

            boolean ok = level.m_7731_(pos, state.m_61124_(TrapDoorBlock.f_57514_, newOpen), 2);

            boolean isIron = state.m_60713_(Blocks.f_50376_);
            level.m_5594_(null, pos, newOpen
                            ? (isIron ? SoundEvents.f_12012_ : SoundEvents.f_12629_)
                            : (isIron ? SoundEvents.f_12011_ : SoundEvents.f_12628_),
                    SoundSource.BLOCKS, 0.9f, 1.0f);

            return ok;
        }
    }
}
