/*
 * Attaches a loyalty card to the job context, overwriting any card set before; passing null
 * removes it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;

public class AddLoyaltyCardAction extends Action<Void> {

    private JobContext job;
    private LoyaltyCard loyaltyCard;

    public AddLoyaltyCardAction(JobContext job, LoyaltyCard loyaltyCard) {
        this.job = job;
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    protected Void execute() {
        // Stores the reference itself, so later edits to the card object show in the job.
        job.loyaltyCard = loyaltyCard;
        return null;
    }
}
