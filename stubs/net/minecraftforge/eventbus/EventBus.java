// Stand-in for Forge's event bus, not the real host: listeners are called in the order they were added.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    @Override public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        invoke(method, event);
                    }
                });
            }
        }
    }

    /**
     * A lambda listener takes one event type, which erasure hides: posting another type fails the
     * lambda's own cast, whose hidden frame leaves this method on top of the stack, and is skipped.
     */
    @Override public boolean post(Event event) {
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                if (!e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) {
                    throw e;
                }
            }
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
