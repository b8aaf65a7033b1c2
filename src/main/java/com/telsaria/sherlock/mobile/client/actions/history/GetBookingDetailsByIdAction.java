/*
 * Loads one booking and its related collections with cascadeQuery inside callInTransaction. When a
 * booking is found, its collections are replaced with plain ArrayList copies before it is
 * returned. The result is null when no booking has the id, and SQL errors are rethrown as
 * RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

public class GetBookingDetailsByIdAction extends Action<BookingDetails> {

    protected DbManager dbManager;

    private UUID bookingId;

    public GetBookingDetailsByIdAction(UUID bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    protected BookingDetails execute() {
        try {
            BookingDetails bookingDetails = dbManager.callInTransaction(() ->
                    dbManager.cascadeQuery(BookingDetails.class, bookingId));
            if (bookingDetails != null) {
                // Stops are copied without a check, so a found booking must have a non-null stops
                // collection, or the ArrayList constructor throws a NullPointerException.
                bookingDetails.stops = new ArrayList<>(bookingDetails.stops);
                // The other collections are copied only when non-empty; a null or empty collection
                // is left as loaded.
                if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
                    bookingDetails.instructions = new ArrayList<>(bookingDetails.instructions);
                }
                if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
                    bookingDetails.passengers = new ArrayList<>(bookingDetails.passengers);
                }
                if (ArrayUtils.isNotEmpty(bookingDetails.references)) {
                    bookingDetails.references = new ArrayList<>(bookingDetails.references);
                }
            }
            return bookingDetails;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
