/*
 * Sends a list of references to the booking-data service for validation. On an OK reply it puts
 * the same list back on the response, so the caller gets the references together with the result.
 * It extends SecurityRestAction and works with a plain RestManager, not the ClientRestManager its
 * sibling actions use.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.List;

public class CheckReferenceAction extends SecurityRestAction<ReferenceValidationResponse> {
    private List<Reference> references;

    public CheckReferenceAction(List<Reference> references) {
        this.references = references;
    }

    @Override
    protected ReferenceValidationResponse execute(RestManager restManager) throws RestError {
        // Guava's checkState throws IllegalStateException when ArrayUtils.isNotEmpty rejects the
        // list, before any request is built.
        Preconditions.checkState(ArrayUtils.isNotEmpty(references));

        ReferenceValidationRequest request = new ReferenceValidationRequest();
        request.references = references;

        BookingDataRestService service = restManager.getService(BookingDataRestService.class);
        ReferenceValidationResponse response = service.checkReference(request);
        if (response != null && response.status == ResponseStatus.OK) {
            response.references = references;
        }
        return response;
    }
}
