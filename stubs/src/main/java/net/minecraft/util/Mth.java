// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double value) { return (int) Math.floor(value); }

    public static float m_14036_(float value, float min, float max) { return Math.min(Math.max(value, min), max); }

    public static int m_216271_(RandomSource random, int min, int max) {
        // When min exceeds max this gives min, where Minecraft throws.
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }
}
