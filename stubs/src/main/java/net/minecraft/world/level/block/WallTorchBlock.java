// Stand-in for Minecraft's WallTorchBlock: facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class WallTorchBlock extends TorchBlock {
    public static final Property<Direction> f_58119_ = new Property<>("facing", Direction.NORTH);

    public WallTorchBlock() {
        super(f_58119_);
    }
}
