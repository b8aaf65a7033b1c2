// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.util;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.metasitory.MapMetasitory;

/** Of the classes registered as implementations of I, the one with the highest priority wins. */
public class ImplementationController<I> {
    private final MapMetasitory metasitory;
    private final Class<I> of;

    public ImplementationController(MapMetasitory metasitory, Class<I> of) {
        this.metasitory = metasitory;
        this.of = of;
    }

    @SuppressWarnings("unchecked")
    public I getImplementation() {
        ImplementationMetacode<I> best = null;
        for (Metacode<?> metacode : metasitory.search(Implementation.class)) {
            ImplementationMetacode<I> candidate = (ImplementationMetacode<I>) metacode;
            if (candidate.getImplementationOf() == of
                    && (best == null || candidate.getImplementationPriority() > best.getImplementationPriority()))
                best = candidate;
        }
        return best == null ? null : best.getImplementation();
    }
}
