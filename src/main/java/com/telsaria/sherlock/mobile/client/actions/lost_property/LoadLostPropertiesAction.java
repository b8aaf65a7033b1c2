/*
 * Fetches the lost-property entries of one booking: execute wraps the booking id and customer type
 * in a BookingIdRequest and returns the LostPropertiesResponse from LostPropertiesRestService.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;

import java.util.UUID;

public class LoadLostPropertiesAction extends ClientRestAction<LostPropertiesResponse> {

    private UUID bookingId;
    private CustomerType customerType;

    public LoadLostPropertiesAction(UUID bookingId, CustomerType customerType) {
        this.bookingId = bookingId;
        this.customerType = customerType;
    }

    @Override
    protected LostPropertiesResponse execute(ClientRestManager rest) throws RestError {
        // Only the booking id is enforced. Unlike the add, edit and delete actions, customerType
        // is not checked, and a null value is put into the request as is.
        Preconditions.checkNotNull(bookingId);
        BookingIdRequest request = new BookingIdRequest();
        request.id = bookingId;
        request.customerType = customerType;
        return rest.getService(LostPropertiesRestService.class).loadLostProperties(request);
    }
}
