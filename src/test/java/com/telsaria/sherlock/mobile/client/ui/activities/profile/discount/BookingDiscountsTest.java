/*
 * Tests the retail discounts screens under Robolectric. It covers entering a referral code
 * (another account's is accepted, one's own is refused), the voucher and loyalty-card lists that
 * follow, and sharing one's own code. Each test logs in with BookingTestSupport.logIn on its own
 * phone numbers and reads codes straight from the server with LoadReferralCodeAction. Outcomes are
 * seen through Robolectric's record of started activities: either a message dialog's extras or the
 * intent that opens a list. Every wait goes through BookingTestSupport.idleUntil, with a condition
 * that both polls and stores the value it found.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadReferralCodeAction;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookingDiscountsTest {

    /** Enters a code on the discounts screen (opened from the menu) and returns the message it shows. */
    private static Intent enterCode(String code) {
        // CUSTOMER_TYPE RETAIL selects the retail discounts. setup() takes the activity through
        // create, start and resume, so its views exist before they are used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDiscountsActivity.class)
                .putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        ProfileDiscountsActivity screen = Robolectric.buildActivity(ProfileDiscountsActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.profileDiscountsActivity_enterCodeEditText)).setText(code);
        // The positive button of the submit buttons fragment sends the code. Its answer is looked
        // for among started activities by polling, not read at once.
        screen.findViewById(R.id.submitButtonsFragment_positiveButton).performClick();
        // A one-element array lets the lambda keep what it found, since a lambda cannot assign a
        // local. Robolectric's getNextStartedActivity also removes the intent it returns, so the
        // intent must be kept by the same call that finds it.
        Intent[] shown = new Intent[1];
        BookingTestSupport.idleUntil(() -> (shown[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // Success and refusal both come as the message dialog activity; callers tell them apart by
        // DIALOG_TITLE or DIALOG_MESSAGE.
        assertEquals("MESSAGE_DIALOG_FRAGMENT", shown[0].getStringExtra("FRAGMENT_CONTENT_TAG"));
        return shown[0];
    }

    @Test
    public void enterAnInvitationCode() {
        // The code belongs to the first account. Logging in as a second account before entering it
        // makes it someone else's code, not one's own as in ownCodeIsRefused.
        BookingTestSupport.logIn("+447700900110");
        String code = BookingTestSupport.execute(new LoadReferralCodeAction()).value.referralCode.code;
        BookingTestSupport.logIn("+447700900111");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profileDiscountsActivity_promocode_successDialogTitle),
                enterCode(code).getStringExtra("DIALOG_TITLE"));
        // the vouchers list shows the voucher the code brought beside the one every account has; the account's loyalty card has its own list
        assertEquals(2, discountList(DiscountType.VOUCHER, 2));
        // The expected count is passed in so that discountList waits for the list to reach it,
        // rather than counting a list that may still be loading.
        assertEquals(1, discountList(DiscountType.LOYALTY_CARD, 1));
    }

    /** Opens the discounts screen's list of one kind; the number of rows it shows once it has the expected number. */
    private static int discountList(DiscountType type, int expected) {
        ProfileDiscountsActivity screen = Robolectric.buildActivity(ProfileDiscountsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileDiscountsActivity.class)
                        .putExtra("CUSTOMER_TYPE", CustomerType.RETAIL)).setup().get();
        // The row for a kind is found by its tag, the DiscountType value itself, inside the list
        // layout.
        screen.findViewById(R.id.profileDiscountsActivity_discountListLayout).findViewWithTag(type).performClick();
        // Robolectric records started intents but does not launch them, so the list activity is
        // built by hand from the intent the click produced.
        ProfileDiscountListActivity list = Robolectric.buildActivity(ProfileDiscountListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        // Polls until a RecyclerView exists whose adapter holds exactly expected rows. Whenever
        // this returns, the count already equals expected, so a list of another size never shows
        // up as a different number.
        BookingTestSupport.idleUntil(() -> (rows[0] = recyclerView(list.getWindow().getDecorView())) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == expected);
        return rows[0].getAdapter().getItemCount();
    }

    /**
     * Depth-first search for the first RecyclerView, checking a view before its children and the
     * children in index order. Returns null when there is none, which keeps the poll in
     * discountList going.
     */
    private static RecyclerView recyclerView(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void ownCodeIsRefused() {
        BookingTestSupport.logIn("+447700900112");
        String code = BookingTestSupport.execute(new LoadReferralCodeAction()).value.referralCode.code;
        // The code is the logged-in account's own, so the dialog must carry the refusal text. That
        // text is compared as a literal, not through a string resource.
        assertEquals("This is your own code", enterCode(code).getStringExtra("DIALOG_MESSAGE"));
    }

    @Test
    public void shareTheReferralCode() {
        BookingTestSupport.logIn("+447700900113");
        ProfileDiscountsActivity screen = Robolectric.buildActivity(ProfileDiscountsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileDiscountsActivity.class)
                        .putExtra("CUSTOMER_TYPE", CustomerType.RETAIL)).setup().get();
        // Opens the referral programme row. The intent it starts carries the code as the
        // REFERRAL_CODE serializable extra, which is read again at the end.
        screen.findViewById(R.id.profileDiscountsActivity_discountListLayout)
                .findViewWithTag(DiscountType.REFERRAL_PROGRAM).performClick();
        Intent[] program = new Intent[1];
        BookingTestSupport.idleUntil(() -> (program[0] = shadowOf(screen).getNextStartedActivity()) != null);
        android.app.Activity referral = Robolectric.buildActivity(ProfileReferralProgramActivity.class, program[0]).setup().get();
        referral.findViewById(R.id.profileReferralProgramActivity_shareButton).performClick();
        // The share button starts a chooser, so the real send intent is the one wrapped in its
        // EXTRA_INTENT, as Intent.createChooser stores it.
        Intent send = shadowOf(referral).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the very code that was passed to the referral screen.
        org.junit.Assert.assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                ((com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto) program[0].getSerializableExtra("REFERRAL_CODE")).code));
    }
}
