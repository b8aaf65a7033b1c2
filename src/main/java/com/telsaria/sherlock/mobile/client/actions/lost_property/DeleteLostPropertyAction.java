/*
 * Asks the server to remove one lost-property entry from a booking. The constructor stores the
 * booking id, customer type and entry id, and execute turns them into a LostPropertyRequest sent
 * through LostPropertiesRestService, returning the plain BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertyRequest;

import java.util.UUID;

public class DeleteLostPropertyAction extends ClientRestAction<BaseResponse> {

    private UUID bookingId;
    private CustomerType customerType;
    private UUID propertyId;

    public DeleteLostPropertyAction(UUID bookingId, CustomerType customerType, UUID propertyId) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.propertyId = propertyId;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // All three identifiers are required: a null one fails with NullPointerException from
        // Guava before the service is looked up, so no request goes out.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(propertyId);
        LostPropertyRequest request = new LostPropertyRequest();
        // The booking id travels in the request's id field, while the entry to delete is named by
        // propertyId.
        request.id = bookingId;
        request.customerType = customerType;
        request.propertyId = propertyId;
        return rest.getService(LostPropertiesRestService.class).deleteLostProperty(request);
    }
}
