/*
 * Asks the booking service for the share link of one booking, identified by job id and customer
 * type, and returns the service reply as is.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;

import java.util.UUID;

public class GetBookingShareInfoAction extends ClientRestAction<BookingLinkResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public GetBookingShareInfoAction(UUID jobId, CustomerType customerType) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected BookingLinkResponse execute(ClientRestManager rest) throws RestError {
        // A null job id fails here with NullPointerException before any request is built; a null
        // customer type is sent as given.
        Preconditions.checkNotNull(jobId);
        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;
        // No status check is made; callers receive the service reply, which may carry an error
        // status.
        return rest.getService(BookingRestService.class).loadLink(request);
    }
}
