/*
 * Sets the service on the job context and resets the state that depends on it. Clearing the
 * service drops its instructions, and switching to a service that disallows wait-and-return ends a
 * wait-and-return route.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

public class SetJobServiceAction extends Action<Void> {
    private JobContext job;
    private JobService service;

    public SetJobServiceAction(JobContext job, JobService service) {
        this.job = job;
        this.service = service;
    }

    @Override
    protected Void execute() {
        // A null service also clears the job's instructions, but only when any are present.
        if (service == null) {
            job.service = null;
            if (ArrayUtils.isNotEmpty(job.instructions)) {
                job.instructions.clear();
            }
        } else if (!service.equals(job.service)) {
            job.service = service;
            // Clears the route state when the new service's route settings forbid wait-and-return
            // while the route currently uses it; a service with no route settings leaves the route
            // untouched.
            if (service.routeSettings != null && !service.routeSettings.waitAndReturnAvailable
                    && job.routeInfo.waitAndReturn) {
                job.routeInfo.clearState();
            }
        }
        return null;
    }
}
