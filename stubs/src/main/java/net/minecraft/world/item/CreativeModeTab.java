// Stand-in for Minecraft's CreativeModeTab: a label and an icon.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public abstract class CreativeModeTab {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc") {
        @Override
        public ItemStack m_6976_() { return new ItemStack(Blocks.f_50069_); }
    };

    public final String label;

    public CreativeModeTab(String label) { this.label = label; }

    public abstract ItemStack m_6976_();

    /** Forge: whether the tab shows a search bar. */
    public boolean hasSearchBar() { return false; }
}
