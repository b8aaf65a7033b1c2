/*
 * Reads only the ID, CUSTOMER_TYPE and NUMBER columns of one booking, so every other field of the
 * returned object is unset. It returns null when no row matches, or when an SQLException occurs,
 * which is logged first.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

public class GetBookingDetailsCustomerTypeAction extends Action<BookingDetails> {

    protected DbManager dbManager;
    /**
     * Set by applyLogger in the metacode, not by inject.
     */
    protected Logger logger;

    private UUID bookingId;

    public GetBookingDetailsCustomerTypeAction(UUID bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    protected BookingDetails execute() {
        try {
            Dao dao = dbManager.getDao(BookingDetails.class);
            QueryBuilder queryBuilder = dao.queryBuilder()
                    .selectColumns("ID", "CUSTOMER_TYPE", "NUMBER");
            Where where = queryBuilder.where();
            where.eq("ID", bookingId);
            return (BookingDetails) queryBuilder.queryForFirst();
        } catch (SQLException e) {
            logger.e(e.getMessage());
        }
        return null;
    }
}
