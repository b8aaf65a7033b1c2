/*
 * Requests the special instructions for a job service, passing an amend-job id along with it,
 * through the booking-data REST service. The service and amend-job id are stored at construction
 * and read only when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;

import java.util.UUID;

public class LoadSpecialInstructionListAction extends ClientRestAction<LoadSpecialInstructionsResponse> {

    private JobService service;
    private UUID amendJobId;

    public LoadSpecialInstructionListAction(JobService service, UUID amendJobId) {
        this.service = service;
        this.amendJobId = amendJobId;
    }

    @Override
    protected LoadSpecialInstructionsResponse execute(ClientRestManager rest) throws RestError {
        // With no service there is nothing to ask for, so execute returns null without any network
        // call; callers must handle a null result as well as a response. amendJobId is not checked
        // and may be null.
        if (service == null)
            return null;
        LoadSpecialInstructionsRequest request = new LoadSpecialInstructionsRequest();
        request.service = service;
        request.amendJobId = amendJobId;
        return rest.getService(BookingDataRestService.class).loadSpecialInstructions(request);
    }
}
