// Stand-in for Forge's IEventBus, not the real host.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers a class's static @SubscribeEvent methods. */
    void register(Object target);

    /** True when a listener cancelled the event. */
    boolean post(Event event);
}
