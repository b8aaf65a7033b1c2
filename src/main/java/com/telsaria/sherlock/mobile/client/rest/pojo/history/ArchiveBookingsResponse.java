/*
 * Adds a last-update date and a list of hidden booking UUIDs to the inherited bookings list.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ArchiveBookingsResponse extends BookingsResponse {
    public Date lastUpdateDate;
    public List<UUID> hiddenBookings;
}
