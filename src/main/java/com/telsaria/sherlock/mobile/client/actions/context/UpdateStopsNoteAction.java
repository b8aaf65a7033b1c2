/*
 * Copies notes from favourite addresses onto their stops in the job context. A null or empty stop
 * list leaves every stop untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class UpdateStopsNoteAction extends Action<Void> {
    private JobContext jobContext;

    public UpdateStopsNoteAction(JobContext jobContext) {
        this.jobContext = jobContext;
    }

    @Override
    protected Void execute() {
        if (ArrayUtils.isNotEmpty(jobContext.stops)) {
            for (Stop stop : jobContext.stops) {
                // Only stops whose address is a FavouriteAddress with a non-blank note are
                // changed. Other stops keep their notes, so a blank note never overwrites an
                // existing one.
                if (stop.address instanceof FavouriteAddress
                        && StringUtils.isNotBlank(((FavouriteAddress) stop.address).note)) {
                    stop.notes = stop.address.note;
                }
            }
        }
        return null;
    }
}
