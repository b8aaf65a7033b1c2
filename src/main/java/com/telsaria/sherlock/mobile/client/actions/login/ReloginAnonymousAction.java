/*
 * Re-runs an anonymous login when the default SharedPreferences hold the LOGGED_IN_ANONYMOUS key,
 * and turns the outcome into a ReloginResponse. Network errors from the nested
 * LoginAnonymousAction are rethrown. Any other failure marks the result as an ANONYMOUS problem.
 * The prefs field must be filled by injection before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import org.brooth.jeta.inject.Inject;

public class ReloginAnonymousAction extends ReloginAction {

    @Inject
    protected SharedPreferences prefs;

    @Override
    protected ReloginResponse execute(RestManager restManager) throws RestError {
        // Returning null instead of a ReloginResponse means no anonymous session was recorded, so
        // no request is made.
        if (!prefs.contains("LOGGED_IN_ANONYMOUS")) return null;

        RestActionResult<BaseResponse> loginResult = executeAction(new LoginAnonymousAction());
        if (loginResult.networkError != null) throw loginResult.networkError;

        // A missing body counts as a problem even when the call succeeded; the error message is
        // copied only when a body exists.
        hasProblems = !loginResult.isSuccessful() || loginResult.value == null || loginResult.value.status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.ANONYMOUS;
            if (loginResult.value != null) errorMessage = loginResult.value.errorMessage;
        }

        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }

}
