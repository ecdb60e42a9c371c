/*
 * Checks the yellow "Herobrine joined the game" line for lone players. It uses twelve servers with
 * one player each, twelve where a second player joins, and twelve where the first player leaves
 * after another has joined, all ticked together in real time for 72 seconds. At least one lone
 * server must get the line exactly once, and none of the others may get it.
 */
package net.mcreator.herobrine;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static net.mcreator.herobrine.LoadedMod.herobrineJoinLines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class HerobineJoinedTheGameTest {
    @Test
    void aLonePlayerGetsTheLineUnlessAnotherJoinsOrTheyLeave() throws InterruptedException {
        // The run's first login also schedules HerobrineJoinedTheGameMessage's line; that server is not judged.
        MinecraftServer first = HOST.startServer();
        Host.join(first, "First");
        List<MinecraftServer> lone = new ArrayList<>(), joined = new ArrayList<>(), left = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MinecraftServer server = HOST.startServer();
            Host.join(server, "Alone");
            lone.add(server);
            server = HOST.startServer();
            Host.join(server, "First");
            Host.join(server, "Second");
            joined.add(server);
            server = HOST.startServer();
            ServerPlayer leaver = Host.join(server, "Leaver");
            Host.join(server, "Stayer");
            // Leaver joined alone and Stayer joined next, so after this logout the server holds
            // one player who was never alone when logging in.
            server.m_6846_().logout(leaver);
            left.add(server);
        }
        List<MinecraftServer> all = new ArrayList<>(List.of(first));
        all.addAll(lone);
        all.addAll(joined);
        all.addAll(left);
        LoadedMod.runRealTime(all, 72);

        // One lone server is enough, so lone servers that never send the line do not fail the
        // test.
        assertTrue(lone.stream().anyMatch(server -> herobrineJoinLines(server) == 1), "no lone player got the line");
        for (MinecraftServer server : joined)
            assertEquals(0, herobrineJoinLines(server), "sent although a second player joined");
        for (MinecraftServer server : left)
            assertEquals(0, herobrineJoinLines(server), "sent although its player left");
    }
}
