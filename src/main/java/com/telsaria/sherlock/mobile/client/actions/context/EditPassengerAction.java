/*
 * Replaces the passenger at a given position in the job's passenger list with a new contact. The
 * list keeps its size and the other passengers keep their order.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

import java.util.List;

public class EditPassengerAction extends Action<Void> {
    private JobContext job;
    private Contact newPassenger;
    private int editPassengerPosition;

    public EditPassengerAction(JobContext job, Contact newPassenger, int editPassengerPosition) {
        this.job = job;
        this.newPassenger = newPassenger;
        this.editPassengerPosition = editPassengerPosition;
    }

    @Override
    protected Void execute() {
            List<Contact> passengers = job.passengers;
            // Remove followed by add at the same index acts as a replace. An index outside
            // 0..size-1 throws at remove, before the list is changed.
            passengers.remove(editPassengerPosition);
            passengers.add(editPassengerPosition, newPassenger);
        return null;
    }
}
