/*
 * Reports the local time zone's offset from UTC for the current moment.
 */
package com.telsaria.china.utils;

import java.util.TimeZone;

public final class DateUtils {

    /**
     * The default time zone's current offset from UTC in minutes, daylight saving included
     * (east of Greenwich is positive).
     */
    public static int getOffsetFromUtc() {
        // Example: in a zone at +05:30 the offset is 19800000 ms, and dividing by 60000 gives 330.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
