/*
 * Fetches the complaint for one job from the complaint REST service. It sends the customer type
 * and job id as a LoadComplaintRequest and returns the server's response unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ComplaintRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintResponse;

import java.util.UUID;

public class LoadComplaintAction extends ClientRestAction<LoadComplaintResponse> {

    private CustomerType customerType;
    /**
     * Sent as the request's id field.
     */
    private UUID jobId;

    public LoadComplaintAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    protected LoadComplaintResponse execute(ClientRestManager rest) throws RestError {
        // Both values are checked at execute time, not in the constructor, so a null argument
        // surfaces as NullPointerException only when the action runs.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);

        LoadComplaintRequest request = new LoadComplaintRequest();
        request.customerType = customerType;
        request.id = jobId;

        return rest.getService(ComplaintRestService.class).loadComplaint(request);
    }
}
