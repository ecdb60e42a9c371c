// Stand-in for Minecraft's TorchBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class TorchBlock extends Block {
    public TorchBlock(Property<?>... properties) {
        super(properties);
    }
}
