/*
 * Two overloads decide whether a booking, in list form or detail form, is a supermarket booking.
 * Both need the supermarket flag in a non-empty flag set and accept a missing status. They differ
 * in which set statuses also pass.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.Set;

public abstract class SupermarketBookingUtils {
    public static final String SUPERMARKET_BOOKING_FLAG = "moriarty.supermarket";

    /**
     * A list item passes only with no status or with exactly DRIVER_ON_WAY, so any other status
     * fails even when the flag is present.
     */
    public static boolean isSupermarketBooking(BookingListDto booking) {
        return ArrayUtils.isNotEmpty(booking.flags)
                    && booking.flags.contains(SUPERMARKET_BOOKING_FLAG)
                    && (booking.status == null || booking.status == BookingStatus.DRIVER_ON_WAY);
    }

    /**
     * The detail form compares status ids instead, so any status whose id is at or below
     * DRIVER_ON_WAY's id passes.
     */
    public static boolean isSupermarketBooking(BookingDetails booking) {
        Set<String> flags = booking.getFlags();
        return ArrayUtils.isNotEmpty(flags)
                    && flags.contains(SUPERMARKET_BOOKING_FLAG)
                    && (booking.status == null || booking.status.getId() <= BookingStatus.DRIVER_ON_WAY.getId());
    }
}
