/*
 * Builds the mod's creative tab on demand: TAB_HEROBRINE_TAB stays null until load() runs, and
 * each load() call replaces it with a new tab.
 */
package net.mcreator.herobrine.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class HerobrineModTabs {
	public static CreativeModeTab TAB_HEROBRINE_TAB;

	public static void load() {
		TAB_HEROBRINE_TAB = new CreativeModeTab("tabherobrine_tab") {
			@Override
			public ItemStack m_6976_() {
				// Returns a new ItemStack on every call rather than caching one.
				return new ItemStack(Blocks.f_50174_);
			}

			@Override
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
