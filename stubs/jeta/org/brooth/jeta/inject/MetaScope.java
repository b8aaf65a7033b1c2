// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.inject;

public interface MetaScope<S> {
    S getScope();

    boolean isAssignable(Class<?> scopeClass);

    <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass);
}
