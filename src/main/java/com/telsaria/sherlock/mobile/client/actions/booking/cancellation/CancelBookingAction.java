/*
 * Asks the server to cancel one booking and returns the reply with the caller's booking identity
 * attached. Either constructor sets the booking id and customer type. execute puts them into a
 * CancelBookingRequest, sends it through the BookingRestService taken from the ClientRestManager,
 * and copies the same values onto the response.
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

import java.util.UUID;

public class CancelBookingAction extends ClientRestAction<CancelBookingResponse> {

    /**
     * Null when the id-and-type constructor is used; it is copied onto the response unchanged
     * either way.
     */
    private BookingDetails bookingDetails;
    private UUID bookingId;
    private CustomerType customerType;

    public CancelBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        // Reads the entity directly, so a null BookingDetails throws NullPointerException here.
        this.bookingId = bookingDetails.id;
        this.customerType = bookingDetails.customerType;
    }

    public CancelBookingAction(UUID bookingId, CustomerType customerType) {
        this.bookingId = bookingId;
        this.customerType = customerType;
    }

    @Override
    protected CancelBookingResponse execute(ClientRestManager rest) throws RestError {
        CancelBookingRequest request = new CancelBookingRequest();
        request.customerType = customerType;
        request.id = bookingId;

        CancelBookingResponse response = rest.getService(BookingRestService.class).cancelBooking(request);
        // Copied onto any non-null reply whatever its status; a null reply is returned as null.
        if(response != null) {
            response.bookingDetails = bookingDetails;
            response.bookingId = bookingId;
            response.customerType = customerType;
        }

        return response;
    }
}
