/*
 * Creates a job whose destination is unknown. It builds the base job through CreateNewJobAction,
 * marks its route info, and appends a final stop whose address carries only the destinationUnknown
 * string as caption. The three-argument constructor adds a date that turns the job from ASAP into
 * scheduled. context must already be injected, which CreateDestinationUnknownJobAction_Metacode
 * does.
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

public class CreateDestinationUnknownJobAction extends Action<JobContext> {

    //region Fields
    protected Context context;

    private List<Stop> stops;
    private JobService service;
    private Date date;
    //endregion

    //region Creation
    public CreateDestinationUnknownJobAction(List<Stop> stops, JobService service) {
        this.stops = stops;
        this.service = service;
    }
    public CreateDestinationUnknownJobAction(List<Stop> stops, Date date, JobService service) {
        this(stops, service);
        this.date = date;
    }
    //endregion

    //region Action Methods
    @Override
    protected JobContext execute() {
        JobContext job = executeAction(new CreateNewJobAction(stops, service));
        job.routeInfo.destinationUnknown();

        Address destination = new Address();
        destination.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);

        Stop destinationStop = new Stop(destination);
        // Appended after CreateNewJobAction's stops, so this placeholder becomes the last stop.
        job.stops.add(destinationStop);

        // A null date leaves asap and date as CreateNewJobAction produced them.
        if (date != null) {
            job.asap = false;
            job.date = date;
        }

        return job;
    }
    //endregion
}
