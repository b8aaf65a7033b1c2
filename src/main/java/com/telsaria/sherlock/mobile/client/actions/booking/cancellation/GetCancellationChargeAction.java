/*
 * Asks the server what cancelling a booking would cost, using the same request and response types
 * as CancelBookingAction. Either constructor sets the booking id and customer type. execute sends
 * them to getCancellationCharge on the BookingRestService and, on an OK reply, attaches the
 * booking identity to the response.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.cancellation;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class GetCancellationChargeAction extends ClientRestAction<CancelBookingResponse> {

    /**
     * Only the entity constructor sets this; otherwise it stays null and is copied as null.
     */
    private BookingDetails bookingDetails;
    private UUID bookingId;
    private CustomerType customerType;

    public GetCancellationChargeAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        // A null BookingDetails throws NullPointerException here.
        this.bookingId = bookingDetails.id;
        this.customerType = bookingDetails.customerType;
    }

    public GetCancellationChargeAction(UUID bookingId, CustomerType customerType) {
        this.bookingId = bookingId;
        this.customerType = customerType;
    }

    @Override
    protected CancelBookingResponse execute(ClientRestManager rest) throws RestError {
        CancelBookingRequest request = new CancelBookingRequest();
        request.customerType = customerType;
        request.id = bookingId;

        CancelBookingResponse response = rest.getService(BookingRestService.class).getCancellationCharge(request);
        // Unlike CancelBookingAction, the local fields are attached only when the status is OK; a
        // non-OK reply is returned without them being set here, and null passes through.
        if(response != null && response.status == ResponseStatus.OK) {
            response.bookingDetails = bookingDetails;
            response.bookingId = bookingId;
            response.customerType = customerType;
        }

        return response;
    }
}
