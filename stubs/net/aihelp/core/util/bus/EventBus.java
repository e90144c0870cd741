// Stand-in for the AIHelp customer-service kit (net.aihelp.core.util.bus.EventBus): the kit's event bus.
package net.aihelp.core.util.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the registered objects that are {@link Subscriber}s.
 */
public class EventBus {

    /** Receives every posted event. */
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object s : subscribers) {
            if (s instanceof Subscriber) {
                ((Subscriber) s).onEvent(event);
            }
        }
    }
}
