// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.inject;

import org.brooth.jeta.metasitory.MapMetasitory;

import java.util.List;

/** The MetaScope of a scope object, from the metacode of its runtime class (or the nearest superclass with one). */
public class MetaScopeController<S> {
    private final MapMetasitory metasitory;
    private final S scope;

    public MetaScopeController(MapMetasitory metasitory, S scope) {
        this.metasitory = metasitory;
        this.scope = scope;
    }

    @SuppressWarnings("unchecked")
    public MetaScope<S> get() {
        List<MetaScopeMetacode> metacodes = metasitory.search(scope.getClass(), MetaScopeMetacode.class);
        if (metacodes.isEmpty())
            throw new IllegalStateException("no scope metacode for " + scope.getClass());
        return metacodes.get(metacodes.size() - 1).getMetaScope(scope);
    }
}
