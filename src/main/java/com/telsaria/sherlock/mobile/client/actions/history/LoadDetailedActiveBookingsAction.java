/*
 * Loads detailed active bookings from the server for a list of customer types given by the caller.
 * The BookingRestService reply is returned without any check of its status.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;

import java.util.List;

public class LoadDetailedActiveBookingsAction extends ClientRestAction<DetailedBookingsResponse> {

    private List<CustomerType> customerTypes;

    /**
     * The list is stored by reference, so later changes by the caller show up when execute runs.
     */
    public LoadDetailedActiveBookingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }


    @Override
    protected DetailedBookingsResponse execute(ClientRestManager rest) throws RestError {

        // An empty list fails here with IllegalStateException before any request is sent.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = customerTypes;
        return rest.getService(BookingRestService.class).loadDetailedActiveBookings(request);
    }

}
