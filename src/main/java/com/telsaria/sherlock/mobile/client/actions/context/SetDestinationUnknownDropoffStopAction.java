/*
 * Puts a placeholder drop-off stop into a job whose destination is unknown. The route info is
 * first switched to its destination-unknown state. A Stop is then built around an Address whose
 * caption is a localized string read through the injected Context. The stop either replaces the
 * entry at a given position or is appended to the stop list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

public class SetDestinationUnknownDropoffStopAction extends Action<Void> {

    /**
     * Must be injected before execute runs, because execute reads the caption string through it.
     */
    @Inject
    protected Context context;

    private JobContext job;
    private Integer editStopPosition;

    public SetDestinationUnknownDropoffStopAction(JobContext job, Integer editStopPosition) {
        this.job = job;
        this.editStopPosition = editStopPosition;
    }

    @Override
    protected Void execute() {
        job.routeInfo.destinationUnknown();

        Address address = new Address();
        address.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);

        Stop stop = new Stop(address);

        // With editStopPosition 2, the stop at index 2 is removed and the new one is inserted at
        // index 2, so the list length stays the same; a null position appends instead.
        if (editStopPosition != null) {
            // Calling intValue() selects List.remove(int); passing the Integer would call
            // remove(Object) and search for an equal element instead.
            job.stops.remove(editStopPosition.intValue());
            job.stops.add(editStopPosition.intValue(), stop);
        } else {
            job.stops.add(stop);
        }
        return null;
    }

}
