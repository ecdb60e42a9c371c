/*
 * Checks that the run's first login gets the yellow "Herobrine joined the game" line exactly once
 * within a little over three minutes, and that a server started later gets none, with both servers
 * ticked in real time.
 */
package net.mcreator.herobrine;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static net.mcreator.herobrine.LoadedMod.herobrineJoinLines;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import host.Host;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class HerobrineJoinedTheGameMessageTest {
    @Test
    void theRunsFirstLoginGetsTheLineOnceWithinThreeMinutes() throws InterruptedException {
        MinecraftServer server = HOST.startServer();
        Host.join(server, "First");
        // A second player on each server keeps HerobineJoinedTheGame's lone-player line away.
        Host.join(server, "Second");
        MinecraftServer later = HOST.startServer();
        Host.join(later, "Third");
        Host.join(later, "Fourth");
        // 182 seconds is three minutes with two to spare.
        LoadedMod.runRealTime(List.of(server, later), 182);

        assertEquals(1, herobrineJoinLines(server));
        assertEquals(0, herobrineJoinLines(later));
    }
}
