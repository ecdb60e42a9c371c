// Stand-in for Minecraft's Monster, with a plain darkness rule: open sky is 15 by day and 4 by night, cover is 0.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean m_219009_(ServerLevelAccessor accessor, BlockPos pos, RandomSource random) {
        ServerLevel level = accessor.m_6018_();
        boolean openSky = pos.m_123342_() >= level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        int light = !openSky ? 0 : level.m_46461_() ? 15 : 4;
        // Unlike the game, block light, thunder and the dimension's own light test play no part
        // here.
        return light <= random.m_188503_(8);
    }
}
