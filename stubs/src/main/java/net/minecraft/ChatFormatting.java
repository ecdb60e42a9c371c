// Stand-in for Minecraft's ChatFormatting: the one colour the mod names.
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}
