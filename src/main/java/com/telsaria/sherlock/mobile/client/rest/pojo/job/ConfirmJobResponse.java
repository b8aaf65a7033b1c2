/*
 * Response returning a job's number, date and UUID, a delay, two Price values and redirect
 * details.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;
import java.util.UUID;

public class ConfirmJobResponse extends BaseResponse {
    public String number;
    public Date date;
    public UUID jobId;
    /**
     * A boxed Integer, so null stays distinct from a zero delay.
     */
    public Integer delay;
    public Price price;
    public Price extPrice;
    public RedirectDto redirectInfo;
}
