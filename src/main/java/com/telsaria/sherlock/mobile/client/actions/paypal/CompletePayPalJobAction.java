/*
 * Builds a feedback request from the customer type and feedback, asks the PayPal service to
 * complete the payment, and returns the server's job confirmation unchanged. Unlike the account
 * actions, it touches no local database and needs no injected manager.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;

public class CompletePayPalJobAction
        extends ClientRestAction<ConfirmJobResponse> {

    private PayPalFeedbackDto feedback;
    private CustomerType customerType;


    public CompletePayPalJobAction(PayPalFeedbackDto feedback, CustomerType customerType) {
        this.feedback = feedback;
        this.customerType = customerType;
    }

    @Override
    protected ConfirmJobResponse execute(ClientRestManager rest) throws RestError {
        // Both inputs are required. A null in either fails with a NullPointerException before any
        // request is built or sent.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(feedback);

        PayPalFeedbackRequest request = new PayPalFeedbackRequest();
        request.customerType = customerType;
        request.feedback = feedback;

        // Uses the same request type as account creation but a different service call, and the
        // reply is not inspected.
        return rest.getService(PayPalRestService.class).completePayment(request);
    }

}
