/*
 * Requests the train station list from the server with C.MOCK_OBJECT as its argument and returns
 * the AddressSearchResponse directly. Nothing is cached locally, unlike
 * LoadTrainStationHierarchyAction. It runs as a SecurityRestAction rather than a ClientRestAction.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

public class LoadTrainStationListAction extends SecurityRestAction<AddressSearchResponse> {

    @Override
    protected AddressSearchResponse execute(RestManager manager) throws RestError {
        return manager.getService(AddressSearchRestService.class).loadTrainStations(C.MOCK_OBJECT);
    }
}
