// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Class<?> subscriber);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Hands the event to each listener that takes it, in the order they were added. */
    void post(Event event);
}
