/*
 * Binds a renderer factory to each of the mod's two entity types, client side only, when Forge
 * fires the renderer registration event on the mod bus.
 */
package net.mcreator.herobrine.init;

import net.mcreator.herobrine.client.renderer.HerobrineGlitchRenderer;
import net.mcreator.herobrine.client.renderer.HerobrineRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HerobrineModEntityRenderers {

	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// get() needs entity registration to be finished, which it is when this event fires;
		// Renderer::new runs later, once per renderer context.
		event.registerEntityRenderer(HerobrineModEntities.HEROBRINE.get(), HerobrineRenderer::new);
		event.registerEntityRenderer(HerobrineModEntities.HEROBRINE_GLITCH.get(), HerobrineGlitchRenderer::new);
	}

}
