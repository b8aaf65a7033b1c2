/*
 * Sends a new lost-property entry for a booking to the server. The constructor only stores the
 * booking id, customer type and free-text description. execute, run by the ClientRestAction
 * machinery with a ClientRestManager, builds an AddLostPropertyRequest and posts it through
 * LostPropertiesRestService.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.AddLostPropertyRequest;

import java.util.UUID;

public class AddLostPropertyAction extends ClientRestAction<BaseResponse> {

    private UUID bookingId;
    private CustomerType customerType;
    private String property;

    public AddLostPropertyAction(UUID bookingId, CustomerType customerType, String property) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.property = property;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // Guava's checkNotNull throws NullPointerException here, before any request is built. The
        // property text is not checked and is sent as given, including null.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        AddLostPropertyRequest request = new AddLostPropertyRequest();
        request.id = bookingId;
        request.customerType = customerType;
        request.property = property;
        return rest.getService(LostPropertiesRestService.class).addLostProperty(request);
    }
}
