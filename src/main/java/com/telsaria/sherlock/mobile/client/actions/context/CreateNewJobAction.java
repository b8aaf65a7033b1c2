/*
 * Builds a JobContext for a new booking from the given stops plus an optional service and date.
 * The context comes from the injected factory, which must be set before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateNewJobAction extends Action<JobContext> {

    @Inject
    protected JobContextMetaFactory jobContextMetaFactory;

    private List<Stop> stops;
    private JobService service;
    private Date jobDate;

    public CreateNewJobAction(List<Stop> stops) {
        this.stops = stops;
    }

    public CreateNewJobAction(List<Stop> stops, JobService service) {
        this(stops);
        this.service = service;
    }

    public CreateNewJobAction(List<Stop> stops, JobService service, Date jobDate) {
        this(stops, service);
        this.jobDate = jobDate;
    }

    @Override
    protected JobContext execute() {
        JobContext job = jobContextMetaFactory.getJobContext();
        // The new ArrayList means later adds and removes on job.stops do not change the caller's
        // list, and changes to the caller's list do not reach the job.
        job.stops = new ArrayList<>(stops);
        job.service = service;
        executeAction(new UpdateJobDateAction(job));
        // This runs after UpdateJobDateAction, so an explicit date overrides whatever that action
        // set. A null date leaves the date and asap as that action left them.
        if (jobDate != null) {
            job.asap = false;
            job.date = jobDate;
        }
        return job;
    }
}
