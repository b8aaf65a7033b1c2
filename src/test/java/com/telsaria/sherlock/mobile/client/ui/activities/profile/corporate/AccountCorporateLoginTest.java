/*
 * Runs the corporate login under Robolectric, from the welcome screen's corporate button through
 * the account number and PIN steps to the caller step. Results are checked three ways: what the
 * login screen shows, its result code, and ProfileUtils.checkCorporateLogin(). Every test starts
 * from corporateLogin(), which hands back the activity the button started. The shared steps come
 * from AccountSteps, and the tests only hold them to the outcomes they assert.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountCorporateLoginTest {

    private static Activity corporateLogin() {
        Activity welcome = start();
        welcome.findViewById(R.id.welcomeActivity_corporateButton).performClick();
        // The pause lets the click's work run before next(welcome) looks for the activity the
        // button started.
        idle(1500);
        return next(welcome);
    }

    /** Account number → PIN → caller picked from the account's list, phone and e-mail → logged in as corporate. */
    @Test
    public void logsInWithAccountPinAndCaller() {
        Activity login = corporateLogin();
        loginCorporate(login);
        // After loginCorporate, the caller field of the current step must hold "Jane Doe", the
        // caller taken from the account's list. AccountNavigationMenuTest reads the same name
        // after the same login.
        assertEquals("Jane Doe", ((EditText) corporateStep(login).getView().findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ProfileUtils.checkCorporateLogin());
    }

    /** An account whose callers need not be in its list: a new name typed in the options is offered, taken and logged in with. */
    @Test
    public void logsInWithANewCaller() {
        Activity login = corporateLogin();
        // The two entries are the account number, then the PIN. With account 1002 the caller step
        // leads on to the options screen, which nextWhenStarted waits for.
        enterCorporate(login, "1002");
        enterCorporate(login, "1234");
        Activity options = nextWhenStarted(login);
        ((EditText) options.findViewById(R.id.loginCorporateOptionsModalFragment_searchEditText)).setText("Sam Smith");
        idle(600);
        ((ViewGroup) options.findViewById(R.id.loginCorporateOptionsModalFragment_baseLayout)).getChildAt(2).performClick();
        // Returning from the options screen puts the chosen name into the caller field of the same
        // step fragment.
        back(options, login);
        EditText caller = corporateStep(login).getView().findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText);
        assertEquals("Sam Smith", caller.getText().toString());
        ((PhoneNumberEditText) corporateStep(login).getView().findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText))
                .getPhoneEditText().setText("71400002");
        // The phone is the last thing typed on the caller step. Success is judged by the login
        // activity finishing, which until waits for, and not by a fixed pause.
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        until(login::isFinishing);
        assertTrue(ProfileUtils.checkCorporateLogin());
    }

    /** A wrong PIN keeps the PIN step (marked) and logs nobody in; an empty field sends nothing. */
    @Test
    public void wrongPinAndEmptyFieldKeepTheStep() {
        Activity login = corporateLogin();
        // Account 1001 reaches the PIN step. The step is kept in pin so that assertSame can later
        // prove no new step fragment replaced it.
        enterCorporate(login, "1001");
        Fragment pin = corporateStep(login);
        ((EditText) pin.getView().findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText)).setText("9999");
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        idle(1500);
        // Waits for the "PROGRESS_DIALOG" fragment to go, so the refused request has ended before
        // the field is cleared and the second click is made.
        until(() -> ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG") == null);
        ((EditText) pin.getView().findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText)).setText("");
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        idle(1500);
        // The same fragment instance, an unfinished activity and no corporate login together show
        // that neither the wrong PIN nor the empty field moved the flow on.
        assertSame(pin, corporateStep(login));
        assertFalse(login.isFinishing());
        assertFalse(ProfileUtils.checkCorporateLogin());
    }
}
