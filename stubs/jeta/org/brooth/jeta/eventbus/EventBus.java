// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.Registration;
import org.brooth.jeta.observer.EventObserver;

public interface EventBus {
    /** Higher priorities are told first. */
    <E extends Message> Registration register(Class<E> eventClass, EventObserver<E> observer, int priority);
}
