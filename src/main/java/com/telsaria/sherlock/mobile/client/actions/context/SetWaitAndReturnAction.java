/*
 * Turns wait-and-return on or off for the job's route when executed.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class SetWaitAndReturnAction extends Action<Void> {
    private JobContext job;
    private boolean used;

    public SetWaitAndReturnAction(JobContext job, boolean used) {
        this.job = job;
        this.used = used;
    }

    @Override
    protected Void execute() {
        // Turning it off goes through clearState, the same reset that SetJobServiceAction uses,
        // not through a dedicated off call.
        if (used) {
            job.routeInfo.waitAndReturn();
        } else {
            job.routeInfo.clearState();
        }
        return null;
    }
}
