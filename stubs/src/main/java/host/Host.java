// Host-side example doing Forge's part: loads a mod as Forge would, then runs a single-player world on the stand-in.
package host;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    /** Renderers registered by the mod; the host plays single-player, so the client side is on. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    /** Monster spawns that the mod's biome modifiers add to the overworld. */
    public final List<Spawner> monsterSpawns = new ArrayList<>();
    public final ClassLoader loader;

    public record Spawner(EntityType<?> type, int weight, int minCount, int maxCount) {}

    private Host(ClassLoader loader) { this.loader = loader; }

    /** Loads a mod jar, or its classes folder, as Forge does at start. */
    public static Host load(Path modFile) throws Exception {
        Path root = Files.isDirectory(modFile) ? modFile : FileSystems.newFileSystem(modFile).getPath("/");
        String modId;
        try (Reader toml = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
            modId = new TomlParser().parse(toml).<List<Config>>get("mods").get(0).get("modId");
        }
        Host host = new Host(new URLClassLoader(new URL[] {modFile.toUri().toURL()}, Host.class.getClassLoader()));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, host.loader));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes)
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                type.getConstructor().newInstance();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Only the item and entity-type registries get a RegisterEvent here, whereas Forge posts
        // one for every registry.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(host.renderers));
        host.readMonsterSpawns(root.resolve("data"));
        System.out.println("[main/INFO] [host]: Loaded mod " + modId + " from " + modFile);
        return host;
    }

    private void readMonsterSpawns(Path data) throws IOException {
        if (!Files.isDirectory(data))
            return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getParent().endsWith("forge/biome_modifier"))::iterator) {
                JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // Only add_spawns modifiers whose biomes value is exactly #minecraft:is_overworld
                // are read, whereas Forge applies any biome modifier to whatever biomes it names.
                if (!modifier.get("type").getAsString().equals("forge:add_spawns")
                        || !modifier.get("biomes").getAsString().equals("#minecraft:is_overworld"))
                    continue;
                for (JsonElement element : modifier.getAsJsonArray("spawners")) {
                    JsonObject spawner = element.getAsJsonObject();
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(spawner.get("type").getAsString()));
                    monsterSpawns.add(new Spawner(type, spawner.get("weight").getAsInt(), spawner.get("minCount").getAsInt(),
                            spawner.get("maxCount").getAsInt()));
                }
            }
        }
    }

    /** A server whose overworld has a stone floor at y = 0, 129 blocks across. */
    public MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        for (int x = -64; x <= 64; x++)
            for (int z = -64; z <= 64; z++)
                server.m_129783_().m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** Logs a player in, standing on the floor at the world's centre and facing south. */
    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name);
        player.m_7678_(0.5, 1.0, 0.5, 0.0f, 0.0f);
        server.m_6846_().login(player);
        return player;
    }

    /** What placing a block does: the block is set, then the place event is posted. */
    public static void place(ServerLevel level, BlockPos pos, BlockState state, Entity placer) {
        level.m_7731_(pos, state, 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, placer));
    }

    /**
     * One game tick: the server's, then, once a second, a natural spawn try for each monster entry near each player,
     * taken with weight-in-100 odds, 24 to 64 blocks away on the ground, if the type's spawn rule allows it there.
     */
    public void tick(MinecraftServer server) {
        server.tick();
        ServerLevel level = server.m_129783_();
        RandomSource random = level.m_213780_();
        if (server.m_129921_() % 20 != 0)
            return;
        for (Player player : List.copyOf(level.players)) {
            for (Spawner spawner : monsterSpawns) {
                // Here each entry's weight is taken as odds out of 100, tried once a second per
                // player; in Minecraft, weights are relative among a biome's spawn entries, and
                // monsters get spawn tries every tick.
                if (random.m_188503_(100) >= spawner.weight())
                    continue;
                double angle = random.m_188500_() * 2.0 * Math.PI;
                double distance = 24.0 + random.m_188500_() * 40.0;
                int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
                int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
                BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                if (!SpawnPlacements.checkSpawnRules(spawner.type(), level, MobSpawnType.NATURAL, pos, random))
                    continue;
                for (int i = Mth.m_216271_(random, spawner.minCount(), spawner.maxCount()); i > 0; i--)
                    spawner.type().spawn(level, pos, MobSpawnType.NATURAL);
            }
        }
    }

    /** Loads the mod jar named first, starts a world, logs one player in and ticks 20 times a second until stopped. */
    public static void main(String[] args) throws Exception {
        Host host = load(Path.of(args[0]));
        MinecraftServer server = host.startServer();
        join(server, "Dev");
        for (long next = System.nanoTime(); ; ) {
            host.tick(server);
            next += 50_000_000L;
            Thread.sleep(Math.max(0L, (next - System.nanoTime()) / 1_000_000L));
        }
    }
}
