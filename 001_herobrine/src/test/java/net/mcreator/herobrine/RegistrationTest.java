/*
 * Checks what the mod registers as the host loads it: a humanoid renderer and a texture shipped in
 * the jar for each entity type, the creative tab and the spawn eggs, and the overworld
 * natural-spawn rules. Each test gets a new server, and types maps both entity types to their
 * registry ids, from which the egg ids are built.
 */
package net.mcreator.herobrine;

import static net.mcreator.herobrine.LoadedMod.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import host.Host;
import net.mcreator.herobrine.init.HerobrineModEntities;
import net.mcreator.herobrine.init.HerobrineModTabs;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class RegistrationTest {
    private final ServerLevel level = HOST.startServer().m_129783_();
    private final Map<EntityType<?>, String> types = Map.of(HerobrineModEntities.HEROBRINE.get(), "herobrine",
            HerobrineModEntities.HEROBRINE_GLITCH.get(), "herobrine_glitch");

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void eachEntityHasAHumanoidRendererWhoseTextureShipsInTheJar() {
        Map<EntityType<?>, String> textures = Map.of(HerobrineModEntities.HEROBRINE.get(), "herobrine",
                HerobrineModEntities.HEROBRINE_GLITCH.get(), "herobrine_smile");
        textures.forEach((type, texture) -> {
            EntityRendererProvider provider = HOST.renderers.get(type);
            // The provider is a raw type, so the renderer is cast and used without type arguments;
            // hence the suppressed warnings.
            HumanoidMobRenderer renderer = (HumanoidMobRenderer) provider.m_174009_(new EntityRendererProvider.Context());
            ResourceLocation location = renderer.m_5478_(type.m_20615_(level));
            assertEquals(new ResourceLocation("herobrine", "textures/entities/" + texture + ".png"), location);
            // The texture must be on the mod's class path under assets/herobrine/ plus the
            // location's path, e.g. assets/herobrine/textures/entities/herobrine_smile.png for the
            // Glitch.
            assertNotNull(HOST.loader.getResource("assets/herobrine/" + location.path()));
            assertSame(ModelLayers.f_171162_, renderer.model.root.layer());
            // The armour layer must be the renderer's first layer, and its inner and outer models
            // must come from the two armour model layers.
            HumanoidArmorLayer armor = (HumanoidArmorLayer) renderer.layers.get(0);
            assertSame(ModelLayers.f_171164_, armor.inner.root.layer());
            assertSame(ModelLayers.f_171165_, armor.outer.root.layer());
        });
    }

    @Test
    void theTabShowsARedstoneTorchAndEachEggSpawnsItsOwnEntity() {
        assertEquals("tabherobrine_tab", HerobrineModTabs.TAB_HEROBRINE_TAB.label);
        assertSame(Blocks.f_50174_, HerobrineModTabs.TAB_HEROBRINE_TAB.m_6976_().m_41720_());
        assertFalse(HerobrineModTabs.TAB_HEROBRINE_TAB.hasSearchBar());
        types.forEach((type, id) -> {
            // Egg ids are the entity id plus _spawn_egg, e.g. herobrine_glitch_spawn_egg.
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("herobrine", id + "_spawn_egg"));
            // The eggs are listed in vanilla's CreativeModeTab.f_40753_ rather than in
            // TAB_HEROBRINE_TAB.
            assertSame(CreativeModeTab.f_40753_, egg.m_41471_());
            Entity entity = egg.spawn(level, new BlockPos(5, 1, 5));
            assertSame(type, entity.m_6095_());
            assertTrue(level.entities.contains(entity));
        });
    }

    @Test
    void bothSpawnNaturallyInTheOverworldOnDarkGroundAndNotOnPeaceful() {
        // The overworld add_spawns modifiers must name exactly these two types; comparing sets
        // ignores order and any repeated entry.
        assertEquals(types.keySet(), Set.copyOf(HOST.monsterSpawns.stream().map(Host.Spawner::type).toList()));
        BlockPos covered = new BlockPos(5, 1, 5), open = new BlockPos(-5, 1, -5);
        // Roofs the covered spot with a block two above it, at y = 3, and leaves the open spot
        // under the sky.
        level.m_7731_(covered.m_7918_(0, 2, 0), Blocks.f_50069_.m_49966_(), 3);
        for (EntityType<?> type : types.keySet()) {
            // Night and difficulty are set again for each type, because the peaceful and daylight
            // checks change them.
            level.dayTime = 18000L;
            // At night under the roof the spawn is allowed; on peaceful it is refused; in daylight
            // in the open it is refused.
            assertTrue(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, covered, level.m_213780_()));
            level.difficulty = Difficulty.PEACEFUL;
            assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, covered, level.m_213780_()));
            level.difficulty = Difficulty.NORMAL;
            level.dayTime = 6000L;
            assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, open, level.m_213780_()));
        }
    }
}
