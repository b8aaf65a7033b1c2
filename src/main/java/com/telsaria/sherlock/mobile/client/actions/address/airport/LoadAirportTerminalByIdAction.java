/*
 * Fetches one airport terminal address from the address search service. It wraps the given id in
 * an AddressRequest and returns the service's response unchanged, with any RestError passed on to
 * the caller.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;

import java.util.UUID;

public class LoadAirportTerminalByIdAction  extends ClientRestAction<AddressResponse> {
    /**
     * Address id of the terminal to fetch, set once by the constructor and sent as given.
     */
    private UUID addressId;

    public LoadAirportTerminalByIdAction(UUID addressId) {
        this.addressId = addressId;
    }

    @Override
    protected AddressResponse execute(ClientRestManager rest) throws RestError {
        AddressRequest request = new AddressRequest();
        request.addressId = addressId;

        return rest.getService(AddressSearchRestService.class)
                   .loadAirportTerminalById(request);
    }
}
