/*
 * Tests registering an individual account under Robolectric, from the welcome screen to the main
 * screen, and the checks on the phone, name and e-mail along the way. Each screen the app starts
 * is picked up with next or nextWhenStarted, and back returns to the screen below. The assertions
 * therefore follow the order in which the app opens its screens. Phone numbers read back in full
 * form, with the country prefix in front of the local digits.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    /** Welcome → phone → name and e-mail → terms → SMS code → permission screens → success screen → main, whose drawer
     * names the account holder (the caller of the bookings too). */
    @Test
    public void registersAnIndividualAccount() {
        Activity welcome = start();
        Activity login = enterPhone(welcome, "71100001");
        Activity register = nextWhenStarted(login);
        ((EditText) register.findViewById(R.id.registerIndividualActivity_nameEditText)).setText("Rana Haddad");
        ((EditText) register.findViewById(R.id.registerIndividualActivity_emailEditText)).setText("rana@example.com");
        register.findViewById(R.id.registerIndividualActivity_emailEditText).requestFocus();
        register.findViewById(R.id.loginActivity_continueButton).performClick();
        agreeTerms(register);
        // After the terms, the code screen starts. Its code is the one sent to "96171100001", the
        // full form of the phone entered above.
        Activity code = nextWhenStarted(register);
        typeCode(code, "96171100001");
        until(code::isFinishing);
        // Closing the code, register and login screens in turn returns to welcome, which then
        // starts the rest of the flow.
        back(code, register);
        back(register, login);
        back(login, welcome);
        // The account is already logged in before any permission screen is shown.
        assertTrue(ProfileUtils.checkAlreadyLogin());

        // Welcome opens the location and then the notification permission screens. Each is granted
        // and closed before the next one is expected.
        Activity location = next(welcome);
        assertTrue(location instanceof GetLocationPermissionsActivity);
        location.findViewById(R.id.getLocationPermissionsActivity_requestButton).performClick();
        grantAsked(location);
        back(location, welcome);
        Activity notifications = next(welcome);
        assertTrue(notifications instanceof GetNotificationPermissionsActivity);
        notifications.findViewById(R.id.getNotificationPermissionsActivity_requestButton).performClick();
        grantAsked(notifications);
        back(notifications, welcome);

        Activity success = next(welcome);
        assertTrue(success instanceof SuccessRegistrationActivity);
        idle(2000);
        success.findViewById(R.id.successRegistrationActivity_continueButton).performClick();
        back(success, welcome);
        Activity main = next(welcome);
        assertTrue(main instanceof BeirutMainActivity);
        TextView name = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        // The drawer fills in the name later, so the test waits for it. The stored retail contact
        // must carry the same name.
        until(() -> "Rana Haddad".contentEquals(name.getText()));
        assertEquals("Rana Haddad", ProfileUtils.getContactByCustomerType(CustomerType.RETAIL).name);
    }

    /** The country of the phone is picked from the list (the first: Afghanistan); a number too short is marked (the server
     * refuses it); a right one is taken in that country and leads to the registration. */
    @Test
    public void picksThePhoneCountry() {
        Activity login = individualLogin(start());
        PhoneNumberEditText phone = login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
        // Tapping the flag area inside the PhoneNumberEditText opens the country list.
        phone.findViewById(R.id.countryImageLayout).performClick();
        Activity countries = next(login);
        assertTrue(countries instanceof PhoneCountryCodeListActivity);
        // Row 0 is Afghanistan, so the country code becomes "AF" and numbers take the prefix 93.
        tapRow(countries, 0);
        back(countries, login);
        assertEquals("AF", phone.getPhoneCountryCode().countryCode);
        phone.getPhoneEditText().setText("12");
        // The plain text colour is saved first. The short number's refusal is seen as that colour
        // changing, with no activity started.
        int plain = phone.getPhoneEditText().getCurrentTextColor();
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        until(() -> phone.getPhoneEditText().getCurrentTextColor() != plain);
        assertNull(shadowOf(login).getNextStartedActivity());
        phone.getPhoneEditText().setText("701234567");
        // Prefix 93 plus "701234567" gives "93701234567".
        assertEquals("93701234567", phone.getPhoneNumber());
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        assertTrue(nextWhenStarted(login) instanceof RegisterIndividualActivity);
    }

    /** A number typed from a leading "+" (no digit yet) goes on to the registration. */
    @Test
    public void phoneTypedAfterAPlusSign() {
        Activity login = individualLogin(start());
        PhoneNumberEditText phone = login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
        // Characters are appended one at a time, starting with "+". The digits after it are not
        // read as a country code: the number stays under the prefix 961, giving "96171100003".
        for (char ch : "+71100003".toCharArray()) phone.getPhoneEditText().append(String.valueOf(ch));
        assertEquals("96171100003", phone.getPhoneNumber());
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        assertTrue(nextWhenStarted(login) instanceof RegisterIndividualActivity);
    }

    /** A blank name is marked on the screen and nothing goes to the server; a malformed e-mail likewise. */
    @Test
    public void registrationChecksNameAndEmail() {
        Activity login = enterPhone(start(), "71100002");
        Activity register = nextWhenStarted(login);
        EditText email = register.findViewById(R.id.registerIndividualActivity_emailEditText);
        // The first click is made with the name blank and focus on the e-mail field.
        email.requestFocus();
        register.findViewById(R.id.loginActivity_continueButton).performClick();
        idle(600);
        ((EditText) register.findViewById(R.id.registerIndividualActivity_nameEditText)).setText("Rana Haddad");
        // The second click has a name but "rana@", which has nothing after the "@".
        email.setText("rana@");
        register.findViewById(R.id.loginActivity_continueButton).performClick();
        idle(600);
        // No started screen and no text sent to "96171100002" together show that neither click
        // reached the server.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertTrue(bookingserver.BookingServer.messagesTo("96171100002").isEmpty());
    }
}
