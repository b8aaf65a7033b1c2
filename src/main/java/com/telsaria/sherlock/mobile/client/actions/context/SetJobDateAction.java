/*
 * Writes a pickup time onto the job context. The date, the asap flag and a delay are captured at
 * construction and copied into the job on execute.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;

import java.util.Date;

public class SetJobDateAction extends Action<Void> {
    private JobContext job;
    private boolean asap;
    private Date date;
    private int delay;

    public SetJobDateAction(JobContext job, boolean asap, Date date, Integer delay) {
        this.job = job;
        this.asap = asap;
        this.date = date;
        // A null delay becomes 0 so that the primitive field can hold it; for example, a null
        // pickupTimeDelay sets job.delay to 0.
        this.delay = (delay != null ? delay : 0);
    }

    /**
     * Maps arrived to asap, arrivalTime to date and pickupTimeDelay to delay; arrivalDetails must
     * not be null.
     */
    public SetJobDateAction(JobContext job, ArrivalDetails arrivalDetails) {
        this(job, arrivalDetails.arrived, arrivalDetails.arrivalTime, arrivalDetails.pickupTimeDelay);
    }

    @Override
    protected Void execute() {
        job.date = date;
        job.asap = asap;
        job.delay = delay;
        return null;
    }
}
