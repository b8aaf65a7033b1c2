/*
 * Asks the server for the special places under one special place type and returns the server's
 * AddressSearchResponse as is, with nothing stored locally. The type id is sent as the parentId of
 * a RelatedAddressesRequest.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

import java.util.UUID;

public class LoadSpecialPlaceListAction extends SecurityRestAction<AddressSearchResponse> {

    /**
     * Set only by the constructor; it is the sole input to the request.
     */
    private UUID specialPlaceTypeId;

    public LoadSpecialPlaceListAction(UUID specialPlaceTypeId) {
        this.specialPlaceTypeId = specialPlaceTypeId;
    }

    @Override
    protected AddressSearchResponse execute(RestManager manager) throws RestError {
        // A null type id fails here with a NullPointerException before any request is built.
        Preconditions.checkNotNull(specialPlaceTypeId);
        RelatedAddressesRequest request = new RelatedAddressesRequest();
        request.parentId = specialPlaceTypeId;
        return manager.getService(AddressSearchRestService.class).loadSpecialPlaces(request);
    }
}
