/*
 * Sets the job's promo code to the given one, replacing any earlier code; null clears it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;

public class AddPromoCodeAction extends Action<Void> {

    private JobContext job;
    private PromoCode promoCode;

    public AddPromoCodeAction(JobContext job, PromoCode promoCode) {
        this.job = job;
        this.promoCode = promoCode;
    }

    @Override
    protected Void execute() {
        // Stores the same PromoCode object, not a copy.
        job.promoCode = promoCode;
        return null;
    }
}
