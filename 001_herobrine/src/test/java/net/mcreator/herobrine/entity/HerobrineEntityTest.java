/*
 * Checks how HerobrineEntity acts around a player. Near the player it is placed behind them and
 * vanishes or strikes once seen; far away it stares or flees. The tests also cover who may hurt
 * it, what it plays, and whether its save data reloads intact. Each test gets a new server with
 * Steve at the centre facing south.
 */
package net.mcreator.herobrine.entity;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static net.mcreator.herobrine.LoadedMod.reloaded;
import static net.mcreator.herobrine.LoadedMod.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.mcreator.herobrine.init.HerobrineModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class HerobrineEntityTest {
    private final MinecraftServer server = HOST.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = Host.join(server, "Steve");

    private HerobrineEntity spawn(int x, int z) {
        return HerobrineModEntities.HEROBRINE.get().spawn(level, new BlockPos(x, 1, z), MobSpawnType.NATURAL);
    }

    /**
     * Reads the behaviour choice saved under HrbBehavior; the tests treat 0 as the staring one.
     */
    private static int behavior(HerobrineEntity herobrine) {
        CompoundTag tag = new CompoundTag();
        herobrine.m_7380_(tag);
        return tag.m_128451_("HrbBehavior");
    }

    @Test
    void nearbyItStandsBehindThePlayerAndOnceSeenVanishesOrStrikes() {
        boolean vanished = false, struck = false;
        // The outcome differs from spawn to spawn, so up to 40 spawns are tried until both a
        // vanish and a strike have been seen.
        for (int i = 0; i < 40 && !(vanished && struck); i++) {
            // Each try puts the player back in place, facing south at full health, since a strike
            // hurts and moves them and the last try turned them round.
            player.m_7678_(0.5, 1.0, 0.5, 0.0f, 0.0f);
            player.m_21153_(player.m_21233_());
            HerobrineEntity herobrine = spawn(20, 20);
            // The player faces south (+z): four blocks behind is z = -3.5, on the floor.
            assertEquals(0.5, herobrine.m_20185_(), 1.0e-9);
            assertEquals(1.0, herobrine.m_20186_(), 1.0e-9);
            assertEquals(-3.5, herobrine.m_20189_(), 1.0e-9);
            tick(server, 10);
            assertFalse(herobrine.m_213877_(), "vanished unseen");
            // A yaw of 180 turns the player to face north, straight at it; within five ticks it
            // must be gone.
            player.m_146922_(180.0f);
            tick(server, 5);
            assertTrue(herobrine.m_213877_());
            if (player.m_21223_() == player.m_21233_()) {
                vanished = true;
            } else {
                // A strike halves the player's health, pushes them to z above 0.5, away from where
                // it stood at -3.5, and plays the ghast hurt sound.
                assertEquals(player.m_21233_() / 2, player.m_21223_());
                assertTrue(player.m_20189_() > 0.5, "knocked toward Herobrine, not away");
                assertTrue(level.playedSounds.contains(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"))));
                struck = true;
            }
        }
        assertTrue(vanished, "never vanished when seen");
        assertTrue(struck, "never rushed and struck");
    }

    @Test
    void farAndUnseenItStaresUntilTwentySecondsPassOrFleesAndVanishes() {
        boolean stared = false, fled = false;
        for (int i = 0; i < 40 && !(stared && fled); i++) {
            // At (0, -60) it stands 60 blocks from the player, at the block centre z = -59.5.
            HerobrineEntity herobrine = spawn(0, -60);
            assertEquals(-59.5, herobrine.m_20189_(), 1.0e-9);
            if (behavior(herobrine) == 0) {
                // Behaviour 0 stares in place for exactly 400 ticks, twenty seconds: it is still
                // there after 400 ticks and gone after 401.
                tick(server, 400);
                assertFalse(herobrine.m_213877_(), "stared for less than 20 seconds");
                assertEquals(-59.5, herobrine.m_20189_(), 1.0e-9);
                tick(server, 1);
                assertTrue(herobrine.m_213877_(), "stared for more than 20 seconds");
                stared = true;
            } else {
                // Otherwise it runs toward -z, further from the player, passing -60 within four
                // ticks and vanishing on the fifth.
                tick(server, 4);
                assertTrue(herobrine.m_20189_() < -60.0, "did not run off");
                tick(server, 1);
                assertTrue(herobrine.m_213877_(), "fled but did not vanish");
                fled = true;
            }
        }
        assertTrue(stared && fled);
    }

    @Test
    void hurtRulesAndSounds() {
        HerobrineEntity herobrine = spawn(0, -60);
        assertEquals(300.0f, herobrine.m_21223_());
        // Damage from DamageSource.f_19315_ is refused and leaves the 300 health untouched, while
        // a player's hit of 10 is taken.
        assertFalse(herobrine.m_6469_(DamageSource.f_19315_, 10.0f));
        assertEquals(300.0f, herobrine.m_21223_());
        assertTrue(herobrine.m_6469_(DamageSource.m_19370_(player), 10.0f));
        assertEquals(290.0f, herobrine.m_21223_());
        // The remaining 290 ends it, and the sound list must then be exactly one ghast hurt, from
        // the accepted hit, followed by one wither death, so neither the refused hit nor the
        // killing blow plays a hurt sound.
        herobrine.m_6469_(DamageSource.m_19370_(player), 290.0f);
        assertTrue(herobrine.m_213877_());
        assertEquals(List.of(
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt")),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.death"))), level.playedSounds);
    }

    @Test
    void savedDataLoadsBack() {
        HerobrineEntity herobrine = spawn(0, -60);
        tick(server, 3);
        CompoundTag saved = new CompoundTag();
        herobrine.m_7380_(saved);
        assertEquals(3, saved.m_128451_("LifeTicks"));
        // RushHit is set by hand so that the round trip covers that flag as well as LifeTicks.
        saved.m_128379_("RushHit", true);
        assertEquals(saved, reloaded(herobrine, saved));
    }
}
