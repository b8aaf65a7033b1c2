/*
 * Sends a job-completion request to the booking REST service. The constructor stores the parameter
 * map, the content string and the customer type. execute copies them into a CompletePaymentRequest
 * and returns the service's ConfirmJobResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.CompletePaymentRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;

import java.util.Map;

public class CompleteJobAction extends ClientRestAction<ConfirmJobResponse> {

    private Map<String, String> parameters;
    private String content;
    private CustomerType customerType;

    public CompleteJobAction(Map<String, String> parameters, String content, CustomerType customerType) {
        this.parameters = parameters;
        this.content = content;
        this.customerType = customerType;
    }

    @Override
    protected ConfirmJobResponse execute(ClientRestManager rest) throws RestError {
        // customerType and parameters must be non-null, or execute throws before any request is
        // built; content is not checked and may be sent as null.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(parameters);

        CompletePaymentRequest request = new CompletePaymentRequest();
        request.customerType = customerType;
        request.content = content;
        request.parameters = parameters;

        // The response is returned as is, with no status check, so callers must inspect it
        // themselves.
        return rest.getService(BookingRestService.class)
                .completeJob(request);
    }
}
