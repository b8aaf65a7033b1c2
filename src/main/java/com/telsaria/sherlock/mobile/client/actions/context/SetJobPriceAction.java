/*
 * Copies two prices onto the job context when executed, the second one into extPrice. Both are
 * captured at construction, and a null argument clears the matching job field.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

public class SetJobPriceAction extends Action<Void> {
    private JobContext job;
    private Price price;
    private Price exPrice;

    public SetJobPriceAction(JobContext job, Price price, Price exPrice) {
        this.job = job;
        this.price = price;
        this.exPrice = exPrice;
    }

    @Override
    protected Void execute() {
        job.price = price;
        job.extPrice = exPrice;
        return null;
    }
}
