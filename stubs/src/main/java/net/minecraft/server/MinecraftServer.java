// Stand-in for Minecraft's MinecraftServer: one overworld, a player list, a tick count and a task queue.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    public PlayerList m_6846_() { return playerList; }

    public int m_129921_() { return tickCount; }

    public ServerLevel m_129783_() { return overworld; }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return overworld.m_46472_().equals(dimension) ? overworld : null;
    }

    /** Queues work from any thread; it runs on the server thread before the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: queued work, then the tick events around the level and each player. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; )
            task.run();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        for (ServerPlayer player : List.copyOf(playerList.players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
