/*
 * Hides one booking on the server and, on an OK reply, removes it locally. The BookingDetails row
 * is deleted by id. Then, for each stop, recent and favourite addresses with the same caption are
 * deleted, and the in-memory object is marked hidden. The booking's number is copied into the
 * reply. dbManager is set by HideBookingAction_Metacode.inject.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingsRequest;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HideBookingAction extends ClientRestAction<HideBookingResponse> {

    protected DbManager dbManager;

    private BookingDetails bookingDetails;

    public HideBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }


    @Override
    protected HideBookingResponse execute(ClientRestManager rest) throws RestError {
        // A null booking fails here with IllegalStateException before any request is sent.
        Preconditions.checkState(bookingDetails != null);

        HideBookingResponse response;

        HideBookingsRequest request = new HideBookingsRequest();
        // The request takes a map from booking id to customer type; here it holds just this one
        // booking.
        Map<UUID, CustomerType> bookingIds = new HashMap<>();
        bookingIds.put(bookingDetails.id, bookingDetails.customerType);
        request.bookingIds = bookingIds;

        BookingRestService service = rest.getService(BookingRestService.class);
        response = service.hideBooking(request);

        // Local changes happen only on an OK reply. A null or non-OK reply is returned as is, and
        // the booking stays untouched.
        if (response != null && response.status == ResponseStatus.OK) {
            response.number = bookingDetails.number;

            try {
                dbManager.getDao(BookingDetails.class).deleteById(bookingDetails.id);

                Dao<RecentAddress, UUID> daoRecent = dbManager.getDao(RecentAddress.class);
                Dao<FavouriteAddress, UUID> daoFavourite = dbManager.getDao(FavouriteAddress.class);

                DeleteBuilder<RecentAddress, UUID> deleteRecent;
                DeleteBuilder<FavouriteAddress, UUID> deleteFavourite;

                // Addresses match on caption text, so every recent or favourite entry with that
                // caption is removed, even one saved apart from this booking.
                for (Stop stop : bookingDetails.stops) {
                    deleteRecent = daoRecent.deleteBuilder();
                    // SelectArg binds the caption as a parameter instead of putting the text into
                    // the SQL.
                    deleteRecent.where().eq("CAPTION", new SelectArg(stop.address.getCaption()));
                    deleteRecent.delete();

                    deleteFavourite = daoFavourite.deleteBuilder();
                    deleteFavourite.where().eq("CAPTION", new SelectArg(stop.address.getCaption()));
                    deleteFavourite.delete();
                }
            } catch (SQLException e) {
                // Rethrown unchecked, so hidden stays false while any deletes done before the
                // failure remain.
                throw new RuntimeException(e);
            }

            bookingDetails.hidden = true;
        }

        return response;
    }


}
