/*
 * Checks that torches a player places can turn into unlit redstone torches, standing or on a wall,
 * one to two minutes (1200 to 2400 ticks) after placing. Torches broken before that window, or
 * placed with no player, must be left alone, and a server started later must keep its own
 * schedule. Each test gets a new server.
 */
package net.mcreator.herobrine;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static net.mcreator.herobrine.LoadedMod.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class ReplaceTorchesTest {
    private final MinecraftServer server = HOST.startServer();
    private final ServerLevel level = server.m_129783_();

    /** Two hundred spots on the floor: x from -20 to 19, five rows from z on. */
    private static List<BlockPos> spots(int z) {
        List<BlockPos> spots = new ArrayList<>();
        for (int x = -20; x < 20; x++)
            for (int dz = 0; dz < 5; dz++)
                spots.add(new BlockPos(x, 1, z + dz));
        return spots;
    }

    @Test
    void playerTorchesMayTurnIntoUnlitRedstoneTorchesOneToTwoMinutesLater() {
        ServerPlayer player = Host.join(server, "Steve");
        BlockState wallTorch = Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.EAST);
        // Four sets of 200 spots: standing torches on rows z 2 to 6, east-facing wall torches on 8
        // to 12, torches to be broken on 14 to 18, and torches with no placer on -20 to -16.
        List<BlockPos> standing = spots(2), walls = spots(8), broken = spots(14), withoutPlayer = spots(-20);
        standing.forEach(pos -> Host.place(level, pos, Blocks.f_50081_.m_49966_(), player));
        walls.forEach(pos -> Host.place(level, pos, wallTorch, player));
        broken.forEach(pos -> Host.place(level, pos, Blocks.f_50081_.m_49966_(), player));
        withoutPlayer.forEach(pos -> Host.place(level, pos, Blocks.f_50081_.m_49966_(), null));

        // At tick 600 the broken set is removed, well before any replacement can happen; at tick
        // 1200 nothing may be replaced yet.
        tick(server, 600);
        broken.forEach(pos -> level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
        tick(server, 600);
        for (BlockPos pos : standing)
            assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50081_), "replaced before 1200 ticks");
        for (BlockPos pos : walls)
            assertEquals(wallTorch, level.m_8055_(pos), "replaced before 1200 ticks");
        // Restored at tick 1300, inside the window, so they would be replaced if their entries had
        // survived.
        tick(server, 100);
        // Set back without a place event: their entries went with the scan that found them gone.
        broken.forEach(pos -> level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3));
        // Ends at tick 2600, past the two-minute mark, so every placement's window has closed.
        tick(server, 1300);

        long replaced = 0;
        for (BlockPos pos : standing) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60713_(Blocks.f_50081_)) {
                // A replaced standing torch must be the redstone torch's default state with the
                // lit property false; any other state fails.
                assertEquals(Blocks.f_50174_.m_49966_().m_61124_(RedstoneTorchBlock.f_55674_, false), state);
                replaced++;
            }
        }
        assertTrue(replaced > 0, "no standing torch was replaced");
        replaced = 0;
        for (BlockPos pos : walls) {
            BlockState state = level.m_8055_(pos);
            if (!state.equals(wallTorch)) {
                // A replaced wall torch keeps its east facing and is unlit as well.
                assertEquals(Blocks.f_50123_.m_49966_().m_61124_(RedstoneWallTorchBlock.f_55740_, Direction.EAST)
                        .m_61124_(RedstoneWallTorchBlock.f_55741_, false), state);
                replaced++;
            }
        }
        assertTrue(replaced > 0, "no wall torch was replaced");
        for (BlockPos pos : broken)
            assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50081_), "a torch broken before its window was replaced");
        for (BlockPos pos : withoutPlayer)
            assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50081_), "a torch placed without a player was replaced");
    }

    @Test
    void aServerStartedLaterScansFromItsOwnFirstTick() {
        // 3000 ticks leave the first server's count far past any window before the second server
        // starts.
        tick(server, 3000);
        // Another world in the same game: its tick count starts again at 0.
        MinecraftServer later = HOST.startServer();
        ServerLevel laterLevel = later.m_129783_();
        ServerPlayer player = Host.join(later, "Steve");
        List<BlockPos> standing = spots(2);
        standing.forEach(pos -> Host.place(laterLevel, pos, Blocks.f_50081_.m_49966_(), player));
        // 2400 ticks cover the later server's whole window, counted from its own tick 0.
        tick(later, 2400);
        assertTrue(standing.stream().anyMatch(pos -> !laterLevel.m_8055_(pos).m_60713_(Blocks.f_50081_)),
                "no torch was replaced in its window");
    }
}
