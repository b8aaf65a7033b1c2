/*
 * Recomputes the job's pickup date by running a SetJobDateAction as a nested action.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class UpdateJobDateAction extends Action<Void> {
    private JobContext job;

    public UpdateJobDateAction(JobContext job) {
        this.job = job;
    }

    @Override
    protected Void execute() {
        // When arrival details exist, the first stop's details supply the date, asap and delay.
        // Otherwise the current date and asap flag are kept and the delay is reset to 0.
        if (job.isArrivalDetailsExist()) {
            executeAction(new SetJobDateAction(job, job.stops.get(0).arrivalDetails));
        } else {
            executeAction(new SetJobDateAction(job, job.asap, job.date, 0));
        }
        return null;
    }
}
