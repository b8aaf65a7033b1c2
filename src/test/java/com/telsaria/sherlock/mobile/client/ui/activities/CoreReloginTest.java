/*
 * Checks how the app recovers when the booking server drops every session. A favourites call made
 * after the sessions expire must log in again from the stored profile and succeed. When the stored
 * password is refused, the call must fail and the profile must be logged out. Each test first
 * reaches a logged-in state through the account steps, then expires sessions and runs the call,
 * then checks the encrypted preferences, the retail login check and the main screen.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreReloginTest {

    /**
     * The same encrypted store the app keeps its log-in token and profile password in, read under
     * LOGGED_IN_RETAIL and written under INDIVIDUAL_PROFILE_PASSWORD by the tests.
     */
    private static SharedPreferences encrypted() {
        return new EncryptedSharedPreferencesProvider().getPrefs();
    }

    /** An app call, run off the main thread as the app runs it, once the server has forgotten every log-in. */
    private static RestActionResult<?> callAfterSessionsExpired() {
        // Expiring first means the action reaches the server with a token it no longer knows, so
        // the relogin path is the one exercised.
        BookingServer.expireSessions();
        return BookingTestSupport.execute(new LoadAllFavouriteAddressListAction(CustomerType.RETAIL));
    }

    /** The expired session is answered INVALID_RETAIL_REQUEST: the app logs in again with the stored profile and repeats the call, which succeeds. */
    @Test
    public void expiredSessionLogsInAgainAndRetries() {
        Activity code = registerUpToCode(start(), "71800001");
        typeCode(code, "96171800001");
        until(code::isFinishing);
        // The token is read before expiry, so the last assertion can show that a new log-in stored
        // a different one.
        String token = encrypted().getString("LOGGED_IN_RETAIL", null);
        RestActionResult<?> result = callAfterSessionsExpired();
        assertEquals(ResponseStatus.OK, ((BaseResponse) result.value).status);
        assertNotEquals(token, encrypted().getString("LOGGED_IN_RETAIL", null));
    }

    /** The stored password is refused too: the call gets no answer, the individual profile is logged out and the main screen says why. */
    @Test
    public void refusedReloginLogsOut() {
        Activity main = acceptedMain("71800002");
        // commit writes synchronously, so the wrong password is in place before the call below
        // triggers the relogin.
        encrypted().edit().putString("INDIVIDUAL_PROFILE_PASSWORD", "wrong").commit();
        assertNull(callAfterSessionsExpired().value);
        assertFalse(ProfileUtils.checkRetailLogin());
        String onHold = main.getString(R.string.mainActivity_accountOnHoldMessage);
        // The dialog may be started after the call returns, so the main screen's started
        // activities are polled until one carries the on-hold text as its dialog message.
        until(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && onHold.equals(i.getStringExtra("DIALOG_MESSAGE"));
        });
    }
}
