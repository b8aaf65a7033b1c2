// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.inject;

public interface InjectMetacode<M> {
    void inject(MetaScope<?> scope, M master);

    void injectStatic(MetaScope<?> scope);
}
