// Stand-in for Minecraft's Property: a name and the value a block starts with.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String name, T defaultValue) {
}
