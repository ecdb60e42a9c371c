package net.mcreator.herobrine;

import java.nio.file.Path;

import host.Host;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

/** The mod as the host loads it, once per test JVM, from the module's classes folder. */
public final class LoadedMod {
    public static final Host HOST;

    static {
        try {
            HOST = Host.load(Path.of("target/classes"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private LoadedMod() {
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++)
            server.tick();
    }

    /** Loads saved data into a new entity of the same type, adds it to the level as a chunk reload does, and returns what that one saves. */
    public static CompoundTag reloaded(Entity entity, CompoundTag saved) {
        Entity loaded = entity.m_6095_().m_20615_(entity.f_19853_);
        loaded.m_7378_(saved);
        entity.f_19853_.m_7967_(loaded);
        CompoundTag again = new CompoundTag();
        loaded.m_7380_(again);
        return again;
    }

    /** How many yellow "Herobrine joined the game" lines the server has broadcast. */
    public static long herobrineJoinLines(MinecraftServer server) {
        return server.m_6846_().broadcasts.stream().filter(line -> line.getString().equals("Herobrine joined the game")
                && ((MutableComponent) line).color() == ChatFormatting.YELLOW).count();
    }

    /** Ticks every server 20 times a second, in real time, for the given seconds. */
    public static void runRealTime(Iterable<MinecraftServer> servers, long seconds) throws InterruptedException {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (System.nanoTime() < end) {
            servers.forEach(MinecraftServer::tick);
            Thread.sleep(50);
        }
    }
}
