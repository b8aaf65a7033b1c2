/*
 * Covers saved and one-off payment cards through the app's screens against BookingServer, each
 * test starting from a newly logged-in customer. addCard logs in, opens the payment-type screen
 * and adds a card with approvals on. cards asks the server how many cards the retail customer
 * holds, and cardRow finds the first card row on the screen. Screens opened from another are built
 * by hand from the started intent, and their results are handed back with receiveResult, since
 * Robolectric does not pass results between activities on its own.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadCreditCardListAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingCardTest {

    /**
     * Counts the cards the server holds for the retail customer, read through
     * LoadCreditCardListAction rather than from the screen.
     */
    private static int cards() {
        return BookingTestSupport.execute(new LoadCreditCardListAction(CustomerType.RETAIL, null)).value.creditCards.size();
    }

    /** The row of the payment list with a card. */
    private static View cardRow(ProfilePaymentTypeActivity screen) {
        ViewGroup list = screen.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        // Every child must carry a ProfilePayment tag or the cast fails. The first row with a card
        // wins, so with several cards it is always the first; null means no card is listed.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((ProfilePayment) list.getChildAt(i).getTag()).creditCard != null) return list.getChildAt(i);
        return null;
    }

    private static ProfilePaymentTypeActivity addCard(String phone) {
        BookingTestSupport.logIn(phone);
        ProfilePaymentTypeActivity screen = BookingTestSupport.paymentTypesScreen();
        // Approval goes on before the card is added, so the server accepts it.
        BookingServer.approvePayments(true);
        BookingTestSupport.addCard(screen, "5555 5555 5555 4444");
        return screen;
    }

    @Test
    public void addChooseAndDeleteACard() {
        ProfilePaymentTypeActivity screen = addCard("+447700900140");
        assertEquals(1, cards());
        // Tapping the row makes the card the default: the preference then holds CREDIT_CARD and
        // the screen sets RESULT_OK.
        cardRow(screen).findViewById(R.id.paymentTypeItem_layout).performClick();
        assertEquals("CREDIT_CARD", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(ProfileUtils.getPrefsDefaultPaymentType(CustomerType.RETAIL), null));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The toolbar's right button brings up each row's remove button, which the test waits to
        // see shown before tapping it.
        screen.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView).performClick();
        View remove = cardRow(screen).findViewById(R.id.paymentTypeItem_removePaymentButton);
        BookingTestSupport.idleUntil(remove::isShown);
        remove.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        // The confirm modal is built from the started intent and its positive button tapped; its
        // result is then fed back to the payment screen by hand.
        BaseActionActivity modal = Robolectric.buildActivity(BaseActionActivity.class, confirm).setup().get();
        modal.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        shadowOf(screen).receiveResult(confirm, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        // The row may leave after the tap, so the wait is for it to go before the server count is
        // checked.
        BookingTestSupport.idleUntil(() -> cardRow(screen) == null);
        assertEquals(0, cards());
    }

    /** Deleting one of three cards keeps the card chosen as default. */
    @Test
    public void deletingAnotherCardKeepsTheChosenOne() {
        ProfilePaymentTypeActivity screen = addCard("+447700900142");
        // Three cards with the same number, with a pause before each further add.
        BookingTestSupport.pause();
        BookingTestSupport.addCard(screen, "5555 5555 5555 4444");
        BookingTestSupport.pause();
        BookingTestSupport.addCard(screen, "5555 5555 5555 4444");
        ViewGroup list = screen.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        // Waits until two more rows follow the first card row: with the first card at index 1, the
        // list needs at least 4 rows (1 + 2 < 4). This relies on the card rows lying next to each
        // other.
        BookingTestSupport.idleUntil(() -> cardRow(screen) != null && list.indexOfChild(cardRow(screen)) + 2 < list.getChildCount());
        int first = list.indexOfChild(cardRow(screen));
        BookingTestSupport.pause();
        list.getChildAt(first + 2).findViewById(R.id.paymentTypeItem_layout).performClick(); // the third card is chosen
        String chosen = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(ProfileUtils.getPrefsDefaultCreditCard(CustomerType.RETAIL), null);
        // The stored default is the chosen card's server id as text.
        assertEquals(((ProfilePayment) list.getChildAt(first + 2).getTag()).creditCard.serverEntityId.toString(), chosen);

        // The row count before the deletion, so the wait below can see the list shrink by one.
        int rows = list.getChildCount();
        screen.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView).performClick();
        // The middle card, between the first one and the chosen one.
        View remove = list.getChildAt(first + 1).findViewById(R.id.paymentTypeItem_removePaymentButton);
        BookingTestSupport.idleUntil(remove::isShown);
        remove.performClick(); // the second card is deleted
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        BaseActionActivity modal = Robolectric.buildActivity(BaseActionActivity.class, confirm).setup().get();
        modal.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        shadowOf(screen).receiveResult(confirm, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        BookingTestSupport.idleUntil(() -> list.getChildCount() == rows - 1);
        // The default read after the deletion must equal the one stored before.
        assertEquals(chosen, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(ProfileUtils.getPrefsDefaultCreditCard(CustomerType.RETAIL), null));
    }

    @Test
    public void aCardTheIssuerDeclinesIsNotSaved() {
        BookingTestSupport.logIn("+447700900141");
        // The server declines this card number. addCard returns the card form, whose first started
        // screen is the dialog with the refusal.
        Activity form = BookingTestSupport.addCard(BookingTestSupport.paymentTypesScreen(), "4111 1111 1111 1111");
        assertEquals("The card was declined", shadowOf(form).getNextStartedActivity().getStringExtra("DIALOG_MESSAGE"));
        assertEquals(0, cards());
    }

    /** Pays by the card chosen as default: the code on its back (a short one refused), then the card page. */
    @Test
    public void bookARidePayingByCard() {
        // Adds a card and taps its row, making it the default that pays for the ride.
        cardRow(addCard("+447700900150")).findViewById(R.id.paymentTypeItem_layout).performClick();
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker");
        // With a card as default, confirming opens the CVC modal first, not the booking.
        Intent cvc = BookingTestSupport.confirm(booking);
        BaseActionActivity modal = Robolectric.buildActivity(BaseActionActivity.class, cvc).setup().get();
        TextView code = modal.findViewById(R.id.enterCvcModalFragment_cvcEditText);
        // A two-digit code leaves the modal open, so it was refused.
        code.setText("12");
        modal.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        assertFalse(modal.isFinishing());
        code.setText("123");
        // A pause before the second tap; the modal's result then goes back to the booking screen.
        BookingTestSupport.pause();
        modal.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        shadowOf(booking).receiveResult(cvc, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        // The next started screen is the card page; once it is passed, the screen after it carries
        // the confirmed job's id.
        BookingTestSupport.passCardPage(booking, BookingTestSupport.nextIntent(booking));
        assertNotNull(BookingTestSupport.nextIntent(booking).getSerializableExtra("JOB_CONFIRMED_ID"));
    }

    /** With no card saved, choosing card on the booking screen opens the card form there: the card pays for this booking only. */
    @Test
    public void cardAddedOnTheBookingScreen() {
        BookingTestSupport.logIn("+447700900151");
        BookingServer.approvePayments(true);
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker");
        // Waits for the confirm button to enable before opening the payment menu.
        BookingTestSupport.idleUntil(booking.findViewById(R.id.bookingDetailsActivity_confirmButton)::isEnabled);
        booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout).performClick();
        Intent choice = shadowOf(booking).getNextStartedActivity();
        BaseActionActivity modal = Robolectric.buildActivity(BaseActionActivity.class, choice).setup().get();
        ((ViewGroup) modal.findViewById(R.id.menuModalFragment_menuItemsLayout)).getChildAt(1).performClick(); // Card
        // The card form appears inside the same modal after the menu choice, so the test waits for
        // its number field.
        BookingTestSupport.idleUntil(() -> modal.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText) != null);
        ((TextView) modal.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText)).setText("5555 5555 5555 4444");
        ((TextView) modal.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("Test Rider");
        ((TextView) modal.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText)).setText("12/30");
        ((TextView) modal.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText("123");
        BookingTestSupport.pause();
        modal.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The modal finishes once the card is accepted; only then is its result handed back.
        BookingTestSupport.idleUntil(modal::isFinishing);
        shadowOf(booking).receiveResult(choice, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        assertTrue(((TextView) booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentTextView)).getText().toString().matches("Card .*4444"));
        assertEquals(0, cards()); // kept for this booking only
        // Confirming now goes straight to the card page, with no CVC step, for the card given on
        // this screen.
        BookingTestSupport.passCardPage(booking, BookingTestSupport.confirm(booking));
        assertNotNull(BookingTestSupport.nextIntent(booking).getSerializableExtra("JOB_CONFIRMED_ID"));
        // Turns approvals back off once the booking has gone through.
        BookingServer.approvePayments(false);
    }
}
