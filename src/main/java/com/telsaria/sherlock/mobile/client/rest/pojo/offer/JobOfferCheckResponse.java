/*
 * Extends BaseResponse with a JobService entity, a JobOfferStatusDto and an offerId UUID. All
 * three are public fields that stay null until assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.dto.offer.JobOfferStatusDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class JobOfferCheckResponse extends BaseResponse {
    public JobService offerService;
    public JobOfferStatusDto offerStatus;
    public UUID offerId;
}
