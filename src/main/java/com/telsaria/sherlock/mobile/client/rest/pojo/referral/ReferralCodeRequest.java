/*
 * Request body with one referral code string; it extends no base class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

public class ReferralCodeRequest {

    public String referralCode;
}
