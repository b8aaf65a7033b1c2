/*
 * Response holding two Dates, nearestEarlier and nearestLater, beside the BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;

public class PrebookLimitResponse extends BaseResponse {
    public Date nearestEarlier;
    public Date nearestLater;
}
