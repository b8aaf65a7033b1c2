// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;

import java.lang.annotation.Annotation;
import java.util.Map;

public interface MapMetasitoryContainer {
    Map<Class<?>, Context> get();

    class Context {
        private final Class<?> masterClass;
        private final Provider<? extends Metacode<?>> metacodeProvider;
        private final Class<? extends Annotation>[] annotations;

        public Context(Class<?> masterClass, Provider<? extends Metacode<?>> metacodeProvider,
                       Class<? extends Annotation>[] annotations) {
            this.masterClass = masterClass;
            this.metacodeProvider = metacodeProvider;
            this.annotations = annotations;
        }

        public Class<?> getMasterClass() {
            return masterClass;
        }

        public Provider<? extends Metacode<?>> getMetacodeProvider() {
            return metacodeProvider;
        }

        public Class<? extends Annotation>[] getAnnotations() {
            return annotations;
        }
    }
}
