// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Logger field; the name defaults to the class's simple name (baked into the metacode). */
@Target(ElementType.FIELD)
public @interface Log {
    String value() default "";
}
