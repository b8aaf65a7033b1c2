/*
 * Account screen tests for logged-in users: editing the profile, changing the password, toggling a
 * setting, logging out, deleting the account and the forgot-password note. Each test opens the
 * account screen from the drawer, starts a modal from it, confirms it and hands the modal's result
 * back to the account screen, then checks the result code the account screen set, its text or the
 * server's messages. welcome and started take intents off the screen's started-activity queue,
 * skipping modals the screen opened in between.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    private static Activity account(Activity main) {
        // Moves the clock on before the drawer click so it is not dropped, then builds the screen
        // the main screen started.
        idle(600);
        main.findViewById(R.id.navigationMenuFragment_profileLayout).performClick();
        return nextWhenStarted(main);
    }

    /** Drawer → account: the profile, edited; the password changed; the destination-unknown setting turned on. */
    @Test
    public void editsProfileChangesPasswordAndSettings() {
        Activity main = loggedInMain("71600001");
        TextView drawerName = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        until(() -> "Rana Haddad".contentEquals(drawerName.getText()));   // stored at the main screen's log-in
        Activity account = account(main);
        TextView name = account.findViewById(R.id.accountInfoActivity_nameTextView);
        until(() -> "Rana Haddad".contentEquals(name.getText()));

        account.findViewById(R.id.accountInfoActivity_editProfileTextView).performClick();
        Activity edit = next(account);
        ((EditText) edit.findViewById(R.id.editIndividualAccountModalFragment_nameEditText)).setText("Rana Khoury");
        ((EditText) edit.findViewById(R.id.editIndividualAccountModalFragment_emailEditText)).setText("rana@example.org");
        confirm(edit);
        // The edit modal's result is handed back, and the account screen then shows the new name
        // once it has reloaded.
        back(edit, account);
        until(() -> "Rana Khoury".contentEquals(name.getText()));
        // After a profile edit the account screen sets result code 123 for the main screen.
        assertEquals(123, shadowOf(account).getResultCode());

        idle(600);
        account.findViewById(R.id.accountInfoActivity_changePasswordLayout).performClick();
        Activity password = next(account);
        ((EditText) password.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText)).setText("5678");
        ((EditText) password.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordEditText)).setText("5678");
        confirm(password);
        // The result is handed back only after the modal has finished, since its result is final
        // only then.
        until(password::isFinishing);
        back(password, account);
        // started takes intents off the queue until the message dialog's tag shows up, dropping
        // others such as the terms check.
        until(() -> started(account, "MESSAGE_DIALOG_FRAGMENT"));

        TextView destinationUnknown = account.findViewById(R.id.accountInfoActivity_destinationUnknownDesc);
        // The text is saved before the tap; only a change is asserted, not which wording it
        // changes to.
        String off = destinationUnknown.getText().toString();
        idle(600);
        account.findViewById(R.id.accountInfoActivity_destinationUnknownLayout).performClick();
        assertFalse(off.contentEquals(destinationUnknown.getText()));
    }

    /** Log out: confirmed, the server session ends and the main screen hands over to the welcome screen. */
    @Test
    public void logsOut() {
        Activity main = loggedInMain("71600002");
        Activity account = account(main);
        idle(600);
        account.findViewById(R.id.accountInfoActivity_logoutButton).performClick();
        Activity logout = next(account);
        confirm(logout);
        back(logout, account);
        until(account::isFinishing);
        // Logging out sets result code 113, and the stored login is gone.
        assertEquals(113, shadowOf(account).getResultCode());
        assertFalse(ProfileUtils.checkAlreadyLogin());
        back(account, main);
        // Unlike deletion, a plain logout opens the welcome screen without the profile-removed
        // flag.
        assertFalse(welcome(main).hasExtra("PROFILE_REMOVED"));
    }

    /** Delete the account: a wrong password is refused, the right one leads to the confirmation, then the account is gone
     * and the welcome screen says so. */
    @Test
    public void deletesTheAccountAfterTheIdentityCheck() {
        Activity main = loggedInMain("71600003");
        Activity account = account(main);
        idle(600);
        account.findViewById(R.id.accountInfoActivity_deleteAccountLayout).performClick();
        Activity check = next(account);
        EditText current = check.findViewById(R.id.identityVerificationModalFragment_currentPasswordEditText);
        // The first text to this phone is the password sent at registration.
        String code = BookingServer.messagesTo("96171600003").get(0);
        // Always a wrong password: if the code is "0000" then "1111" is typed, otherwise "0000".
        current.setText("0000".equals(code) ? "1111" : "0000");
        confirm(check);
        idle(1500);
        // The modal is still open after 1.5 s, which is how the refusal of the wrong password is
        // observed.
        assertFalse(check.isFinishing());
        current.setText(code);
        confirm(check);
        // The right password leads to a confirm step, and the second confirm presses its positive
        // button.
        until(() -> top(check).findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        confirm(check);
        until(check::isFinishing);
        back(check, account);
        // Account deletion sets result code 124.
        assertEquals(124, shadowOf(account).getResultCode());
        back(account, main);
        Activity welcome = open(welcome(main));
        // The welcome screen reports the deletion by starting a dialog whose title is the deletion
        // message.
        assertEquals(welcome.getString(R.string.welcomeActivity_profileDeletionMessageTitle),
                shadowOf(welcome).getNextStartedActivity().getStringExtra("DIALOG_TITLE"));
    }

    /** Identity check: "forgot password" sends a new password and says so; the note, closed and tapped again while it
     * fades, goes away once. */
    @Test
    public void forgotPasswordNoteClosedTwiceGoesAway() {
        Activity main = loggedInMain("71600004");
        Activity account = account(main);
        idle(600);
        account.findViewById(R.id.accountInfoActivity_deleteAccountLayout).performClick();
        Activity check = next(account);
        idle(600);
        check.findViewById(R.id.identityVerificationModalFragment_forgotPasswordTextView).performClick();
        View decor = check.getWindow().getDecorView();
        until(() -> decor.findViewWithTag(RequestPasswordMethodLayout.VIEW_TAG) != null);
        View note = decor.findViewWithTag(RequestPasswordMethodLayout.VIEW_TAG);
        idle(600);
        note.findViewById(R.id.requestPasswordMethodLayout_okButton).performClick();
        // The note is tapped again right after OK, while it is still fading, to exercise closing
        // it twice.
        note.performClick();
        idle(600);
        // A null parent means the note was removed from the window, and removed only once, since
        // the second close did not fail.
        assertNull(note.getParent());
        // Two texts: the registration password and the one sent by forgot password.
        assertEquals(2, BookingServer.messagesTo("96171600004").size());
    }

    /** The welcome screen the main screen opened (passing over the modals it opened before). */
    private static Intent welcome(Activity main) {
        // Every intent taken off the queue is lost to later calls; when the queue runs out without
        // a welcome screen, the test fails.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().endsWith("WelcomeActivity")) return i;
        throw new AssertionError("no welcome screen");
    }

    /** Whether the screen has started the modal with the given tag (other modals, such as the periodic terms check's, are passed over). */
    private static boolean started(Activity a, String tag) {
        // Returns false once the queue is empty; intents taken before the match are gone for later
        // checks.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (tag.equals(i.getStringExtra("FRAGMENT_CONTENT_TAG"))) return true;
        return false;
    }
}
