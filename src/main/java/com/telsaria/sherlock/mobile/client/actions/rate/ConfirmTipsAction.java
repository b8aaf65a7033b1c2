/*
 * Sends a tip amount for a job to the server and returns its response unchanged. No local state is
 * touched.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.SubmitTipsRequest;

import java.util.UUID;

public class ConfirmTipsAction extends ClientRestAction<BaseResponse> {

    private CustomerType customerType;
    private UUID jobId;
    /**
     * The tip is passed through as it is; its contents are not checked here.
     */
    private PriceField tips;

    public ConfirmTipsAction(CustomerType customerType, UUID jobId, PriceField tips) {
        this.customerType = customerType;
        this.jobId = jobId;
        this.tips = tips;
    }

    /**
     * All three inputs are checked before the request is built, so a null one throws
     * NullPointerException and no call is made. The job id travels in the request's id field.
     */
    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(tips);

        SubmitTipsRequest request = new SubmitTipsRequest();
        request.customerType = customerType;
        request.id = jobId;
        request.tips = tips;

        return rest.getService(SurveyRestService.class).confirmTips(request);
    }
}
