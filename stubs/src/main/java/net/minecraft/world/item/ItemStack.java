// Stand-in for Minecraft's ItemStack: one item or block.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    private final ItemLike item;

    public ItemStack(ItemLike item) { this.item = item; }

    public ItemLike m_41720_() { return item; }
}
