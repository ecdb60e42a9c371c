// Stand-in for Minecraft's RedstoneTorchBlock: lit, which starts true.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class RedstoneTorchBlock extends TorchBlock {
    public static final Property<Boolean> f_55674_ = new Property<>("lit", true);

    public RedstoneTorchBlock(Property<?>... properties) {
        super(properties.length == 0 ? new Property<?>[] {f_55674_} : properties);
    }
}
