/*
 * Queues two spawn egg items in a deferred item registry under the herobrine namespace; the
 * suppliers run only once Forge fires item registration for that register.
 */
package net.mcreator.herobrine.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HerobrineModItems {

	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "herobrine");
	/**
	 * Passing the entity RegistryObject as a supplier defers resolving the entity type; both
	 * colour arguments are -1, so the egg's two layers share one colour.
	 */
	public static final RegistryObject<Item> HEROBRINE_SPAWN_EGG = REGISTRY.register("herobrine_spawn_egg", () -> new ForgeSpawnEggItem(HerobrineModEntities.HEROBRINE, -1, -1, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
	public static final RegistryObject<Item> HEROBRINE_GLITCH_SPAWN_EGG = REGISTRY.register("herobrine_glitch_spawn_egg", () -> new ForgeSpawnEggItem(HerobrineModEntities.HEROBRINE_GLITCH, -1, -1, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
}
