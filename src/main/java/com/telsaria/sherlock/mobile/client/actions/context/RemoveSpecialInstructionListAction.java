/*
 * Clears the job's special instructions by setting the field to null rather than emptying a list,
 * so any code reading job.instructions afterwards must handle null.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class RemoveSpecialInstructionListAction extends Action<Void> {

    private JobContext job;

    public RemoveSpecialInstructionListAction(JobContext job) {
        this.job = job;
    }

    @Override
    protected Void execute() {
        job.instructions = null;
        return null;
    }
}
