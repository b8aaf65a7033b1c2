/*
 * Response with two BookingDetails lists, one for bookings and one for removed bookings, plus a
 * paging flag.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class DetailedBookingsResponse extends BaseResponse {
    public List<BookingDetails> bookings;
    public List<BookingDetails> removedBookings;
    /**
     * Defaults to false whenever the sender never sets it.
     */
    public boolean finishPaging = false;
}
