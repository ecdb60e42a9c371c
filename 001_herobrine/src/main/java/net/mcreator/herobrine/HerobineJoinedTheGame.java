/*
 * When a player logs in to a server with no one else on it, a 70% roll decides whether to wait 20
 * to 70 seconds on a background timer and then broadcast a yellow "Herobrine joined the game"
 * line. The timer thread only waits. The check and the message run back on the server thread,
 * which confirms that the same player is still the only one online.
 */
package net.mcreator.herobrine;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HerobineJoinedTheGame {

    /**
     * A single daemon thread serves every pending message, so waiting timers do not keep the JVM
     * alive at shutdown.
     */
    static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Herobrine-JoinScheduler");
        t.setDaemon(true);
        return t;
    });
    private static final float APPEAR_CHANCE = 0.70f;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new HerobineJoinedTheGame();
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class ForgeBusEvents {
        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (!(event.getEntity() instanceof ServerPlayer sp)) return;

            // Only when there is one person on the server.
            MinecraftServer server = sp.m_20194_();
            if (server == null) return;
            if (server.m_6846_().m_11309_() != 1) return;

            // 70% chance to do it.
            if (ThreadLocalRandom.current().nextFloat() >= APPEAR_CHANCE) return;

            // The UUID is kept rather than the player object, so the delayed task looks the player
            // up again.
            UUID playerId = sp.m_20148_();

            // Random delay between 20s and 70s.
            long delayMs = ThreadLocalRandom.current().nextLong(20_001L, 70_001L);

            // nextLong's upper bound is exclusive, so the delay spans 20,001 to 70,000 ms.
            // server.execute moves the work onto the server thread.
            SCHEDULER.schedule(() -> server.execute(() -> {
                        // The message is dropped if a second player joins during the wait or if
                        // this player leaves.
                        if (server.m_6846_().m_11309_() != 1) return;
                        ServerPlayer stillHere = server.m_6846_().m_11259_(playerId);
                        if (stillHere == null) return;

                        server.m_6846_().m_240416_(
                                Component.m_237113_("Herobrine joined the game").m_130940_(ChatFormatting.YELLOW),
                                false
                        );
                    }),
                    delayMs,
                    TimeUnit.MILLISECONDS
            );
        }
    }
}
