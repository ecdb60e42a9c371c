// Stand-in for Minecraft's RedstoneWallTorchBlock: facing and lit.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class RedstoneWallTorchBlock extends RedstoneTorchBlock {
    public static final Property<Direction> f_55740_ = WallTorchBlock.f_58119_;
    public static final Property<Boolean> f_55741_ = RedstoneTorchBlock.f_55674_;

    public RedstoneWallTorchBlock() {
        super(f_55740_, f_55741_);
    }
}
