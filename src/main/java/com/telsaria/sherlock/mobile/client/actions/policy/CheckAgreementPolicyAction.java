/*
 * Decides whether the user still has to accept the policy agreement. The initial-settings call
 * runs first and acts as a gate: only when the server reports that an agreement is required is the
 * policy-check service called, and its answer is returned with those settings attached. In every
 * other case a locally built response marked as accepted is returned.
 */
package com.telsaria.sherlock.mobile.client.actions.policy;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.PolicyAcceptanceRestService;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;

public class CheckAgreementPolicyAction extends SecurityRestAction<PolicyAgreementResponse> {

    @Override
    protected PolicyAgreementResponse execute(RestManager restManager) throws RestError {
        // Starts from an accepted result, so a null settings response, a non-OK status or a false
        // requirePolicyAgreement flag all return "accepted" without a second request.
        PolicyAgreementResponse result = new PolicyAgreementResponse();
        result.accepted = true;

        InitialSettingsResponse initialSettingsResponse = restManager
                .getService(SettingRestService.class)
                .getInitialSettings(C.MOCK_OBJECT);
        if (initialSettingsResponse != null
                && initialSettingsResponse.status == ResponseStatus.OK
                && initialSettingsResponse.initialSettings.requirePolicyAgreement) {
            // The server's answer replaces the default entirely, so a null answer here makes the
            // whole method return null.
            result = restManager.getService(PolicyAcceptanceRestService.class).checkPolicyAgreement(C.MOCK_OBJECT);
            if (result != null) {
                // Attaches the settings that were already fetched, so callers get them without
                // requesting them again.
                result.initialSettings = initialSettingsResponse.initialSettings;
            }
        }

        return result;
    }
}
