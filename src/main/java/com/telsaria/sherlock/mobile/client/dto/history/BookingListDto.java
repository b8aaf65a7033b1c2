/*
 * Booking list entry that adds pickup and drop text to the shared booking fields, and also exposes
 * them through getters.
 */
package com.telsaria.sherlock.mobile.client.dto.history;

public class BookingListDto extends BaseBookingDto {
    public String pickup;
    public String drop;

    public BookingListDto() {
        super();
    }

    public String getPickup() {
        return pickup;
    }

    public String getDrop() {
        return drop;
    }
}
