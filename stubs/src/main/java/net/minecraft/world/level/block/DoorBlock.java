// Stand-in for Minecraft's DoorBlock: open and half.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> f_52727_ = new Property<>("open", false);

    public DoorBlock() {
        // Minecraft's facing, hinge and powered properties are absent here.
        super(f_52727_, BlockStateProperties.f_61401_);
    }
}
