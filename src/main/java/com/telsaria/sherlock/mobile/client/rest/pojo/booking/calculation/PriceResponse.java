/*
 * Response carrying two Price values and two DiscountInfoDto values, each pair split into a plain
 * field and an ext field. It also holds rounding info for as-directed minutes and the JobService.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.discount.AsDirectedMinutesRoundingInfoDto;
import com.telsaria.sherlock.mobile.client.dto.discount.DiscountInfoDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PriceResponse extends BaseResponse {
    public Price price;
    public Price extPrice;
    public DiscountInfoDto discount;
    public DiscountInfoDto extDiscount;
    public AsDirectedMinutesRoundingInfoDto asDirectedMinutesRounding;

    public JobService service;
}
