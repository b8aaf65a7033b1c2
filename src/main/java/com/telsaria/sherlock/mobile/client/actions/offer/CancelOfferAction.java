/*
 * Cancels a job offer for a given customer type. The constructor stores both identifiers, and
 * execute, given a ClientRestManager, checks them, fills a JobOfferCancelRequest and returns the
 * job offer service's BaseResponse without looking at it.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCancelRequest;

import java.util.UUID;

public class CancelOfferAction extends ClientRestAction<BaseResponse> {

    private CustomerType customerType;

    private UUID offerId;

    public CancelOfferAction(CustomerType customerType, UUID offerId) {
        this.customerType = customerType;
        this.offerId = offerId;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        // Both values must be non-null; a missing one throws NullPointerException before any
        // request is made.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(offerId);

        JobOfferCancelRequest request = new JobOfferCancelRequest();
        request.customerType = customerType;
        request.offerId = offerId;

        JobOfferRestService offerService = rest.getService(JobOfferRestService.class);
        return offerService.cancelOffer(request);
    }
}
