/*
 * Removes a passenger from the job and lowers the passenger count by one, as long as the count
 * stays at least one.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

public class RemovePassengerAction extends Action<Void> {
    private JobContext job;
    private Contact contact;

    public RemovePassengerAction(JobContext job, Contact contact) {
        this.job = job;
        this.contact = contact;
    }

    @Override
    protected Void execute() {
        // Removes the first element equal to contact. If nothing matches, the list is unchanged,
        // but the count is still decremented when it is above one.
        job.passengers.remove(contact);
        if (job.numberOfPassengers > 1)
            job.numberOfPassengers--;
        return null;
    }
}
