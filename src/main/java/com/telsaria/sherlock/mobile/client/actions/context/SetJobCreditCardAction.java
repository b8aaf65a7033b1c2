/*
 * Stores a chosen credit card on the job context when executed. The card is captured at
 * construction and written as is, so passing null clears any card already on the job.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;

public class SetJobCreditCardAction extends Action<Void> {
    private JobContext job;
    private CreditCardDto creditCard;

    public SetJobCreditCardAction(JobContext job, CreditCardDto creditCard) {
        this.job = job;
        this.creditCard = creditCard;
    }

    @Override
    protected Void execute() {
        job.creditCard = creditCard;
        return null;
    }
}
