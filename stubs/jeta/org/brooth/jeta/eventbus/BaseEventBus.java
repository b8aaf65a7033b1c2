// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.Registration;
import org.brooth.jeta.observer.EventObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Synchronous bus: publish tells, on the caller's thread, each observer of the message's class by
 * descending priority. Observers may unregister (themselves or others) while a message is delivered.
 */
public class BaseEventBus implements EventBus {
    private final Map<Class<?>, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    public BaseEventBus() {
    }

    @Override
    public <E extends Message> Registration register(Class<E> eventClass, EventObserver<E> observer, int priority) {
        List<Subscription> list = subscriptions.computeIfAbsent(eventClass, c -> new CopyOnWriteArrayList<>());
        Subscription subscription = new Subscription(list, observer, priority);
        synchronized (list) {
            int i = 0;
            while (i < list.size() && list.get(i).priority >= priority)
                i++;
            list.add(i, subscription);
        }
        return subscription;
    }

    @SuppressWarnings("unchecked")
    public void publish(Message message) {
        List<Subscription> list = subscriptions.get(message.getClass());
        if (list == null)
            return;
        for (Subscription subscription : list)
            if (subscription.active)
                ((EventObserver<Message>) subscription.observer).onEvent(message);
    }

    private static class Subscription implements Registration {
        final List<Subscription> list;
        final EventObserver<?> observer;
        final int priority;
        volatile boolean active = true;

        Subscription(List<Subscription> list, EventObserver<?> observer, int priority) {
            this.list = list;
            this.observer = observer;
            this.priority = priority;
        }

        @Override
        public void unregister() {
            active = false;
            list.remove(this);
        }
    }
}
