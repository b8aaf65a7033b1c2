/*
 * Asks the referral-code REST service for the user's referral code, sending C.MOCK_OBJECT as the
 * argument because the action has no input of its own, and returns the response unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;

public class LoadReferralCodeAction extends ClientRestAction<LoadReferralCodeResponse> {

	@Override
	protected LoadReferralCodeResponse execute(ClientRestManager rest) throws RestError {
		return rest.getService(ReferralCodeRestService.class).loadReferralCode(C.MOCK_OBJECT);
	}
}
