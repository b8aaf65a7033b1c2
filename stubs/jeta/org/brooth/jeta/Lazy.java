// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta;

public interface Lazy<T> {
    T get();

    boolean isPresent();

    T release();
}
