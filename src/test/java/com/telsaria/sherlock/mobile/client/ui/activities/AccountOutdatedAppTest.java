/*
 * Sets the server's minimum supported version above the app's own and expects the phone log-in to
 * stop at the outdated modal. The test checks the modal's tag and version text, then taps its
 * button. That button must start a VIEW intent to the store page.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import bookingserver.BookingServer;

import com.telsaria.sherlock.mobile.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountOutdatedAppTest {

    /** The server no longer supports the app's version (51.5.88): log in stops at the outdated screen, whose button opens the store. */
    @Test
    public void outdatedAppSendsToStore() {
        BookingServer.minimumAppVersion("51.6");
        // The outdated screen starts only after the server answers, hence waiting rather than
        // reading at once.
        Activity outdated = nextWhenStarted(enterPhone(start(), "71800001"));
        assertEquals("APPLICATION_OUTDATED_FRAGMENT", outdated.getIntent().getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals("Version 51.5.88", ((TextView) outdated.findViewById(R.id.applicationOutdatedModalFragment_versionTextView)).getText().toString());
        // Gives the modal's opening time to pass before the tap, as the other modal steps do.
        idle(600);
        outdated.findViewById(R.id.applicationOutdatedModalFragment_positiveButton).performClick();
        Intent store = shadowOf(outdated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telsaria.taxi.mobile.client.beirut", store.getDataString());
    }
}
