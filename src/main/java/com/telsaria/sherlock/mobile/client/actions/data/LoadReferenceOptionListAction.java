/*
 * Builds a reference-options request from an entity id plus master and filter values, sends it
 * through the booking-data REST service and returns the server's response unchanged. The three
 * values are stored by the constructor and read only when the inherited execute hook runs with a
 * ClientRestManager.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;

import java.util.UUID;

public class LoadReferenceOptionListAction extends ClientRestAction<ReferenceOptionsResponse> {

    private UUID entityId;
    private String masterValue;
    private String filterValue;

    public LoadReferenceOptionListAction(UUID entityId, String masterValue,
                                         String filterValue) {
        this.entityId = entityId;
        this.masterValue = masterValue;
        this.filterValue = filterValue;
    }

    @Override
    protected ReferenceOptionsResponse execute(ClientRestManager rest) throws RestError {
        // entityId is required: a null fails here with NullPointerException before any request is
        // built. masterValue and filterValue are not checked and go into the request as given,
        // null included.
        Preconditions.checkNotNull(entityId);

        ReferenceOptionsRequest request = new ReferenceOptionsRequest();
        request.entityId = entityId;
        request.masterValue = masterValue;
        request.filterValue = filterValue;
        return rest.getService(BookingDataRestService.class).loadReferenceOptions(request);
    }
}
