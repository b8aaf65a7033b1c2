/*
 * Clears the favourite mark of one stored booking and returns the name it had. The favourite name
 * is copied into the response first. Then the in-memory booking is flagged as not favourite, and a
 * single UPDATE resets FAVOURITE and FAVOURITE_NAME on the row whose ID matches. dbManager must be
 * injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.RemoveFavouriteBookingResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class RemoveFavouriteBookingAction extends SecurityRestAction<RemoveFavouriteBookingResponse> {
    protected DbManager dbManager;

    private BookingDetails bookingDetails;

    public RemoveFavouriteBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    @Override
    protected RemoveFavouriteBookingResponse execute(RestManager restManager) throws RestError {
        RemoveFavouriteBookingResponse response = new RemoveFavouriteBookingResponse();
        // Captured before anything is changed, so the response names the favourite being removed.
        response.favouriteName = bookingDetails.favouriteName;

        bookingDetails.favourite = false;
        try {
            Dao bookingDetailsDao = dbManager.getDao(BookingDetails.class);
            UpdateBuilder updateBuilder = bookingDetailsDao.updateBuilder();
            updateBuilder.updateColumnValue("FAVOURITE", false);
            updateBuilder.updateColumnValue("FAVOURITE_NAME", null);
            Where where = updateBuilder.where();
            where.eq("ID", bookingDetails.id);
            updateBuilder.update();
        } catch (SQLException e) {
            // A database failure does not become a RestError; it leaves as an unchecked exception
            // wrapping the SQLException.
            throw new RuntimeException(e);
        }

        return response;
    }
}
