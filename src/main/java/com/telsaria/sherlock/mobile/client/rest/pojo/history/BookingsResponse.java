/*
 * Response carrying a list of BookingListDto items, which ArchiveBookingsResponse extends with its
 * archive fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class BookingsResponse extends BaseResponse {
    public List<BookingListDto> bookings;
}
