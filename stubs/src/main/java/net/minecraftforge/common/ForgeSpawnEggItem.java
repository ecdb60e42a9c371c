// Stand-in for Forge's ForgeSpawnEggItem: keeps its entity type supplier and spawns that type.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
                             Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    /** What using the egg on the block below pos does. */
    public Entity spawn(ServerLevel level, BlockPos pos) {
        return type.get().spawn(level, pos, MobSpawnType.SPAWN_EGG);
    }
}
