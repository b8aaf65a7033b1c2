/*
 * Fetches a booking's version from the server. The constructor stores a customer type and a job
 * id, and execute gets a ClientRestManager from the base class. It checks both values, wraps them
 * in a BookingIdRequest and returns the BookingRestService reply unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;

import java.util.UUID;

public class GetJobVersionAction extends ClientRestAction<BookingVersionResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public GetJobVersionAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected BookingVersionResponse execute(ClientRestManager rest) throws RestError {

        // The null checks run here and not in the constructor, so a null argument fails only when
        // execute runs, with a NullPointerException from Preconditions.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        final BookingIdRequest bookingIdRequest = new BookingIdRequest();
        bookingIdRequest.customerType = customerType;
        bookingIdRequest.id = jobId;

        final BookingRestService service = rest.getService(BookingRestService.class);
        return service.getJobVersion(bookingIdRequest);
    }
}
