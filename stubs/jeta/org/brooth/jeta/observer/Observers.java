// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.observer;

import org.brooth.jeta.Registration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Observers of one event type of one observable; safe against unregistering while notifying. */
public class Observers<E> {
    private final List<EventObserver<E>> observers = new CopyOnWriteArrayList<>();

    public Registration register(final EventObserver<E> observer) {
        observers.add(observer);
        return new Registration() {
            @Override
            public void unregister() {
                observers.remove(observer);
            }
        };
    }

    public void notify(E event) {
        for (EventObserver<E> observer : observers)
            observer.onEvent(event);
    }

    public void notifyAndClear(E event) {
        List<EventObserver<E>> snapshot = new java.util.ArrayList<>(observers);
        observers.removeAll(snapshot);
        for (EventObserver<E> observer : snapshot)
            observer.onEvent(event);
    }
}
