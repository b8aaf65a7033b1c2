// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.inject;

/** Each scope's producer sub-interface declares its own getInstance(...). */
public interface MetaProducer<E> {
    Class<? extends E> getEntityClass();

    boolean isImplemented();
}
