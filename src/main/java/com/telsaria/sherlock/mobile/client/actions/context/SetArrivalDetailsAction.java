/*
 * Attaches arrival details to the stop at a given index in the job's stop list. The existing Stop
 * object is changed in place rather than replaced in the list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class SetArrivalDetailsAction extends Action<Void> {
    private JobContext job;
    private ArrivalDetails arrivalDetails;
    private int stopIndex;

    public SetArrivalDetailsAction(JobContext job, ArrivalDetails arrivalDetails, int stopIndex) {
        this.job = job;
        this.arrivalDetails = arrivalDetails;
        this.stopIndex = stopIndex;
    }

    @Override
    protected Void execute() {
            List<Stop> stops = job.stops;
            // stopIndex must be within 0..size-1; otherwise get throws and nothing is set.
            Stop stop = stops.get(stopIndex);
            stop.arrivalDetails = arrivalDetails;
        return null;
    }
}
