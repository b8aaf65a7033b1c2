/*
 * Sends a changed profile name and email to the server. When the server answers OK, it stores the
 * same two values in the encrypted preferences so the local copies match. The profile is built
 * once in the constructor and reused on every execute. The encrypted provider must be injected
 * beforehand.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangeProfileRequest;

public class SaveProfileDetailsAction extends SecurityRestAction<BaseResponse> {

    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    private ProfileDto profile;

    public SaveProfileDetailsAction(String name, String email) {
        // Only the name and email are filled; the third profile field is passed as null.
        this.profile = new ProfileDto(name, email, null);
    }

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        Preconditions.checkNotNull(profile);
        ChangeProfileRequest request = new ChangeProfileRequest();
        request.profile = profile;
        BaseResponse response = rest.getService(ProfileRestService.class).saveProfileDetails(request);
        // On any other status the local name and email are left as they were, and the response is
        // still returned to the caller.
        if (response.status == ResponseStatus.OK) {
            SharedPreferences.Editor editor = encryptedPrefsProvider.getPrefs().edit();
            editor.putString("INDIVIDUAL_PROFILE_NAME", profile.name);
            editor.putString("INDIVIDUAL_PROFILE_EMAIL", profile.email);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
        return response;
    }
}
