/*
 * Replaces the text of an existing lost-property entry. execute copies the booking id, customer
 * type, entry id and new text into an EditLostPropertyRequest and sends it via
 * LostPropertiesRestService, returning the server's BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.EditLostPropertyRequest;

import java.util.UUID;

public class EditLostPropertyAction extends ClientRestAction<BaseResponse> {

    private UUID bookingId;
    private CustomerType customerType;
    private UUID propertyId;
    private String property;

    public EditLostPropertyAction(UUID bookingId, CustomerType customerType, UUID propertyId, String property) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.propertyId = propertyId;
        this.property = property;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // The three ids must be non-null, or Guava throws NullPointerException before anything is
        // sent. The new text itself may be null or empty and is passed through unchecked.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(propertyId);
        EditLostPropertyRequest request = new EditLostPropertyRequest();
        // As in the delete action, id holds the booking, not the entry being edited, which goes in
        // propertyId.
        request.id = bookingId;
        request.customerType = customerType;
        request.property = property;
        request.propertyId = propertyId;
        return rest.getService(LostPropertiesRestService.class).editLostProperty(request);
    }
}
