/*
 * Checks that, with the clock held at midnight of the first night, a full moon, the mod opens and
 * then closes a two-block door, a wooden trapdoor and an iron trapdoor together, playing one sound
 * each, and that at midnight one day later none of them moves. Each test gets a new server with
 * the three blocks placed around the centre and one player logged in.
 */
package net.mcreator.herobrine;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.Test;

class DoorsandTrapdoorsTest {
    private static final BlockPos DOOR = new BlockPos(3, 1, 0);
    private static final BlockPos WOODEN_TRAPDOOR = new BlockPos(-3, 1, 0);
    private static final BlockPos IRON_TRAPDOOR = new BlockPos(0, 1, 3);
    /** Longer than the longest countdown, so that each stretch ends at least one. */
    private static final int COUNTDOWN = 4801;

    private final MinecraftServer server = HOST.startServer();
    private final ServerLevel level = server.m_129783_();

    DoorsandTrapdoorsTest() {
        place(DOOR, Blocks.f_50154_);
        // place sets only one block, so the upper half is written separately, as the lower half's
        // state with its half property switched to UPPER.
        level.m_7731_(DOOR.m_7494_(), level.m_8055_(DOOR).m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 3);
        place(WOODEN_TRAPDOOR, Blocks.f_50216_);
        place(IRON_TRAPDOOR, Blocks.f_50376_);
        Host.join(server, "Steve");
    }

    private void place(BlockPos pos, Block block) { level.m_7731_(pos, block.m_49966_(), 3); }

    private boolean open(BlockPos pos) { return level.m_8055_(pos).m_61143_(DoorBlock.f_52727_); }

    /** Ticks with the clock held at the given time until the sounds played reach the count, or the ticks run out. */
    private void tickAt(long dayTime, int ticks, int sounds) {
        for (int i = 0; i < ticks && level.playedSounds.size() < sounds; i++) {
            // The time is set again before every tick, so the clock stays at the chosen value
            // however the tick moves it.
            level.dayTime = dayTime;
            server.tick();
        }
    }

    @Test
    void onFullMoonNightsEachDoorAndTrapdoorFlipsOnceWithItsSound() {
        for (int round = 1; round <= 4; round++) {
            // Waits for three more sounds, one per door or trapdoor: three in round one, six in
            // round two, up to twelve in round four.
            tickAt(18000L, 30 * COUNTDOWN, 3 * round);
            boolean opened = round % 2 == 1;
            for (BlockPos pos : List.of(DOOR, DOOR.m_7494_(), WOODEN_TRAPDOOR, IRON_TRAPDOOR))
                assertEquals(opened, open(pos), "round " + round + " at " + pos);
            List<?> expected = opened
                    ? List.of(SoundEvents.f_12627_, SoundEvents.f_12629_, SoundEvents.f_12012_)
                    : List.of(SoundEvents.f_12626_, SoundEvents.f_12628_, SoundEvents.f_12011_);
            // Only this round's sounds, e.g. in round 2 from index 3 to the end; exactly three
            // must have played, and together they must match the expected set in any order.
            List<?> played = level.playedSounds.subList(3 * round - 3, level.playedSounds.size());
            assertEquals(3, played.size());
            assertTrue(played.containsAll(expected), "round " + round + ": " + played);
        }
    }

    @Test
    void onOtherNightsNothingFlips() {
        // 24000 + 18000 is midnight of the second night; this waits up to two countdowns for a
        // single sound.
        tickAt(24000L + 18000L, 2 * COUNTDOWN, 1);
        assertEquals(List.of(), level.playedSounds);
        for (BlockPos pos : List.of(DOOR, DOOR.m_7494_(), WOODEN_TRAPDOOR, IRON_TRAPDOOR))
            assertEquals(false, open(pos));
    }
}
