// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.util;

public interface ImplementationMetacode<I> {
    I getImplementation();

    Class<I> getImplementationOf();

    int getImplementationPriority();
}
