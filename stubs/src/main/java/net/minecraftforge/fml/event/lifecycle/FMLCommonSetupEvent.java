// Stand-in for Forge's FMLCommonSetupEvent: work queued on it runs once every listener has seen it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) { work.add(task); }

    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
