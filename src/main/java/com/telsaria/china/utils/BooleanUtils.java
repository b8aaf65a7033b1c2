/*
 * Three-way checks on a Boolean: null is neither true nor false.
 */
package com.telsaria.china.utils;

/**
 * Null-safe tests on a Boolean: null is neither true nor false.
 */
public final class BooleanUtils {

    public static boolean isTrue(Boolean value) {
        // Example: null and FALSE both give false here, so isNotTrue(null) is true.
        return Boolean.TRUE.equals(value);
    }

    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    public static boolean isFalse(Boolean value) {
        // isFalse(null) is false, so isNotFalse(null) is true.
        return Boolean.FALSE.equals(value);
    }

    public static boolean isNotFalse(Boolean value) {
        return !isFalse(value);
    }
}
