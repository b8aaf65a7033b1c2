/*
 * Fills in missing origin coordinates on each stop of the job. An address's latitude and longitude
 * seed its fromLatitude and fromLongitude, and those values then seed the stop's own fromLatitude
 * and fromLongitude.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class UpdateStopCoordinatesAction extends Action<Void> {
    private JobContext jobContext;

    public UpdateStopCoordinatesAction(JobContext jobContext) {
        this.jobContext = jobContext;
    }

    @Override
    protected Void execute() {
        // A null or empty stop list is skipped; each stop's address must be non-null.
        if (ArrayUtils.isNotEmpty(jobContext.stops)) {
            for (Stop stop : jobContext.stops) {
                // An existing from value is never overwritten; only null fields are filled.
                if (stop.address.latitude != null && stop.address.fromLatitude == null) {
                    stop.address.fromLatitude = stop.address.latitude;
                }
                if (stop.address.longitude != null && stop.address.fromLongitude == null) {
                    stop.address.fromLongitude = stop.address.longitude;
                }

                // This runs after the address step, so a value copied there reaches the stop in
                // the same pass. For example, latitude 51.5 with both from fields null ends with
                // 51.5 in both.
                if (stop.address.fromLatitude != null && stop.fromLatitude == null) {
                    stop.fromLatitude = stop.address.fromLatitude;
                }
                if (stop.address.fromLongitude != null && stop.fromLongitude == null) {
                    stop.fromLongitude = stop.address.fromLongitude;
                }
            }
        }
        return null;
    }
}
