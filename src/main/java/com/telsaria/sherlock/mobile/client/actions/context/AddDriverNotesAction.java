/*
 * Sets the job's driver notes to the given text, replacing any earlier notes; null clears them.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class AddDriverNotesAction extends Action<Void> {

    private JobContext job;
    private String notes;

    public AddDriverNotesAction(JobContext job, String notes) {
        this.job = job;
        this.notes = notes;
    }

    @Override
    protected Void execute() {
        job.notes = notes;
        return null;
    }
}
