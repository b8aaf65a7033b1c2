/*
 * Response that adds a single PromoCode value to the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ValidatePromoCodeResponse extends BaseResponse {

    public PromoCode promoCode;
}
