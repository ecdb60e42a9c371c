package net.mcreator.herobrine;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HerobrineJoinedTheGameMessage {
	private static boolean messageScheduled = false;

	@SubscribeEvent
	public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!messageScheduled && !event.getEntity().m_20193_().m_5776_()) {
			messageScheduled = true;

			// Získání serveru
			final MinecraftServer server = event.getEntity().m_20194_();
			if (server == null) return;
			Random random = new Random();
			int delay = 400 + random.nextInt(3201); // Náhodně mezi 400 a 3600
			long delaySeconds = delay / 20; // Převod ticků na sekundy

			// The shared daemon timer, so a pending message cannot hold the JVM open
			HerobineJoinedTheGame.SCHEDULER.schedule(() -> {
				// Zpráva se odešle na vlákně serveru
				server.execute(() -> {
					Component message = Component.m_237113_("Herobrine joined the game")
							.m_130940_(ChatFormatting.YELLOW);
					server.m_6846_().m_240416_(message, false);
				});
			}, delaySeconds, TimeUnit.SECONDS);
		}
	}
}
