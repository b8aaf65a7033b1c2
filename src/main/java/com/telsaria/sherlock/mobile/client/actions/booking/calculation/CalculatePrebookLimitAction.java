/*
 * Sends the job's service, operation details and first stop, with a chosen date, to the booking
 * REST service's prebook-limit calculation and returns the PrebookLimitResponse. Only the first
 * stop goes into the request, and date is passed through unchecked.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;

import java.util.Date;

public class CalculatePrebookLimitAction extends ClientRestAction<PrebookLimitResponse> {
    private JobContext job;
    private Date date;
    private CustomerType customerType;

    public CalculatePrebookLimitAction(JobContext job, Date date, CustomerType customerType) {
        this.job = job;
        this.date = date;
        this.customerType = customerType;
    }

    @Override
    protected PrebookLimitResponse execute(ClientRestManager rest) throws RestError {
        // Fails with NullPointerException before any request is built if the customer type,
        // operation type or service is missing.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.service);

        PrebookLimitRequest request = new PrebookLimitRequest();

        request.customerType = customerType;
        request.date = date;
        // Takes the first stop as pickupStop; stops is not validated above, so the caller must
        // supply a list with at least one stop or get(0) throws.
        request.pickupStop = job.stops.get(0);
        request.service = job.service;
        request.operationType = job.operationType;
        // usedJobId is filled only for operations other than CREATE.
        if (job.operationType != BookingOperationType.CREATE) request.usedJobId = job.id;
        request.requestId = job.requestId;

        return rest.getService(BookingRestService.class).calculatePrebookLimit(request);
    }
}
