/*
 * Asks the booking REST service for a journey-time calculation for a job context. execute checks
 * the required inputs and copies the job's identifiers, service and route info into a new
 * JourneyTimeRequest, together with the asap flag and date given at construction. It then adds the
 * stops whose address has a source and returns the service's response.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;

import java.util.ArrayList;
import java.util.Date;

public class CalculateJourneyTimeAction extends ClientRestAction<JourneyTimeResponse> {
    private JobContext job;
    private boolean asap;
    private Date date;
    private CustomerType customerType;

    public CalculateJourneyTimeAction(JobContext job, boolean asap, Date date, CustomerType customerType) {
        this.job = job;
        this.asap = asap;
        this.date = date;
        this.customerType = customerType;
    }

    @Override
    protected JourneyTimeResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.routeInfo);
        // An empty or missing stop list fails with IllegalStateException from checkState, unlike
        // the null checks above, which throw NullPointerException; job.service is copied below
        // without a check.
        Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));

        JourneyTimeRequest request = new JourneyTimeRequest();
        request.customerType = customerType;
        request.operationType = job.operationType;
        request.requestId = job.requestId;
        if (job.operationType != BookingOperationType.CREATE) request.usedJobId = job.id;
        request.service = job.service;
        // asap and date are sent exactly as passed in; no check ties one to the other.
        request.asap = asap;
        request.date = date;
        request.routeInfo = job.routeInfo;
        request.stops = new ArrayList<>();
        // Stops whose address.source is null are left out, and the kept ones stay in order.
        for (Stop stop : job.stops) if (stop.address.source != null) request.stops.add(stop);

        return rest.getService(BookingRestService.class).calculateJourneyTime(request);
    }
}
