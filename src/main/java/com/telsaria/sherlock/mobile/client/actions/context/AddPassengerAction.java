/*
 * Adds a contact to the job's passengers unless already present and keeps the passenger count at
 * least the number of listed passengers.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

public class AddPassengerAction extends Action<Void>
{
    //region Fields
    private JobContext job;
    private Contact    passenger;
    //endregion
    
    //region Creation
    public AddPassengerAction(JobContext job, Contact passenger)
    {
        this.job       = job;
        this.passenger = passenger;
    }
    //endregion
    
    //region Action Methods
    @Override
    protected Void execute()
    {
        // Uses the list's contains, so a passenger equal to one already listed changes nothing,
        // not even the count.
        if (!job.passengers.contains(passenger))
        {
            job.passengers.add(passenger);
            // With n the old count and s the new list size: n=3, s=1 gives 4; n=2, s=2 gives 3;
            // n=2, s=3 gives 3; n=1, s=1 stays 1, so adding the first passenger to a count of 1
            // does not raise it.
            job.numberOfPassengers = (job.passengers.size() <= job.numberOfPassengers
                    && (job.passengers.size() != job.numberOfPassengers || job.numberOfPassengers != 1)) ?
                    job.numberOfPassengers + 1 : job.passengers.size();
        }
        return null;
    }
    //endregion
}
