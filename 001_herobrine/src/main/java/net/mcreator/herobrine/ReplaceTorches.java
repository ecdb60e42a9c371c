/*
 * Watches torches that players place and, one to two minutes later, may swap each one for an unlit
 * redstone torch, keeping a wall torch's facing. The place handler appends each placement to a
 * deque with its dimension and server tick. Every 200 ticks the server-tick handler walks the
 * deque. It drops entries whose level is gone, that are past the window, whose torch has changed,
 * or that were just replaced.
 */
package net.mcreator.herobrine;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ReplaceTorches {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new ReplaceTorches();
    }

    @Mod.EventBusSubscriber
    private static class ForgeBusEvents {
        // 20 ticks = 1 second
        private static final int TICKS_PER_SEC = 20;
        private static final int MIN_AGE_TICKS = 60 * TICKS_PER_SEC; // 1 minute
        private static final int MAX_AGE_TICKS = 120 * TICKS_PER_SEC; // 2 minutes
        private static final int SCAN_INTERVAL = 10 * TICKS_PER_SEC; // every 10s
        /**
         * Example: a window of 1200 to 2400 ticks holds 6 or 7 scans 200 ticks apart, so an
         * untouched torch is replaced with odds of about 1 − 0.99^6 ≈ 5.9% to 1 − 0.99^7 ≈ 6.8%.
         */
        private static final float REPLACE_CHANCE = 0.01f; // 1% per attempt
        // Track recently placed torches only (no scanning all blocks)
        private static final Deque<Placement> RECENT = new ArrayDeque<>();
        /**
         * Starts at 0 with each server, so its first tick runs a scan. Each scan then moves it 200
         * ticks ahead.
         */
        private static int nextScanAt = 0; // server tick counter

        /**
         * A server started later in the same game, such as another single-player world, counts its
         * ticks from 0 again, so the clock and the last world's entries start over with it.
         */
        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
            nextScanAt = 0;
            RECENT.clear();
        }

        @SubscribeEvent
        public static void onBlockPlaced(BlockEvent.EntityPlaceEvent e) {
            if (!(e.getLevel() instanceof ServerLevel s))
                return;
            if (!(e.getEntity() instanceof Player))
                return; // player placements only

            BlockState placed = e.getPlacedBlock();
            // This class test alone would also pass subclasses such as the redstone torches placed
            // here, hence the exact-block check below.
            if (!(placed.m_60734_() instanceof TorchBlock) && !(placed.m_60734_() instanceof WallTorchBlock))
                return;

            // Only register vanilla torches (not our redstone torches)
            if (placed.m_60713_(Blocks.f_50081_) || placed.m_60713_(Blocks.f_50082_)) {
                int now = s.m_7654_().m_129921_();
                // Stamped with the current tick so that age can be computed at scan time.
                RECENT.addLast(new Placement(s.m_46472_(), e.getPos().m_7949_(), now));
            }
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent e) {
            if (e.phase != TickEvent.Phase.END)
                return;
            MinecraftServer server = e.getServer();
            int now = server.m_129921_();
            if (now < nextScanAt)
                return;
            nextScanAt = now + SCAN_INTERVAL;

            // Use the iterator so entries can be removed while iterating
            Iterator<Placement> it = RECENT.iterator();
            while (it.hasNext()) {
                Placement p = it.next();

                ServerLevel lvl = server.m_129880_(p.dim);
                // An entry whose dimension yields no level is dropped, not retried.
                if (lvl == null) {
                    it.remove();
                    continue;
                }

                int age = now - p.tickPlaced;
                // The test is strictly greater, so an entry aged exactly 2400 ticks still gets its
                // roll.
                if (age > MAX_AGE_TICKS) { // missed window, drop it
                    it.remove();
                    continue;
                }
                // Younger entries stay queued and are checked again on the next scan.
                if (age < MIN_AGE_TICKS) {
                    continue;
                } // not yet in the 1-2 min window

                // Still unchanged?
                BlockState cur = lvl.m_8055_(p.pos);
                boolean isStanding = cur.m_60713_(Blocks.f_50081_);
                boolean isWall = cur.m_60713_(Blocks.f_50082_);
                // A broken or swapped torch loses its entry. A torch placed again at that spot
                // gets a new one.
                if (!isStanding && !isWall) {
                    it.remove();
                    continue;
                } // block changed/removed

                // Roll 1% on each scan while in the window
                // Uses the level's own random source, and a roll of at most 0.01 replaces the
                // torch.
                if (lvl.m_213780_().m_188501_() <= REPLACE_CHANCE) {
                    // Place the redstone torch unlit (default is lit)
                    if (isStanding) {
                        BlockState rs = Blocks.f_50174_.m_49966_()
                                .m_61124_(RedstoneTorchBlock.f_55674_, false);
                        lvl.m_7731_(p.pos, rs, 3);
                    } else { // wall torch -> redstone wall torch, keep facing
                        Direction facing = cur.m_61143_(WallTorchBlock.f_58119_);
                        BlockState rsWall = Blocks.f_50123_.m_49966_()
                                .m_61124_(RedstoneWallTorchBlock.f_55740_, facing)
                                .m_61124_(RedstoneWallTorchBlock.f_55741_, false);
                        lvl.m_7731_(p.pos, rsWall, 3);
                    }
                    it.remove(); // no longer need to track
                }
            }
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }

        /**
         * Holds one tracked placement in final fields that only the scan reads.
         */
        private static class Placement {
            final ResourceKey<Level> dim;
            final BlockPos pos;
            final int tickPlaced;

            Placement(ResourceKey<Level> dim, BlockPos pos, int tickPlaced) {
                this.dim = dim;
                this.pos = pos;
                this.tickPlaced = tickPlaced;
            }
        }
    }
}
