/*
 * Loads the services available for the customer type and the booking's timing, matches the job's
 * selected service against that list, and returns the list converted to service items. If the
 * current service is still offered, matched by server id, it is swapped for the list's instance of
 * it. Otherwise the first offered service is set through SetJobServiceAction. When nothing is
 * offered, the service is set to null.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import org.brooth.jeta.inject.Inject;

import java.util.List;

public class GetBookingAvailableServiceAction extends Action<List<ServiceItem>> {

    @Inject
    protected Context context;

    private JobContext job;
    private CustomerType customerType;

    public GetBookingAvailableServiceAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    protected List<ServiceItem> execute() {
        List<JobService> serviceList = executeAction(new GetAvailableServiceListAction(customerType, BooleanUtils.isFalse(job.asap)));
        if (ArrayUtils.isNotEmpty(serviceList)) {
            if (job.service != null &&
                    containsWithoutCustomerType(serviceList, job.service)) {
                // Swapping in the list's instance keeps the job on the user's chosen service while
                // using the object from the newly loaded list.
                job.service = getService(serviceList, job.service);
            } else {
                executeAction(new SetJobServiceAction(job, serviceList.get(0)));
            }
        } else {
            executeAction(new SetJobServiceAction(job, null));
        }
        // This runs in every branch, including an empty list, so the returned items always mirror
        // what the lookup gave.
        return executeAction(new GetServiceItemsAction(serviceList));
    }

    /**
     * Matches by serverEntityId alone and ignores every other field. Returns false for an empty
     * list.
     */
    private boolean containsWithoutCustomerType(List<JobService> services, JobService service) {
        for (JobService s : services)
            if (s.serverEntityId.equals(service.serverEntityId))
                return true;
        return false;
    }

    /**
     * Uses the same id match as containsWithoutCustomerType. Returns the first listed match, or
     * the passed service itself when nothing matches.
     */
    private JobService getService(List<JobService> services, JobService service) {
        for (JobService s : services)
            if (s.serverEntityId.equals(service.serverEntityId))
                return s;
        return service;
    }
}
