/*
 * Marks one stored booking as a favourite under a given name, and refuses when another favourite
 * already uses that name. It runs entirely against the local database. A query first looks for a
 * row with FAVOURITE true and the same name; if one exists, the response carries
 * OPERATION_UNAVAILABLE and nothing is written. Otherwise the row with this booking's ID is
 * updated, the in-memory booking is flagged, and the name is returned in the response.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.CreateFavouriteBookingResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class CreateFavouriteBookingAction extends SecurityRestAction<CreateFavouriteBookingResponse> {

    /**
     * Set by CreateFavouriteBookingAction_Metacode; it must be injected before execute runs.
     */
    protected DbManager dbManager;

    private BookingDetails bookingDetails;
    private String favouriteName;

    public CreateFavouriteBookingAction(BookingDetails bookingDetails, String favouriteName) {
        this.bookingDetails = bookingDetails;
        this.favouriteName = favouriteName;
    }

    @Override
    protected CreateFavouriteBookingResponse execute(RestManager restManager) throws RestError {
        CreateFavouriteBookingResponse response = new CreateFavouriteBookingResponse();

        try {
            Dao dao = this.dbManager.getDao(BookingDetails.class);
            QueryBuilder qb = dao.queryBuilder().selectColumns("FAVOURITE", "FAVOURITE_NAME");
            Where where = qb.where();
            where.eq("FAVOURITE", true).and().eq("FAVOURITE_NAME", new SelectArg(this.favouriteName));

            BookingDetails details = (BookingDetails) qb.queryForFirst();
            // Example: if a favourite named "Home" already exists, a second "Home" is refused,
            // even when the existing one is this same booking.
            if (details != null) {
                response.status = ResponseStatus.OPERATION_UNAVAILABLE;
                return response;
            }

            UpdateBuilder updateBuilder = dao.updateBuilder();
            updateBuilder.updateColumnValue("FAVOURITE", true);
            updateBuilder.updateColumnValue("FAVOURITE_NAME", new SelectArg(this.favouriteName));
            // The update matches by ID; its row count is not checked, so the success path below
            // runs even when no row matched.
            updateBuilder.where().eq("ID", this.bookingDetails.id);
            updateBuilder.update();

        } catch (SQLException e) {
            // SQL failures reach the caller as an unchecked RuntimeException rather than a
            // RestError.
            throw new RuntimeException(e);
        }

        // This is reached only after the update call returns without an exception.
        this.bookingDetails.favourite = true;
        response.favouriteName = this.favouriteName;

        return response;
    }
}
