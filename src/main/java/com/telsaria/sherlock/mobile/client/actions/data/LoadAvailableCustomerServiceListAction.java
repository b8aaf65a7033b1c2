/*
 * Builds the customer's service list entirely from local data even though this is a REST action:
 * restManager is never used and no request is sent. It reads the available services for the
 * customer type and converts them into service items on a newly created response.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import android.content.Context;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadCustomerServiceResponse;

import java.util.List;

public class LoadAvailableCustomerServiceListAction extends ClientRestAction<LoadCustomerServiceResponse> {

    protected Context context;

    private CustomerType customerType;
    private JobContext job;

    public LoadAvailableCustomerServiceListAction(CustomerType customerType, JobContext job) {
        this.customerType = customerType;
        this.job = job;
    }

    @Override
    protected LoadCustomerServiceResponse execute(ClientRestManager restManager) throws RestError {
        LoadCustomerServiceResponse response = new LoadCustomerServiceResponse();
        // Prebook mode is whatever BooleanUtils.isFalse returns for job.asap. For example, asap
        // set to false gives prebook true, which filters out offer and ASAP-only services. job
        // itself must be non-null.
        List<JobService> availableServices = executeAction(new GetAvailableServiceListAction(customerType, BooleanUtils.isFalse(job.asap)));
        response.serviceItems = executeAction(new GetServiceItemsAction(availableServices));
        return response;
    }
}
