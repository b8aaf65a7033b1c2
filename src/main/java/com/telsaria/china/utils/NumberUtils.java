/*
 * Small static helpers for numbers: null-or-zero checks, string-to-double parsing that falls back
 * to zero, swapping Latin and Arabic-Indic digits character by character, stripping leading zeros,
 * and rounding to a number of decimal places. The rounding helper also drives the approximate
 * equality check.
 */
package com.telsaria.china.utils;

import com.google.common.base.Preconditions;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NumberUtils {

    public static boolean isNullOrZero(Integer integer) {
        return integer == null || integer == 0;
    }

    public static boolean isNullOrZero(Double aDouble) {
        return aDouble == null || aDouble == 0;
    }

    public static boolean isNotNullOrZero(Double aDouble) {
        return !isNullOrZero(aDouble);
    }

    /**
     * Parse double from string. Use standard java parser.
     *
     * @param doubleString double in string format
     * @return parsed value or zero if there was error on parsing value
     */
    public static double parseDoubleOrZero(String doubleString) {
        double result;
        try {
            result = Double.parseDouble(doubleString);
        } catch (NumberFormatException ignored) {
            // Only a NumberFormatException is caught here; any other exception from parsing still
            // propagates.
            result = 0;
        }
        return result;
    }

    /**
     * Parse double from string. A comma sign interprets as a point sign.
     *
     * @param doubleString double in string format
     * @return parsed value or zero if there was error on parsing value
     */
    public static double parseDoubleIgnoreLocaleOrZero(String doubleString) {
        double result = 0d;
        try {
            // Commas are replaced before parsing, so "1,234" reads as 1.234 rather than as a
            // grouped thousand. NumberFormat.parse reads the longest leading number, so "1,5km"
            // gives 1.5, and a string with no leading number throws ParseException and leaves 0.
            result = NumberFormat.getInstance(Locale.ENGLISH).parse(doubleString.replaceAll(",", ".")).doubleValue();
        } catch (ParseException ignored) {
        }
        return result;
    }

    private static final String LATIN_CHARS = "0123456789.";
    /**
     * Each character lines up by index with LATIN_CHARS, so both tables must keep the same length
     * and order; the last entry maps to the decimal point.
     */
    private static final String ARABIC_CHARS = "٠١٢٣٤٥٦٧٨٩٫";

    public static String convertArabicNumbers(String s) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int pos = ARABIC_CHARS.indexOf(ch);
            if (pos == -1) {
                result.append(ch);
            } else {
                result.append(LATIN_CHARS.charAt(pos));
            }
        }
        return result.toString();
    }

    public static String convertToArabicNumbers(String s) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int pos = LATIN_CHARS.indexOf(ch);
            if (pos == -1) {
                result.append(ch);
            } else {
                result.append(ARABIC_CHARS.charAt(pos));
            }
        }
        return result.toString();
    }

    public static String removeLeadingZero(String value) {
        Pattern pattern = Pattern.compile("(0*)(.*)");
        Matcher matcher = pattern.matcher(value);
        // The result is group 2 only when at least one zero was stripped, so "007" gives "7",
        // "000" gives "" and "70" gives null. Because '.' does not match line terminators, input
        // containing one also gives null.
        return matcher.matches() && !matcher.group(1).isEmpty() ? matcher.group(2) : null;
    }

    public static boolean equal(double a, double b, int precision) {
        // Both values are rounded before an exact comparison, so equal(1.234, 1.2349, 2) compares
        // 1.23 with 1.23 and is true.
        return round(a, precision) == round(b, precision);
    }

    public static double round(double value, int places) {
        // places must be at least 1, otherwise an IllegalStateException is thrown.
        Preconditions.checkState(places > 0, "places <= 0");
        double pow = 10d;
        if (places > 1)
            pow = Math.pow(10, places);
        // Math.round returns a long, and dividing by the double pow restores the fraction:
        // round(1.236, 2) gives 123.6, which rounds to 124, which gives 1.24.
        return Math.round(value * pow) / pow;
    }
}
