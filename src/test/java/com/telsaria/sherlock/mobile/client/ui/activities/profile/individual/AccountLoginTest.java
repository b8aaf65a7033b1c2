/*
 * Tests logging in to an existing individual account by phone under Robolectric. passwordStep
 * first registers the phone up to its code screen and closes that screen, so the account exists.
 * The code the server sent to it then serves as its password. It then goes through the phone and
 * terms again until the password field appears. Sent texts are read from BookingServer.messagesTo
 * with the number in full form, so the phone "71200001" is looked up as "96171200001".
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;

import java.util.List;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /** An account made earlier (its code is its password): the phone, the terms, then the password step. */
    private Activity passwordStep(Activity welcome, String phone) {
        // The code screen is finished unused, and the pause lets that settle before the phone is
        // entered again from welcome.
        Activity code = registerUpToCode(welcome, phone);
        code.finish();
        idle(800);
        Activity login = enterPhone(welcome, phone);
        agreeTerms(login);
        // The step counts as reached only once the password field exists; until waits for that.
        until(() -> login.findViewById(R.id.loginIndividualInputPasswordFragment_passwordEditText) != null);
        return login;
    }

    private static void typePassword(Activity login, String password) {
        ((EditText) login.findViewById(R.id.loginIndividualInputPasswordFragment_passwordEditText)).setText(password);
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
    }

    @Test
    public void logsInByPhoneAndPassword() {
        Activity welcome = start();
        Activity login = passwordStep(welcome, "71200001");
        typePassword(login, BookingServer.messagesTo("96171200001").get(0));
        until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ProfileUtils.checkRetailLogin());
    }

    /** A wrong password is marked and keeps the step; "forgot password" sends a new code, resent again, then by call. */
    @Test
    public void wrongPasswordThenRecoveryResendAndCall() {
        Activity welcome = start();
        Activity login = passwordStep(welcome, "71200002");
        // Picks a password sure to be wrong: "1111" if the real one is "0000", and "0000"
        // otherwise.
        typePassword(login, "0000".equals(BookingServer.messagesTo("96171200002").get(0)) ? "1111" : "0000");
        idle(1000);
        assertFalse(login.isFinishing());
        assertFalse(ProfileUtils.checkRetailLogin());

        login.findViewById(R.id.loginIndividualInputPasswordFragment_forgotPasswordTextView).performClick();
        Activity code = nextWhenStarted(login);
        // Two texts now exist: the registration code and the one "forgot password" sent.
        assertEquals(2, BookingServer.messagesTo("96171200002").size());
        // Each pass waits out the resend cooldown: 61 seconds of idle, then until the resend link
        // is enabled. It then opens the method choice and notes how many texts exist. After
        // picking resend or call, it waits for one more text and for the link to be disabled
        // again.
        for (int id : new int[]{R.id.requestPasswordMethodLayout_resendPasswordTextView, R.id.requestPasswordMethodLayout_requestCallTextView}) {
            idle(61000);
            until(() -> code.findViewById(R.id.recoveryPasswordActivity_resendTextView).isEnabled());
            code.findViewById(R.id.recoveryPasswordActivity_resendTextView).performClick();
            idle(400);
            int sent = BookingServer.messagesTo("96171200002").size();
            code.findViewById(id).performClick();
            until(() -> BookingServer.messagesTo("96171200002").size() > sent && !code.findViewById(R.id.recoveryPasswordActivity_resendTextView).isEnabled());
        }
        List<String> texts = BookingServer.messagesTo("96171200002");
        // Four texts in all: the registration code, the recovery code, the resend, and the call,
        // whose entry starts with "CALL".
        assertEquals(4, texts.size());
        assertTrue(texts.get(3).startsWith("CALL"));
        typeCode(code, "96171200002");
        until(code::isFinishing);
        assertTrue(ProfileUtils.checkRetailLogin());
    }
}
