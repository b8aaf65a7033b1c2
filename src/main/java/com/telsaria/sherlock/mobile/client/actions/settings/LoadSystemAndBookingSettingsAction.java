/*
 * Runs the system-settings load and then the booking-settings load, in that order, through
 * executeAction. The booking load is scoped to the logged-in customer types. It returns an empty
 * BaseResponse rather than either nested result.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadSystemAndBookingSettingsAction extends SecurityRestAction<BaseResponse> {

    @Override
    protected BaseResponse execute(RestManager restMgr) throws RestError {
        executeAction(new LoadSystemSettingsAction());
        executeAction(new LoadBookingSettingsAction(ProfileUtils.getLoginCustomerTypes()));

        return new BaseResponse();
    }
}
