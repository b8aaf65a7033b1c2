/*
 * Builds a delay request from a job context and customer type, posts it to the booking REST
 * service's arrival-delay endpoint and returns the ArrivalDelayResponse. The job's fields are read
 * when execute runs, not when the action is built, so the request reflects the context as it
 * stands at that moment. execute takes its request object from createDelayRequest, fills it and
 * makes a single service call.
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
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;

import java.util.ArrayList;

public class CalculateArrivalDelayAction extends ClientRestAction<ArrivalDelayResponse> {
    protected JobContext job;
    private CustomerType customerType;

    public CalculateArrivalDelayAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    protected ArrivalDelayResponse execute(ClientRestManager rest) throws RestError {
        // These checks fail fast before any request is built; a null paymentTypePojo is allowed
        // and leaves the payment type unset.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.stops);
        Preconditions.checkNotNull(job.service);

        DelayRequest request = createDelayRequest();

        request.requestId = job.requestId;
        request.customerType = customerType;
        request.operationType = job.operationType;
        // usedJobId is sent only when the operation is something other than CREATE; for a CREATE
        // the field keeps the request's default.
        if (job.operationType != BookingOperationType.CREATE) request.usedJobId = job.id;
        // A new list is built, so job.stops itself is never modified. Stops missing either
        // fromLatitude or fromLongitude are dropped and order is kept, so stops A, B and C, with B
        // lacking fromLongitude, give a request with A and C.
        request.stops = new ArrayList<>();
        for (Stop stop : job.stops) {
            if (stop.fromLatitude != null && stop.fromLongitude != null){
                request.stops.add(stop);
            }
        }
        request.service = job.service;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        if (job.paymentTypePojo != null) request.paymentType = job.paymentTypePojo.code;

        return rest.getService(BookingRestService.class).calculateArrivalDelay(request);
    }

    /**
     * Overridable so a subclass can supply a DelayRequest subtype; execute fills it the same way.
     */
    protected DelayRequest createDelayRequest() {
        return new DelayRequest();
    }
}
