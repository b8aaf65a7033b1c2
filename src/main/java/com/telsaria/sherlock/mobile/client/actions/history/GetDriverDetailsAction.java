/*
 * Requests driver details for one job from BookingRestService and returns the service's response
 * unchanged. The request carries the customer type, the job id, an optional last passed stop and a
 * loadPassedStop flag. The two-argument constructor leaves the stop null and the flag false; the
 * four-argument constructor sets both.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.UUID;

public class GetDriverDetailsAction extends ClientRestAction<DriverPositionResponse> {

    private CustomerType customerType;
    private UUID jobId;
    private UUID lastPassedStop = null;
    private boolean loadPassedStop = false;

    public GetDriverDetailsAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    /**
     * Delegates to the two-argument constructor first, so customerType and jobId are set the same
     * way in both constructors.
     */
    public GetDriverDetailsAction(CustomerType customerType, UUID jobId, UUID lastPassedStop, boolean loadPassedStop) {
        this(customerType, jobId);
        this.lastPassedStop = lastPassedStop;
        this.loadPassedStop = loadPassedStop;
    }

    @Override
    protected DriverPositionResponse execute(ClientRestManager restManager) throws RestError {
        // Both checks throw a NullPointerException before any request is built, so a missing id or
        // type never reaches the service.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        DriverPositionRequest request = new DriverPositionRequest();
        request.customerType = customerType;
        request.id = jobId;
        request.lastPassedStop = this.lastPassedStop;
        request.loadPassedStop = this.loadPassedStop;

        return restManager.getService(BookingRestService.class).getDriverDetails(request);
    }
}
