/*
 * Creates a job whose route is "as directed" for a set number of minutes. execute builds the base
 * job through CreateNewJobAction and marks its route info. It then appends a destination stop
 * whose only set field is a localized caption giving the duration. A date from the second
 * constructor turns the job from ASAP into scheduled, and the caption lookup needs context,
 * injected by CreateAsDirectedJobAction_Metacode.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.Date;
import java.util.List;

public class CreateAsDirectedJobAction extends Action<JobContext> {

    //region Fields
    protected Context context;

    private List<Stop> stops;
    private int        minute;
    private JobService service;
    private Date jobDate;
    //endregion

    //region Creation
    public CreateAsDirectedJobAction(List<Stop> stops, int minute, JobService service) {
        this.stops = stops;
        this.minute = minute;
        this.service = service;
    }
    public CreateAsDirectedJobAction(List<Stop> stops, int minute, Date jobDate, JobService service) {
        this(stops, minute, service);
        this.jobDate = jobDate;
    }
    //endregion

    //region Action Methods
    @Override
    protected JobContext execute() {
        JobContext job = executeAction(new CreateNewJobAction(stops, service));

        job.routeInfo.asDirected(minute);

        Address destination = new Address();
        // For minute=135 this gives 2 hours 15 minutes and the hour caption; minute=45 uses the
        // minutes-only caption.
        int hours = minute / 60;
        int minutes = minute % 60;
        if(minute <= 59)
            destination.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected, minute);
        else
            destination.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour, hours, minutes);

        Stop destinationStop = new Stop(destination);
        // Added after the stops from CreateNewJobAction, so it becomes the last stop.
        job.stops.add(destinationStop);

        // Without a date, asap and date stay as CreateNewJobAction set them.
        if (jobDate != null) {
            job.asap = false;
            job.date = jobDate;
        }
        return job;
    }
    //endregion
}
