/*
 * Applies an invitation (referral) code through the referral-code REST service and returns the
 * server's response with the submitted code recorded on it. The code is stored at construction and
 * checked only when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;

public class ApplyInvitationCodeAction extends ClientRestAction<ReferralCodeResponse> {

	private String code;

	public ApplyInvitationCodeAction(String code) {
		this.code = code;
	}

	@Override
	protected ReferralCodeResponse execute(ClientRestManager rest) throws RestError {
		// checkState throws IllegalStateException when StringUtils.isNotEmpty rejects the code,
		// before any request is sent.
		Preconditions.checkState(StringUtils.isNotEmpty(code));
		ReferralCodeRequest request = new ReferralCodeRequest();
		request.referralCode = code;

		ReferralCodeResponse response = rest.getService(ReferralCodeRestService.class).applyReferralCode(request);
		// Writes the submitted code onto the response, so the result carries the code that was
		// sent whatever the server put in that field.
		response.referralCode = code;
		return response;
	}
}
