// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

public interface Filter<M, E> {
    boolean accepts(M master, String methodName, E message);
}
