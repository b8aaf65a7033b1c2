/*
 * Loads the passengers available for a customer type, filtered by part of a name. It uses the same
 * request and response types as the contact search but calls the passenger endpoint. The response
 * is returned unchanged, with no duplicate filtering.
 */
package com.telsaria.sherlock.mobile.client.actions.passenger;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PassengerRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.Collections;

public class LoadAvailablePassengerListAction extends ClientRestAction<LoadAvailableContactsResponse> {

    private CustomerType customerType;
    private String searchString;

    public LoadAvailablePassengerListAction(CustomerType customerType, String searchString) {
        this.customerType = customerType;
        this.searchString = searchString;
    }

    @Override
    protected LoadAvailableContactsResponse execute(ClientRestManager rest) throws RestError {
        LoadAvailableContactsRequest request = new LoadAvailableContactsRequest();
        // The single customer type is wrapped in a one-element list because the request expects a
        // list.
        request.customerTypes = Collections.singletonList(customerType);
        request.partOfName = searchString;

        PassengerRestService passengerService = rest.getService(PassengerRestService.class);
        return passengerService.loadAvailablePassengers(request);
    }
}
