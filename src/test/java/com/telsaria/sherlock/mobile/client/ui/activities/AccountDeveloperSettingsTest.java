/*
 * Drives the developer settings screen from the welcome logo's long press. It changes the server
 * URI and checks the summary and the hand-set flag. It picks the city welcome mode and checks the
 * next welcome screen shows the city fragment. Last, it opens the map screenshot screen.
 * Preference changes go straight through their listeners, not through dialogs, so the test covers
 * the listeners' effects.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.base.MapScreenshotActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDeveloperSettingsTest {

    /** A long press on the welcome logo opens the developer settings; a new server URL is taken as set by hand;
     * the city background chosen shows on the next welcome screen; the map screenshot screen opens. */
    @Test
    @SuppressWarnings("deprecation")
    public void changesTheDeveloperSettings() {
        Activity welcome = start();
        assertTrue(welcome.findViewById(R.id.welcomeActivity_logoImageView).performLongClick());
        PreferenceActivity settings = (PreferenceActivity) next(welcome);
        Preference serverUri = settings.findPreference(settings.getString(R.string.pref_server_uri_key));
        // The value stored in preferences is expected to be what the summary shows before any
        // change.
        String current = PreferenceManager.getDefaultSharedPreferences(settings).getString(settings.getString(R.string.pref_server_uri_key), null);
        assertEquals(current, serverUri.getSummary());
        // Calling the listener directly acts like a confirmed edit without the dialog.
        serverUri.getOnPreferenceChangeListener().onPreferenceChange(serverUri, "http://127.0.0.1:9/");
        // Lets the work the listener posted run before the summary is read.
        idle(0);
        assertEquals("http://127.0.0.1:9/", serverUri.getSummary());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("MANUAL_SERVER_URI_SET", false));

        ListPreference mode = (ListPreference) settings.findPreference(settings.getString(R.string.pref_welcome_screen_mode_key));
        // The value is stored only when the listener accepts it, as a preference does when its
        // listener returns true.
        if (mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "1")) mode.setValue("1");
        assertEquals("City", mode.getSummary());
        // start() begins a new splash-to-welcome run, so the welcome fragment reflects the mode
        // just saved.
        assertTrue(((FragmentActivity) start()).getSupportFragmentManager().findFragmentById(R.id.welcome_fragment) instanceof WelcomeCityFragment);

        Preference screenshot = settings.findPreference(settings.getString(R.string.pref_map_screenshot_screen_key));
        screenshot.getOnPreferenceClickListener().onPreferenceClick(screenshot);
        // next(settings) builds the screen the preference click started.
        assertTrue(next(settings) instanceof MapScreenshotActivity);
    }
}
