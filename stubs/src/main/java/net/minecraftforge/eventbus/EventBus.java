// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** genericType is null where the listener takes every generic type. */
    private record Listener(Class<?> eventType, Type genericType, Consumer<Object> action) {
    }

    /**
     * Listeners run in insertion order only; Forge also sorts by priority and honors cancellation.
     */
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers()))
                continue;
            method.setAccessible(true);
            Type genericType = null;
            if (method.getGenericParameterTypes()[0] instanceof ParameterizedType parameterized) {
                genericType = parameterized.getActualTypeArguments()[0];
                // A wildcard such as <?> stays a filter no event equals; Forge lets unbounded
                // wildcards match all.
                if (genericType instanceof ParameterizedType inner)
                    genericType = inner.getRawType();
            }
            listeners.add(new Listener(method.getParameterTypes()[0], genericType, event -> invoke(method, event)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        // Generic events pass here for every type; Forge's addListener rejects them.
        listeners.add(new Listener(eventType, null, event -> listener.accept((T) event)));
    }

    @Override
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.eventType().isInstance(event))
                continue;
            if (listener.genericType() != null && event instanceof GenericEvent<?> generic && !listener.genericType().equals(generic.getGenericType()))
                continue;
            listener.action().accept(event);
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
