/*
 * Loads the bookings still awaiting a rating for one customer type and returns the server's
 * response directly.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.UnratedBookingResponse;

import java.util.Collections;

public class LoadUnratedBookingsAction extends ClientRestAction<UnratedBookingResponse> {

    private CustomerType customerType;

    public LoadUnratedBookingsAction(CustomerType customerType){
        this.customerType = customerType;
    }
    @Override
    protected UnratedBookingResponse execute(ClientRestManager rest) throws RestError {
        // A null customer type fails here rather than being sent as a null list entry.
        Preconditions.checkNotNull(customerType);
        CustomerDataRequest request = new CustomerDataRequest();
        // The request takes a list of customer types, but this action always sends a one-element
        // immutable list built by Collections.singletonList.
        request.customerTypes = Collections.singletonList(customerType);
        return rest.getService(SurveyRestService.class).loadUnratedSurvey(request);
    }
}
