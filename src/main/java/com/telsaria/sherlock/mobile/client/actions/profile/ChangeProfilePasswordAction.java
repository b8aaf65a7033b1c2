/*
 * Changes the profile password on the server and, once the server confirms, keeps the new value in
 * encrypted preferences. The preference fields are filled from outside by
 * ChangeProfilePasswordAction_Metacode before execute runs. The password is checked locally before
 * any request is made.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePasswordRequest;

public class ChangeProfilePasswordAction extends SecurityRestAction<BaseResponse> {

    protected SharedPreferences prefs;

    /**
     * Provides the encrypted store written after a successful change; it must be injected before
     * execute runs, or that write fails.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    private String password;

    public ChangeProfilePasswordAction(String password) {
        this.password = password;
    }

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        // Throws IllegalStateException before any network call unless StringUtils.isNotEmpty
        // accepts the password.
        Preconditions.checkState(StringUtils.isNotEmpty(password));

        ChangePasswordRequest request = new ChangePasswordRequest();
        request.password = password;

        BaseResponse response = restManager.getService(ProfileRestService.class).changeProfilePassword(request);

        // Stores the password only when the status is OK, so a rejected change leaves the
        // previously stored value in place.
        if (response.status == ResponseStatus.OK) {
            SharedPreferences.Editor editor = encryptedPrefsProvider.getPrefs().edit();
            editor.putString("INDIVIDUAL_PROFILE_PASSWORD", password);
            // apply() writes the change asynchronously and does not report failure, so the method
            // returns without waiting for the write.
            editor.apply();
        }

        return response;
    }
}
