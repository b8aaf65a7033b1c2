/*
 * Asks BookingRestService for the driver position of one job and returns the service's response
 * unchanged. It sends a BookingIdRequest that holds the customer type and the job id. Neither
 * value may be null.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.UUID;

public class GetDriverPositionAction extends ClientRestAction<DriverPositionResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public GetDriverPositionAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected DriverPositionResponse execute(ClientRestManager restManager) throws RestError {
        // A null id or type throws a NullPointerException here, before the request object is
        // created or any service call is made.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;

        return restManager.getService(BookingRestService.class).getDriverPosition(request);
    }
}
