// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The metacode of every added container, by master class. Metacodes are stateless, so one per class is
 * created on first use and kept.
 */
public class MapMetasitory {
    private final Map<Class<?>, MapMetasitoryContainer.Context> contexts = new ConcurrentHashMap<>();
    private final Map<Class<?>, Metacode<?>> metacodes = new ConcurrentHashMap<>();

    public void add(MapMetasitoryContainer container) {
        contexts.putAll(container.get());
    }

    public Metacode<?> getMetacode(Class<?> masterClass) {
        MapMetasitoryContainer.Context context = contexts.get(masterClass);
        if (context == null)
            return null;
        return metacodes.computeIfAbsent(masterClass, c -> context.getMetacodeProvider().get());
    }

    /**
     * Metacodes of the given kind along the master class's hierarchy, superclass first; classes without
     * one are skipped.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> search(Class<?> masterClass, Class<T> metacodeType) {
        List<T> result = new ArrayList<>();
        for (Class<?> c = masterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Metacode<?> metacode = getMetacode(c);
            if (metacodeType.isInstance(metacode))
                result.add(0, (T) metacode);
        }
        return result;
    }

    /** Metacodes of every class registered with the annotation. */
    public List<Metacode<?>> search(Class<? extends Annotation> annotation) {
        List<Metacode<?>> result = new ArrayList<>();
        for (MapMetasitoryContainer.Context context : contexts.values())
            if (Arrays.asList(context.getAnnotations()).contains(annotation))
                result.add(getMetacode(context.getMasterClass()));
        return result;
    }
}
