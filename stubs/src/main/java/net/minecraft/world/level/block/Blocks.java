// Stand-in for Minecraft's Blocks: air, a floor, and the doors, trapdoors and torches the mod deals with.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(); // air
    public static final Block f_50069_ = new Block(); // stone
    public static final Block f_50154_ = new DoorBlock(); // oak door
    public static final Block f_50166_ = new DoorBlock(); // iron door
    public static final Block f_50216_ = new TrapDoorBlock(); // oak trapdoor
    public static final Block f_50376_ = new TrapDoorBlock(); // iron trapdoor
    public static final Block f_50081_ = new TorchBlock(); // torch
    public static final Block f_50082_ = new WallTorchBlock(); // wall torch
    public static final Block f_50174_ = new RedstoneTorchBlock(); // redstone torch
    public static final Block f_50123_ = new RedstoneWallTorchBlock(); // redstone wall torch
}
