/*
 * Replaces the job's special instructions with the given list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.ArrayList;
import java.util.List;

public class AddSpecialInstructionListAction extends Action<Void>{

    private JobContext job;
    private List<SpecialInstruction> specialInstructions;

    public AddSpecialInstructionListAction(JobContext job, List<SpecialInstruction> specialInstructions) {
        this.job = job;
        this.specialInstructions = specialInstructions;
    }

    @Override
    protected Void execute() {
        // Copies into a new ArrayList so later changes to the caller's list do not reach the job;
        // a null list throws NullPointerException.
        job.instructions = new ArrayList<>(specialInstructions);
        return null;
    }
}
