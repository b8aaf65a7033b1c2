// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.observer;

public interface EventObserver<E> {
    void onEvent(E event);
}
