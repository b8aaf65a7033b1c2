/*
 * Sets the job's payment type to the given one, logging its code when the action is built.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

public class AddPaymentTypeAction extends Action<Void> {

    //region System Services
    protected Logger logger;
    //endregion

    private JobContext job;
    private PaymentType paymentType;

    public AddPaymentTypeAction(JobContext job, PaymentType paymentType) {
        // Logs the text null instead of dereferencing a missing payment type.
        logger.i("AddPaymentTypeAction: " + (paymentType != null ? paymentType.code : "null"));
        this.job = job;
        this.paymentType = paymentType;
    }

    @Override
    protected Void execute() {
        // Replaces any earlier payment type; null is stored as given.
        job.paymentTypePojo = paymentType;
        return null;
    }
}
