/*
 * Checks HerobrineGlitchEntity against a player who faces it from ten blocks away. Watched long
 * enough, it teleports two blocks in front of them, stares, then strikes and vanishes. If the
 * player looks away in time it never acts and leaves after 30 seconds. Its save data must also
 * reload intact.
 */
package net.mcreator.herobrine.entity;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static net.mcreator.herobrine.LoadedMod.reloaded;
import static net.mcreator.herobrine.LoadedMod.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.mcreator.herobrine.init.HerobrineModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HerobrineGlitchEntityTest {
    private final MinecraftServer server = HOST.startServer();
    private final ServerLevel level = server.m_129783_();
    // Stands at (0.5, 1, 0.5) facing south, toward the Glitch ten blocks away.
    private final ServerPlayer player = Host.join(server, "Steve");
    private final HerobrineGlitchEntity glitch = HerobrineModEntities.HEROBRINE_GLITCH.get()
            .spawn(level, new BlockPos(0, 1, 10), MobSpawnType.NATURAL);

    @Test
    void watchedItLocksStaresThenStrikesFromTwoBlocksAhead() {
        boolean teleported = false;
        // The first tick on which it is nearer than z = 5 counts as the teleport, since it starts
        // at z = 10.5.
        for (int i = 0; i < 200 && !glitch.m_213877_(); i++) {
            server.tick();
            if (!teleported && glitch.m_20189_() < 5.0) {
                teleported = true;
                // Two blocks ahead is (0.5, 2.5): it stands in the middle of the column it took its height from.
                assertEquals(0.5, glitch.m_20185_(), 1.0e-9);
                assertEquals(2.5, glitch.m_20189_(), 1.0e-9);
                assertEquals(1.0, glitch.m_20186_(), 1.0e-9);
                // It must be looking at the player's eye height, with the teleport sound played
                // and no damage done yet.
                Vec3 look = glitch.m_21563_().wanted();
                assertEquals(player.m_20188_(), look.f_82480_, 1.0e-9);
                assertTrue(level.playedSounds.contains(SoundEvents.f_11852_));
                assertEquals(player.m_21233_(), player.m_21223_());
            }
        }
        assertTrue(teleported, "never teleported");
        assertTrue(glitch.m_213877_(), "did not vanish after its strike");
        // By 40 ticks after it vanishes, the player must have lost exactly 8 health.
        tick(server, 40);
        assertEquals(player.m_21233_() - 8.0f, player.m_21223_());
    }

    @Test
    void lookingAwayResetsTheCountAndUnlockedItLeavesAfterThirtySeconds() {
        for (int i = 0; i < 600; i++) {
            // Looks at it for 60 ticks, fewer than the least count of 70, then away for one.
            player.m_146922_(i % 61 == 60 ? 180.0f : 0.0f);
            server.tick();
        }
        // 600 ticks is 30 seconds: it must still stand at its spawn z of 10.5 then, be gone one
        // tick later, and have done no damage.
        assertFalse(glitch.m_213877_(), "left before 30 seconds");
        assertEquals(10.5, glitch.m_20189_(), 1.0e-9);
        server.tick();
        assertTrue(glitch.m_213877_(), "stayed after 30 seconds");
        assertEquals(player.m_21233_(), player.m_21223_());
    }

    @Test
    void savedDataLoadsBack() {
        tick(server, 5);
        CompoundTag saved = new CompoundTag();
        glitch.m_7380_(saved);
        // LookTicks counts each of the five ticks in which the player has faced it.
        assertEquals(5, saved.m_128451_("LookTicks"));
        saved.m_128379_("DidTeleport", true);
        assertEquals(saved, reloaded(glitch, saved));
    }
}
