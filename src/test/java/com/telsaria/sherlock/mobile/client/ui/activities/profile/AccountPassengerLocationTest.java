/*
 * Opens the account screen from the drawer, for a user the server allows drivers to see, and
 * checks that the passenger-location row shows, starts on and turns off with one tap. Turning it
 * off must be stored in the default shared preferences, which the test reads back.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountPassengerLocationTest {

    /** Drawer → account: the server lets drivers see the passenger, so the row shows, on; a tap turns it off for the booking screens. */
    @Test
    public void turnsShowingMyLocationOff() {
        Activity main = acceptedMain("71600011");
        idle(600);
        main.findViewById(R.id.navigationMenuFragment_profileLayout).performClick();
        Activity account = nextWhenStarted(main);
        TextView state = account.findViewById(R.id.accountInfoActivity_showPassengerLocationDesc);
        assertTrue(account.findViewById(R.id.accountInfoActivity_showPassengerLocationLayout).isShown());
        // The row starts on because the server's setting allows drivers to see the passenger.
        assertEquals(account.getString(R.string.accountInfoActivity_settingOn), state.getText().toString());
        idle(600);
        account.findViewById(R.id.accountInfoActivity_showPassengerLocationLayout).performClick();
        // The text is read right after the click without idling, so the screen must update the row
        // during the click itself.
        assertEquals(account.getString(R.string.accountInfoActivity_settingOff), state.getText().toString());
        // The default passed is true, so this passes only if the screen stored false explicitly; a
        // missing key would fail.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(account).getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true));
    }
}
