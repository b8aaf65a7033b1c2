/*
 * Response with a list of BookingDetails entities, the same element type that
 * DetailedBookingsResponse uses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class SearchHistoryBookingResponse extends BaseResponse {
    public List<BookingDetails> bookings;
}
