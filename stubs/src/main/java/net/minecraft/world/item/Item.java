// Stand-in for Minecraft's Item: its creative tab.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final CreativeModeTab category;

    public Item(Properties properties) { this.category = properties.category; }

    public CreativeModeTab m_41471_() { return category; }

    public static class Properties {
        private CreativeModeTab category;

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }
    }
}
