// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.observer;

import org.brooth.jeta.Registration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverHandler {
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public void add(Class<?> observableClass, Class<?> eventClass, Registration registration) {
        registrations.add(registration);
    }

    public void add(ObserverHandler other) {
        registrations.addAll(other.registrations);
    }

    public void unregisterAll() {
        for (Registration registration : registrations)
            registration.unregister();
        registrations.clear();
    }
}
