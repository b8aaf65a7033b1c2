/*
 * Extends BaseResponse with a JobService entity and an offer UUID, both in public fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class JobOfferResponse extends BaseResponse {

    public JobService service;
    public UUID offerId;
}
