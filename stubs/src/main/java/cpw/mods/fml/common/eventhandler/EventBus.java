// Stand-in for FML's cpw.mods.fml.common.eventhandler.EventBus: only the members the mods call.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A plain event bus: handlers are the public one-parameter {@code @SubscribeEvent} methods of registered objects. */
public class EventBus {
    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> type;
        final EventPriority priority;
        final boolean receiveCanceled;

        Listener(Object target, Method method, SubscribeEvent sub) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.priority = sub.priority();
            this.receiveCanceled = sub.receiveCanceled();
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Registering the same object again adds its handlers a second time, so each runs twice per
     * post; FML's bus returns early for an object already registered.
     */
    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event parameter");
            }
            m.setAccessible(true);
            listeners.add(new Listener(target, m, sub));
        }
    }

    /** Calls the matching handlers in priority order; returns whether the event ended up cancelled. */
    public boolean post(Event event) {
        List<Listener> snapshot = new ArrayList<Listener>(listeners);
        for (EventPriority priority : EventPriority.values()) {
            for (Listener l : snapshot) {
                if (l.priority != priority || !l.type.isInstance(event)) continue;
                if (event.isCanceled() && !l.receiveCanceled) continue;
                try {
                    l.method.invoke(l.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
