/*
 * Declares the Retrofit POST calls for discounts: two load loyalty cards and vouchers, and three
 * validate a voucher, a promo code or a set of discounts. Each call sends its request object as
 * the body, blocks until the reply is converted into its own response type, and throws
 * RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface DiscountRestService {

    @POST("/discount/loyaltyCards")
    LoyaltyCardsResponse loadLoyaltyCards(@Body LoyaltyCardsRequest request) throws RestNetworkError, RestServerError;

    @POST("/discount/vouchers")
    VouchersResponse loadVouchers(@Body VouchersRequest request) throws RestNetworkError, RestServerError;

    /**
     * Each validation call has its own request and response pair; none of them shares types with
     * the two loaders.
     */
    @POST("/discount/voucher/validate")
    ValidateVoucherResponse validateVoucher(@Body ValidateVoucherRequest request) throws RestNetworkError, RestServerError;

    @POST("/discount/promoCode/validate")
    ValidatePromoCodeResponse validatePromoCode(@Body ValidatePromoCodeRequest request) throws RestNetworkError, RestServerError;

    /**
     * Posts to /discount/validate, the parent path of the voucher and promo code checks, with its
     * own request and response types.
     */
    @POST("/discount/validate")
    ValidateDiscountResponse validateDiscounts(@Body ValidateDiscountRequest request) throws RestNetworkError, RestServerError;
}
