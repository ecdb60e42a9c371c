// Stand-in for Minecraft's TrapDoorBlock: open.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class TrapDoorBlock extends Block {
    public static final Property<Boolean> f_57514_ = DoorBlock.f_52727_;

    public TrapDoorBlock() {
        // Minecraft's facing, half, powered and waterlogged are absent.
        super(f_57514_);
    }
}
