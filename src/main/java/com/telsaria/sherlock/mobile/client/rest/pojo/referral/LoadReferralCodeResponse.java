/*
 * Response wrapping a single referral code object on top of the shared base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadReferralCodeResponse extends BaseResponse {

    public ReferralCodeDto referralCode;

}
