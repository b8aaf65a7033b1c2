/*
 * Finishes saving a credit card by sending a customer type, a map of string parameters and a
 * content string to the credit card service, and returns the save response as received.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.CompleteSaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import java.util.Map;

public class CompleteSaveCreditCardAction extends ClientRestAction<SaveCreditCardResponse> {

    private CustomerType customerType;

    /**
     * The same map object is placed on the request, so any changes the caller makes to it before
     * execution are what gets sent.
     */
    private Map<String, String> parameters;

    private String content;

    public CompleteSaveCreditCardAction(CustomerType customerType,  Map<String, String> parameters, String content) {
        this.customerType = customerType;
        this.parameters = parameters;
        this.content = content;
    }

    @Override
    protected SaveCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        // The map must be non-null and hold at least one entry, or IllegalStateException is
        // thrown; content is not checked and may go out as null.
        Preconditions.checkState(parameters != null && !parameters.isEmpty());

        CompleteSaveCreditCardRequest request = new CompleteSaveCreditCardRequest();
        request.customerType = customerType;
        request.parameters = parameters;
        request.content = content;

        return rest.getService(CreditCardRestService.class).completeSaveCreditCard(request);
    }
}
