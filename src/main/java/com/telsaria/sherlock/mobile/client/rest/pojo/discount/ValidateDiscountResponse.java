/*
 * Response carrying two DiscountInfoDto values, discount and extDiscount, alongside the inherited
 * BaseResponse fields; either stays null unless assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.dto.discount.DiscountInfoDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ValidateDiscountResponse extends BaseResponse {
    public DiscountInfoDto discount;
    public DiscountInfoDto extDiscount;
}
