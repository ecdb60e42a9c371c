// Stand-in for Minecraft's Level: blocks in a map (air where unset), players and entities in lists, a day clock and a random.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"));
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public long dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = new RandomSource();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public MinecraftServer m_7654_() { return null; }

    public RandomSource m_213780_() { return random; }

    public Difficulty m_46791_() { return difficulty; }

    public int m_46941_() { return (int) (dayTime / 24000L % 8L); }

    public boolean m_46461_() {
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /** Sets the block and returns whether it changed. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos).equals(state))
            return false;
        blocks.put(pos, state);
        return true;
    }

    /** The height just above the top block that is not air in the column, or the bottom of the world. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--)
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_())
                return y + 1;
        return MIN_Y;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** The nearest player within the distance of the entity, other than itself. */
    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        for (Player player : players)
            if (player != from && from.m_20280_(player) <= distance * distance
                    && (nearest == null || from.m_20280_(player) < from.m_20280_(nearest)))
                nearest = player;
        return nearest;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Advances the clock, ticks each entity and drops the discarded ones. */
    public void tick() {
        dayTime++;
        for (Entity entity : List.copyOf(entities))
            if (!entity.m_213877_())
                entity.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
