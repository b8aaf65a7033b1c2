/*
 * Confirms a job offer through the ConfirmJobAction flow. The job, customer type, asap flag and
 * date go to the parent constructor. The offer id replaces the request id through the getRequestId
 * override, and the inherited service field is set to the offered service.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.UUID;

public class ConfirmOfferAction extends ConfirmJobAction {

    private UUID offerId;

    public ConfirmOfferAction(JobContext job, UUID offerId, JobService service, CustomerType customerType,
                              boolean asap, Date date) {
        super(job, customerType, asap, date);
        this.offerId = offerId;
        this.service = service;
    }

    /**
     * The job argument is ignored; the offer id given to the constructor is always returned.
     */
    @Override
    protected UUID getRequestId(JobContext job) {
        return offerId;
    }


 }
