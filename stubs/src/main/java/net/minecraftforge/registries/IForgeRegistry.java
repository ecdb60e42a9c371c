// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Has far fewer methods than Forge's.
 */
public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    void register(ResourceLocation key, V value);
}
