/*
 * Progress of a job offer: its state, when it was confirmed and the driver attached, plus a
 * private delay value.
 */
package com.telsaria.sherlock.mobile.client.dto.offer;

import com.telsaria.sherlock.mobile.client.dto.enums.JobOfferState;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;

import java.util.Date;

public class JobOfferStatusDto {

    public JobOfferState state;
    public Date confirmationDate;

    private Integer delay;

    public Driver driver;
}
