/*
 * Replaces the job's reference list with a copy of the given references when executed.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;

import java.util.ArrayList;
import java.util.List;

public class SetJobReferenceAction extends Action<Void> {
    private JobContext job;
    private List<Reference> references;

    public SetJobReferenceAction(JobContext job, List<Reference> references) {
        this.job = job;
        this.references = references;
    }

    @Override
    protected Void execute() {
        // A fresh list is built on every run, so the job does not hold the caller's list object. A
        // null or empty input leaves the job with an empty list rather than null.
        job.references = new ArrayList<Reference>();
        if (ArrayUtils.isNotEmpty(references)) {
            job.references.addAll(references);
        }
        return null;
    }
}
