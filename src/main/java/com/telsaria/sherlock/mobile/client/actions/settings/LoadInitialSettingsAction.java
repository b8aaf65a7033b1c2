/*
 * Fetches the initial settings from the settings REST service and writes the given phone onto the
 * response before returning it. A null or empty phone fails the state check, which throws
 * IllegalStateException before any request is sent.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;

public class LoadInitialSettingsAction extends SecurityRestAction<InitialSettingsResponse> {

    private String phone;

    public LoadInitialSettingsAction(String phone) {
        this.phone = phone;
    }

    @Override
    protected InitialSettingsResponse execute(RestManager restMgr) throws RestError {
        Preconditions.checkState(StringUtils.isNotEmpty(phone));

        final InitialSettingsResponse initialSettingsResponse = restMgr.getService(SettingRestService.class)
                .getInitialSettings(C.MOCK_OBJECT);

        // The request sends only C.MOCK_OBJECT, so this is how the caller gets the phone back
        // alongside the settings.
        initialSettingsResponse.phone = phone;

        return initialSettingsResponse;
    }
}
