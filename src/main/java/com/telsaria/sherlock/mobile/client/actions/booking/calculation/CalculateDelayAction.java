/*
 * Follows the same request-building steps as the arrival-delay action, but posts to the booking
 * REST service's calculateDelay endpoint and returns a DelayResponse. execute validates the
 * inputs, then fills a request from createDelayRequest with the job's identifiers, filtered stops,
 * service, instructions and optional payment code. It then makes one service call, and a RestError
 * from that call propagates to the caller.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;

import java.util.ArrayList;

public class CalculateDelayAction extends ClientRestAction<DelayResponse> {
    protected JobContext job;
    private CustomerType customerType;

    public CalculateDelayAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    protected DelayResponse execute(ClientRestManager rest) throws RestError {
        // Guava checkNotNull throws NullPointerException for a missing customer type, operation
        // type, stop list or service, before any request is built; a null job fails the same way
        // on the first field read.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.stops);
        Preconditions.checkNotNull(job.service);

        DelayRequest request = createDelayRequest();

        request.requestId = job.requestId;
        request.customerType = customerType;
        request.operationType = job.operationType;
        if (job.operationType != BookingOperationType.CREATE) request.usedJobId = job.id;
        request.stops = new ArrayList<>();
        // Only stops with both fromLatitude and fromLongitude set are copied into the fresh list,
        // in their original order.
        for (Stop stop : job.stops) {
            if (stop.fromLatitude != null && stop.fromLongitude != null){
                request.stops.add(stop);
            }
        }
        request.service = job.service;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        if (job.paymentTypePojo != null) request.paymentType = job.paymentTypePojo.code;

        return rest.getService(BookingRestService.class).calculateDelay(request);
    }

    protected DelayRequest createDelayRequest() {
        return new DelayRequest();
    }
}
