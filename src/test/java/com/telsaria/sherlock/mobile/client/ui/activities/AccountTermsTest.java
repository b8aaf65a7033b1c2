/*
 * Checks that a main screen whose terms were accepted starts no other screen, neither at once nor
 * after a pause and resume.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTermsTest {

    /** A logged-in user whose terms are not accepted is shown the updated terms on the main screen; once accepted, not again. */
    @Test
    public void acceptsUpdatedTermsOnce() {
        Activity main = acceptedMain("71700001");
        assertNull(shadowOf(main).getNextStartedActivity());
        pauseAndResume(main);
        // Calls idle(32) over and over for three seconds of wall-clock time, so a prompt posted
        // late after the resume would be started before the last check.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) idle(32);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
