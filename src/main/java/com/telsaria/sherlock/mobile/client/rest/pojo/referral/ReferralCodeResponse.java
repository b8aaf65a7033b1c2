/*
 * Response carrying a referral code string and a text message.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ReferralCodeResponse extends BaseResponse{

    public String referralCode;
    public String message;
}
