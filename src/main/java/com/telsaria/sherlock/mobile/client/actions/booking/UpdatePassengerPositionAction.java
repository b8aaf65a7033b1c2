/*
 * Sends the passenger's current coordinates, together with the customer types they apply to, to
 * the booking service and returns its reply.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.UpdatePassengerPositionRequest;

import java.util.List;

public class UpdatePassengerPositionAction extends ClientRestAction<BaseResponse> {

    private CoordinateDto coordinates;
    private List<CustomerType> customerTypes;

    public UpdatePassengerPositionAction(CoordinateDto coordinates, List<CustomerType> customerTypes) {
        this.coordinates = coordinates;
        this.customerTypes = customerTypes;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // Both values go into the request as given, with no null or empty checks.
        UpdatePassengerPositionRequest request = new UpdatePassengerPositionRequest();
        request.customerTypes = customerTypes;
        request.coordinates = coordinates;
        // No status handling is done here; the reply reaches the caller unchanged.
        return rest.getService(BookingRestService.class).updatePassengerPosition(request);
    }

}
