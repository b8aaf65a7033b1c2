/*
 * Asks the booking-data service which services are available at one address for one customer type.
 * The request carries the customer type as a one-element list, plus the address's latitude and
 * longitude. An OK response is tagged with the address and customer type that produced it.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;

public class CheckAvailableServicesAction extends ClientRestAction<CheckServicesResponse> {

    private CustomerType customerType;
    private Address address;

    public CheckAvailableServicesAction(CustomerType customerType, Address address) {
        this.customerType = customerType;
        this.address = address;
    }

    @Override
    protected CheckServicesResponse execute(ClientRestManager restManager) throws RestError {
        CheckServicesResponse response = null;
        // With a null customer type no request is sent and null is returned. When customerType is
        // set, address must be non-null because its coordinates are read directly.
        if (customerType != null) {
            LoadServicesRequest request = new LoadServicesRequest();
            request.customerTypes = Collections.singletonList(customerType);
            request.latitude = address.latitude;
            request.longitude = address.longitude;

            BookingDataRestService service = restManager.getService(BookingDataRestService.class);
            response = service.checkAvailableService(request);
            // Address and customer type are copied onto the response only on OK, so callers can
            // tell which query an OK result answers.
            if (response.status == ResponseStatus.OK) {
                response.address = address;
                response.customerType = customerType;
            }
        }

        return response;
    }
}
