/*
 * Replaces the stop at a given position in the job's stop list. When the edit comes from a
 * drop-off search, it also clears route state flagged as destination-unknown or as-directed.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class EditStopAction extends Action<Void> {
    private JobContext job;
    private int editStopPosition;
    private Stop newStop;
    private AddressSearchType addressSearchType;

    public EditStopAction(JobContext job, int editStopPosition, Stop newStop, AddressSearchType addressSearchType) {
        this.job = job;
        this.editStopPosition = editStopPosition;
        this.newStop = newStop;
        this.addressSearchType = addressSearchType;
    }

    @Override
    protected Void execute() {
            List<Stop> stops = job.stops;
            // Route state is cleared only for a DROPOFF edit on a route with either flag set.
            // Other search types, and routes with neither flag, keep their route state. Clearing
            // happens before the list is touched.
            if (addressSearchType == AddressSearchType.DROPOFF &&
                    (job.routeInfo.destinationUnknown || job.routeInfo.asDirected)
                    ) {
                job.routeInfo.clearState();
            }
            stops.remove(editStopPosition);
            stops.add(editStopPosition, newStop);
        return null;
    }
}
