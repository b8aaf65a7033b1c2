/*
 * Asks the server to record acceptance of the policy agreement. It fetches
 * PolicyAcceptanceRestService from the supplied RestManager, calls acceptPolicyAgreement with
 * C.MOCK_OBJECT as the only argument, and returns the server's BaseResponse unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.policy;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.PolicyAcceptanceRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class AcceptAgreementPolicyAction extends SecurityRestAction<BaseResponse> {

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        return restManager.getService(PolicyAcceptanceRestService.class).acceptPolicyAgreement(C.MOCK_OBJECT);
    }
}
