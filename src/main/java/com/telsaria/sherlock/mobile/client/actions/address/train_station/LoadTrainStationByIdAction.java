/*
 * Fetches one train station from the server by its addressId through loadTrainStationById and
 * returns the AddressResponse as is, without touching the local database. The id is not checked
 * here, so whatever the constructor received, including null, goes into the request.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;

import java.util.UUID;

public class LoadTrainStationByIdAction extends ClientRestAction<AddressResponse> {

    private UUID addressId;

    public LoadTrainStationByIdAction(UUID addressId) {
        this.addressId = addressId;
    }

    @Override
    protected AddressResponse execute(ClientRestManager manager) throws RestError {
        AddressRequest request = new AddressRequest();
        request.addressId = addressId;
        return manager.getService(AddressSearchRestService.class).loadTrainStationById(request);
    }
}
