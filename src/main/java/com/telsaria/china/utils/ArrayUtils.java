/*
 * Null-safe emptiness and membership tests for collections, arrays and SortedList, plus a cast
 * that repairs an array whose runtime type is Object[].
 */
package com.telsaria.china.utils;

import androidx.recyclerview.widget.SortedList;

import java.util.Arrays;
import java.util.Collection;

/**
 * Null-safe checks on collections and arrays.
 */
public final class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Object[] array) {
        // Example: both null and new Object[0] give true.
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmpty(SortedList<?> list) {
        // SortedList has no isEmpty, so size() is compared with zero.
        return list == null || list.size() == 0;
    }

    public static <T> boolean isInArray(T[] array, T item) {
        // A null array gives false; contains uses equals, so a null item matches a null element.
        return array != null && Arrays.asList(array).contains(item);
    }

    public static <T> boolean isInArray(Collection<T> collection, T item) {
        // A null collection gives false; some collections throw on contains(null).
        return collection != null && collection.contains(item);
    }

    /**
     * A restored bundle may hand back a typed array as Object[]; its items are then copied into an
     * array of the wanted type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] castIfNot(Object[] src, Class<T[]> arrayType) {
        // Returns src itself when it already has the wanted type, so the result may be the same
        // array; only otherwise is a copy made.
        if (src == null || arrayType.isInstance(src)) return (T[]) src;
        // Example: an Object[] holding two Strings, with String[].class, becomes a new String[2];
        // an element of any other type makes copyOf throw ArrayStoreException.
        return Arrays.copyOf(src, src.length, arrayType);
    }
}
