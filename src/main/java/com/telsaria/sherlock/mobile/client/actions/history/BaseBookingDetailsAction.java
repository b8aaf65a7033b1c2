/*
 * Merges a list of booking details into the local database as a single callInTransaction call,
 * inserting bookings it has not stored and replacing stored ones whose version has grown or whose
 * status differs. Each incoming booking is first checked with a narrow query that reads only id,
 * version and status. The full stored graph is loaded only when a replacement is needed, so its
 * favourite flag and name can be carried over before it is deleted and re-created. Subclasses call
 * cascadeCreateOrUpdate after dbManager has been injected.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public abstract class BaseBookingDetailsAction<T extends BaseResponse> extends ClientRestAction<T> {

    /**
     * Set by BaseBookingDetailsAction_Metacode from the application scope; if it is never injected
     * it stays null and cascadeCreateOrUpdate throws a NullPointerException.
     */
    protected DbManager dbManager;

    protected void cascadeCreateOrUpdate(final List<BookingDetails> bookingDetailsList) throws SQLException {
        dbManager.callInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                long start = System.currentTimeMillis();
                for (BookingDetails bookingDetails : bookingDetailsList) {
                    BookingDetails oldBooking = getBookingForId(bookingDetails.id, dbManager);
                    if (oldBooking == null) {
                        dbManager.cascadeCreate(bookingDetails);
                    } else if (oldBooking.version < bookingDetails.version || oldBooking.status != bookingDetails.status) {
                        BookingDetails fullBooking = dbManager.cascadeQuery(BookingDetails.class, bookingDetails.id);
                        // The incoming object's favourite settings are taken from the stored row,
                        // so the delete and re-create below keeps them.
                        bookingDetails.favourite = fullBooking.favourite;
                        bookingDetails.favouriteName = fullBooking.favouriteName;
                        // The old graph is deleted before the new one is created under the same
                        // id.
                        dbManager.cascadeDelete(fullBooking);
                        dbManager.cascadeCreate(bookingDetails);
                    }
                }
                logger.d("Cascade create or update complete in %1$s ms", System.currentTimeMillis() - start);
                return null;
            }
        });
    }

    /**
     * Returns a partial booking with only ID, VERSION and STATUS filled, or null when no row has
     * this id; it is used only for the comparison above.
     */
    private BookingDetails getBookingForId(UUID id, DbManager dbManager) throws SQLException {
        QueryBuilder qb = dbManager.getDao(BookingDetails.class).queryBuilder()
                .selectColumns("ID", "VERSION", "STATUS");
        qb.where().eq("ID", id);
        return (BookingDetails) qb.queryForFirst();
    }

}
