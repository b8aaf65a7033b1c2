/*
 * Adds a last-update date and hidden booking UUIDs to the inherited lists of current and removed
 * booking details.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DetailedArchiveBookingsResponse extends DetailedBookingsResponse {
    public Date lastUpdateDate;
    public List<UUID> hiddenBookings;
}
