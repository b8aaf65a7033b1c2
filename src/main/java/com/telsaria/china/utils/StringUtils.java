/*
 * Null-safe text tests and a substring helper.
 */
package com.telsaria.china.utils;

/**
 * Null-safe text checks: empty means null or no characters, blank means null or whitespace only.
 */
public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Example: "" is empty, " " is not.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // A null text counts as blank.
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Stops at the first non-whitespace character; Character.isWhitespace does not
                // count a no-break space.
                if (!Character.isWhitespace(text.charAt(i))) return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * Cuts the text to at most maxLength characters, starting at the from index.
     */
    public static String limitText(String text, int maxLength, int from) {
        // A null text gives null, whatever the other arguments are.
        if (text == null) return null;
        // from must lie in 0..length, or substring throws; example: ("abcdef", 3, 1) gives "bcd".
        // A maxLength near Integer.MAX_VALUE overflows from + maxLength and makes substring throw.
        return text.substring(from, Math.min(text.length(), from + maxLength));
    }
}
