/*
 * Reads from the local database every stored booking whose status is in the given list, running
 * the query inside a transaction.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GetBookingsByBookingStatus extends Action<List<BookingDetails>> {

    protected DbManager dbManager;

    protected Logger logger;

    private List<BookingStatus> requiredStatuses;

    public GetBookingsByBookingStatus(List<BookingStatus> requiredStatuses) {
        this.requiredStatuses = requiredStatuses;
    }

    @Override
    protected List<BookingDetails> execute() {
        try {
            return dbManager.callInTransaction(() -> {
                QueryBuilder bookingsQueryBuilder = dbManager.getDao(BookingDetails.class).queryBuilder();
                // Only ID and STATUS are loaded, so other fields on the returned bookings are left
                // unfilled.
                bookingsQueryBuilder.selectColumns("ID", "STATUS")
                        .where().in("STATUS", requiredStatuses);
                return bookingsQueryBuilder.query();
            });
        } catch (SQLException e) {
            // A database error is logged by message only and does not propagate.
            logger.e(e.getMessage());
        }

        // Reached only after a logged SQLException, so callers get an empty list rather than null.
        return new ArrayList<>();
    }
}
