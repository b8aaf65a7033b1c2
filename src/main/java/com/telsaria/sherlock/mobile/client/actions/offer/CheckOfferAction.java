/*
 * Checks the state of an existing job offer on the server. execute sends the customer type and
 * offer id in a JobOfferCheckRequest. When the reply succeeds, it stamps that reply with the offer
 * id and the JobService passed to the constructor, so the caller receives both together with the
 * server's answer.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;

import java.util.UUID;

public class CheckOfferAction extends ClientRestAction<JobOfferCheckResponse> {

    private CustomerType customerType;

    private UUID offerId;

    /**
     * Never sent to the server; it is only attached to a successful response.
     */
    private JobService service;

    public CheckOfferAction(CustomerType customerType, UUID offerId, JobService service) {
        this.customerType = customerType;
        this.offerId = offerId;
        this.service = service;
    }

    @Override
    protected JobOfferCheckResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(offerId);

        JobOfferCheckRequest request = new JobOfferCheckRequest();
        request.customerType = customerType;
        request.offerId = offerId;

        JobOfferRestService offerService = rest.getService(JobOfferRestService.class);
        JobOfferCheckResponse response = offerService.checkOffer(request);

        // On a null response or any status other than OK, the response is returned without offerId
        // and offerService being set, so callers must not rely on those fields in that case.
        if (response != null && response.status == ResponseStatus.OK) {
            response.offerId = offerId;
            response.offerService = service;
        }

        return response;
    }
}
