/*
 * Calls the referral-code REST service's check endpoint with C.MOCK_OBJECT as its argument. The
 * action takes no input and returns the base response as received.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class CheckReferralCodeAction extends ClientRestAction<BaseResponse> {

	@Override
	protected BaseResponse execute(ClientRestManager rest) throws RestError {
		return rest.getService(ReferralCodeRestService.class).checkReferralCode(C.MOCK_OBJECT);
	}
}
