/*
 * Turns a list of job services into display items, one per service and in the same order. Each
 * item takes its file name and background flag from the file descriptor stored for the service's
 * server entity id. A null or empty input yields an empty list, never null.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.ArrayList;
import java.util.List;

public class GetServiceItemsAction extends Action<List<ServiceItem>> {
    private List<JobService> jobServices;

    public GetServiceItemsAction(List<JobService> jobServices) {
        this.jobServices = jobServices;
    }

    @Override
    protected List<ServiceItem> execute() {
        List<ServiceItem> items = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(jobServices)) {
            for (JobService jobService : jobServices) {
                ServiceItem serviceItem = new ServiceItem();
                serviceItem.service = jobService;

                // set default values
                serviceItem.showCustomBackground = true;

                // There is one descriptor lookup per service. With no descriptor, the item has no
                // filename and keeps showCustomBackground at true.
                FileDescriptor descriptor = executeAction(new GetFileDescriptorByEntityIdAction(jobService.serverEntityId));
                if (descriptor != null) {
                    serviceItem.filename = descriptor.fileName;
                    // Override the default only when the descriptor provides a value
                    if (descriptor.showCustomBackground != null){
                        serviceItem.showCustomBackground = descriptor.showCustomBackground;
                    }
                }
                items.add(serviceItem);
            }
        }
        return items;
    }
}
