/*
 * Returns one booking read from the local store by id, and loads the driver's photo when the
 * stored booking names one.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;

import java.util.UUID;

public class LoadJobDetailsDbAction extends ClientRestAction<BookingDetailsResponse> {
    private UUID jobId;

    public LoadJobDetailsDbAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected BookingDetailsResponse execute(ClientRestManager manager) throws RestError {
        // A null id fails at once, before any lookup.
        Preconditions.checkNotNull(jobId);

        BookingDetailsResponse response = new BookingDetailsResponse();
        response.booking = executeAction(new GetBookingDetailsByIdAction(jobId));

        // Each link is checked, so if the lookup yields null the response just carries a null
        // booking and no photo is requested. No status is set on the response.
        if (response.booking != null && response.booking.driver != null && response.booking.driver.photoId != null) {
            executeAction(new LoadDriverPhotoAction(response.booking.driver.photoId));
        }

        return response;
    }
}
