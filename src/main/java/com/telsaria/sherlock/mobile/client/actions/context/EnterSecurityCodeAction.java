/*
 * Stores the entered card security code on the job's credit card. job.creditCard must already be
 * set, because it is dereferenced without a check.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class EnterSecurityCodeAction extends Action<Void> {
    private JobContext job;
    private String securityCode;

    public EnterSecurityCodeAction(JobContext job, String securityCode) {
        this.job = job;
        this.securityCode = securityCode;
    }

    @Override
    protected Void execute() {
        job.creditCard.securityNumber = securityCode;
        return null;
    }
}
