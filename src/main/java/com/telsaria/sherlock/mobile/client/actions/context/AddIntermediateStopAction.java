/*
 * Inserts an extra stop into the job's route just before its final stop.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class AddIntermediateStopAction extends Action<Void> {

    private JobContext job;
    private Stop stop;

    public AddIntermediateStopAction(JobContext job, Stop stop) {
        this.job = job;
        this.stop = stop;
    }

    @Override
    protected Void execute() {
        // Index size-1 keeps the last stop last: [A, B] becomes [A, new, B]; an empty list gives
        // index -1, so at least one stop must exist.
        job.stops.add(job.stops.size() - 1, stop);
        return null;
    }
}
