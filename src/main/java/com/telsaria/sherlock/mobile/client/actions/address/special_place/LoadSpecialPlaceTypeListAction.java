/*
 * Loads the special place types directly from the server, passing C.MOCK_OBJECT as the call's
 * argument, and returns the response as is. Nothing is written locally, unlike
 * LoadSpecialPlaceFullAction, which stores types in the database.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;

public class LoadSpecialPlaceTypeListAction extends ClientRestAction<SpecialPlaceTypeResponse> {

    @Override
    protected SpecialPlaceTypeResponse execute(ClientRestManager manager) throws RestError {
        return manager.getService(AddressSearchRestService.class).loadSpecialPlaceTypes(C.MOCK_OBJECT);
    }
}
