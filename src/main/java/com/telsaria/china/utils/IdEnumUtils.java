/*
 * Maps an id back to its IdEnum constant by a linear scan.
 */
package com.telsaria.china.utils;

import com.telsaria.china.IdEnum;

public final class IdEnumUtils {

    /**
     * The constant of the enum class whose id matches, or null. Ids are matched by their string
     * form, so a String id finds a numeric or char id too.
     */
    public static <E extends IdEnum<?>> E getById(Class<E> enumClass, Object id) {
        // getEnumConstants returns null for a class that is not an enum, and the loop then throws
        // NullPointerException.
        for (E e : enumClass.getEnumConstants()) {
            // Example: an id of 3 matches "3", because both sides are compared as text; a null id
            // matches only a constant whose id is null.
            if (String.valueOf(e.getId()).equals(String.valueOf(id))) return e;
        }
        return null;
    }
}
