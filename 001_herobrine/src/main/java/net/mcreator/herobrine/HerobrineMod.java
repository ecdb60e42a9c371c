/*
 * Sets the mod up when Forge constructs it: HerobrineModTabs.load() runs first, then the item and
 * entity deferred registers are attached to the mod event bus, so their entries are created when
 * that bus fires registration.
 */
package net.mcreator.herobrine;

import net.mcreator.herobrine.init.HerobrineModEntities;
import net.mcreator.herobrine.init.HerobrineModItems;
import net.mcreator.herobrine.init.HerobrineModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("herobrine")
public class HerobrineMod {
	public HerobrineMod() {
		HerobrineModTabs.load();
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		HerobrineModItems.REGISTRY.register(bus);
		HerobrineModEntities.REGISTRY.register(bus);
	}
}
