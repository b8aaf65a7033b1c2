/*
 * Turns a drop-off into an as-directed stop for a given number of minutes. It records the duration
 * in route info and builds a stop whose address caption is a localized duration text. It then
 * either replaces the stop at editStopPosition or, when no position is given, appends the new
 * stop.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

public class SetAsDirectedDropoffStopAction extends Action<Void> {

    @Inject
    protected Context context;

    private JobContext job;
    private Integer editStopPosition;
    private int minute;

    public SetAsDirectedDropoffStopAction(JobContext job, Integer editStopPosition, int minute) {
        this.job = job;
        this.editStopPosition = editStopPosition;
        this.minute = minute;
    }

    @Override
    protected Void execute() {
            job.routeInfo.asDirected(minute);
            Address address = new Address();
            // Up to 59 minutes use the minute-only text. Longer spans are split into hours and
            // remaining minutes; for example, 135 gives 2 and 15.
            if (minute <= 59)
                address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected, minute);
            else
                address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour, minute / 60, minute % 60);
            Stop asDirectedStop = new Stop(address);
            if (editStopPosition != null) {
                // intValue() selects remove(int), which removes by index. Passing the Integer
                // itself would call remove(Object) and look for an equal element instead.
                job.stops.remove(editStopPosition.intValue());
                job.stops.add(editStopPosition, asDirectedStop);
            } else
                job.stops.add(asDirectedStop);
        return null;
    }
}
