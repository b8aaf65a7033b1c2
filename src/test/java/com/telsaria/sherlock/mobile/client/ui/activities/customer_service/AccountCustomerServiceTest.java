/*
 * Walks from the drawer into the customer service screen and checks what it shows and what each of
 * its rows starts. tap moves the clock on, clicks a view and returns the intent the screen
 * started, so each row can be checked by action, data or extras without opening the target. The
 * dial intent gets a resolver registered first, and the e-mail row is checked through the chooser
 * it wraps.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountCustomerServiceTest {

    private static Intent tap(Activity a, int id) {
        // The clock is moved on before the click so the tap is not dropped; idle(0) then runs what
        // the click posted.
        idle(600);
        a.findViewById(id).performClick();
        idle(0);
        // Takes the started intent off the queue, so each tap sees only its own start; null if the
        // click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Drawer → customer service: app version, terms and privacy pages, licences; contacts: call, e-mail and web site from the server's settings. */
    @Test
    public void showsContactsLicencesTermsAndVersion() {
        Activity main = loggedInMain("71800001");
        idle(600);
        main.findViewById(R.id.navigationMenuFragment_serviceItemLayout).performClick();
        Activity service = nextWhenStarted(main);
        // The expected text is built from the same format resource with the package's version name
        // and 88, so it follows the resource's wording.
        assertEquals(service.getString(R.string.customerService_version, versionName(service), 88),
                ((TextView) service.findViewById(R.id.customerServiceActivity_appVersionTextView)).getText().toString());
        assertEquals("http://127.0.0.1/terms", tap(service, R.id.customerServiceActivity_termsAndConditionsLayout).getDataString());
        assertEquals("http://127.0.0.1/privacy", tap(service, R.id.customerServiceActivity_privacyPolicyLayout).getDataString());
        // The licence screen is only opened; the test checks that it builds and starts without
        // failing.
        open(tap(service, R.id.customerServiceActivity_licenseLayout));

        Activity contacts = open(tap(service, R.id.customerServiceActivity_contactsLayout));
        assertEquals("+442079460000", ((TextView) contacts.findViewById(R.id.customerServiceContactsActivity_phoneTextView)).getText().toString());
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+442079460000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Robolectric's package manager resolves no activity for the dial intent until one is
        // registered, so the dial row has a target.
        shadowOf(contacts.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        // filterEquals compares action, data, type, class, package and categories, ignoring
        // extras, so only the tel: URI and ACTION_DIAL are checked.
        assertTrue(dial.filterEquals(tap(contacts, R.id.customerServiceContactsActivity_phoneLayout)));
        Intent email = tap(contacts, R.id.customerServiceContactsActivity_emailLayout);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        // The chooser carries the real e-mail intent as EXTRA_INTENT, and its first recipient must
        // be the support address from the server's settings.
        assertEquals("support@example.com", ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("http://127.0.0.1/", tap(contacts, R.id.customerServiceContactsActivity_websiteLayout).getDataString());
    }

    private static String versionName(Activity a) {
        try {
            // A null versionName becomes the string "null" through String.valueOf, and replace
            // turns that into an empty string so the format gets "" and not "null".
            return String.valueOf(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName).replace("null", "");
        } catch (Exception e) {
            // The checked lookup exception is turned into a test failure so the helper can be used
            // inside assertions.
            throw new AssertionError(e);
        }
    }
}
