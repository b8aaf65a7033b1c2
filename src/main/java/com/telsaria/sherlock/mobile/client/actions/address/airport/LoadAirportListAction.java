/*
 * Requests the airport list from the address search service in a single call, passing
 * C.MOCK_OBJECT as the argument, and returns the response as received.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

public class LoadAirportListAction extends SecurityRestAction<AddressSearchResponse> {
    /**
     * No local storage or parameters are involved, and any RestError from the service passes to
     * the caller.
     */
    @Override
    protected AddressSearchResponse execute(RestManager rest) throws RestError {
        return rest.getService(AddressSearchRestService.class)
                   .loadAirports(C.MOCK_OBJECT);
    }
}
