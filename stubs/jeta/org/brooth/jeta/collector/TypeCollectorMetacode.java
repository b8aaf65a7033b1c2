// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.collector;

import java.lang.annotation.Annotation;
import java.util.List;

public interface TypeCollectorMetacode {
    /** The collected types for the annotation, or null for one the class does not collect. */
    List<Class<?>> getTypeCollection(Class<? extends Annotation> metaAnnotation);
}
