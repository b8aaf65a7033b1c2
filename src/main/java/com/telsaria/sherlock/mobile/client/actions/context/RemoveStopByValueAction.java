/*
 * Removes a stop from the job by equality. When that stop is the last one in the list, it also
 * clears route state flagged as destination-unknown or as-directed.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class RemoveStopByValueAction extends Action<Void> {
    private JobContext job;
    private Stop stop;

    public RemoveStopByValueAction(JobContext job, Stop stop) {
        this.job = job;
        this.stop = stop;
    }

    @Override
    protected Void execute() {
        List<Stop> stops = job.stops;
        // This is checked before removal, while indexOf still shows whether the stop is the final
        // one. Removing first would shift the indexes and the check would no longer hold.
        if ((job.routeInfo.destinationUnknown ||
                job.routeInfo.asDirected) &&
                stops.indexOf(stop) == stops.size() - 1) {
            job.routeInfo.clearState();
        }
        stops.remove(stop);
        return null;
    }
}
