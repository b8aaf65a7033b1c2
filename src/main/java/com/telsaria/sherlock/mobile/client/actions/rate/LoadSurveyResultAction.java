/*
 * Fetches the survey result for one job and returns the server's response unchanged. It builds the
 * same customer-type-and-id request as the survey loader but calls the result endpoint.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResultResponse;

import java.util.UUID;

public class LoadSurveyResultAction extends ClientRestAction<LoadSurveyResultResponse> {
    private CustomerType customerType;
    private UUID jobId;

    public LoadSurveyResultAction(CustomerType customerType, UUID jobId){
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected LoadSurveyResultResponse execute(ClientRestManager rest) throws RestError {
        // Both checks run before the request exists, so null input throws NullPointerException and
        // never reaches the server.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);
        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;
        return rest.getService(SurveyRestService.class).loadSurveyResult(request);
    }
}
