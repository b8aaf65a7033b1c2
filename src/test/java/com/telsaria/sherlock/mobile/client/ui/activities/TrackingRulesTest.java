/*
 * Robolectric tests of booking rules that the server enforces, and how the screens react to them.
 * The hide test starts BaseActionActivity directly with the hide fragment tag and a BookingDetails
 * loaded through LoadJobDetailsAction. It expects a message screen while the activity stays open.
 * The cancel test opens the confirm dialog, then moves the BookingServer clock so the charge
 * changes. The first confirm only refreshes the message and the second one cancels. buttons reads
 * the labels of the booking screen's action buttons, and the last test compares them before and
 * after the ride ends.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.UUID;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under tracking: the server refuses to hide an active ride; a cancel charge that changed is shown again. */
@RunWith(RobolectricTestRunner.class)
public class TrackingRulesTest {

    @Test
    public void hidingAnActiveRideIsRefused() throws Exception {
        logIn();
        UUID id = book("Street");
        // The activity takes a full BookingDetails as an extra, so it is fetched from the server
        // first.
        BookingDetails booking = run(new LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActionActivity.class);   // as the action menu's hide does
        intent.putExtra("FRAGMENT_CONTENT_TAG", "HISTORY_ITEM_HIDE_FRAGMENT");
        intent.putExtra("BOOKING_HISTORY_ITEM", booking);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        BaseActionActivity a = Robolectric.buildActivity(BaseActionActivity.class, intent).setup().get();
        waitFor(() -> true);
        a.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);   // the server's refusal, shown in a message screen
        // Only the start of the message is compared, so the rest of the server's text may change.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("DIALOG_MESSAGE").startsWith("Only finished bookings"));
        // A refusal must not close the confirm screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void changedCancelChargeIsShownBeforeCancelling() throws Exception {
        logIn();
        UUID id = book("Street");
        BeirutHistoryItemActivity item = openBooking(id);
        click(item.getWindow().getDecorView(), R.string.historyItemActivity_cancelAction);
        // The cancel confirm is started for a result, so it is awaited in the for-result queue.
        waitFor(() -> shadowOf(item).peekNextStartedActivityForResult() != null);
        BaseActionActivity dialog = next(item, BaseActionActivity.class);
        TextView message = dialog.findViewById(R.id.baseConfirmModalFragment_messageTextView);
        assertFalse(message.getText().toString().contains("costs"));   // free when asked
        BookingServer.advanceMinutes(3);                               // the driver is near now
        waitFor(() -> true);
        dialog.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        // The old message contains no "now", so this wait ends only when the updated charge is
        // shown.
        waitFor(() -> message.getText().toString().contains("now"));   // the new charge, and the dialog stays
        assertFalse(dialog.isFinishing());
        // The status is still DRIVER_ON_WAY, which shows the first confirm did not cancel.
        assertEquals(BookingStatus.DRIVER_ON_WAY, run(new LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking.status);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // a second tap within 0.5 s is dropped
        dialog.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        // The dialog finishes only after the second confirm is accepted.
        waitFor(dialog::isFinishing);
        assertEquals(BookingStatus.CANCELLED, run(new LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking.status);
    }

    /**
     * An active booking offers Cancel and Share. A finished one, two hours later, offers Rate and
     * Repeat.
     */
    @Test
    public void actionButtonsFollowTheBookingState() throws Exception {
        logIn();
        UUID id = book("Street");
        assertEquals("Cancel Share", buttons(openBooking(id)));   // the driver is on his way: no more editing
        BookingServer.advanceMinutes(120);
        assertEquals("Rate Repeat", buttons(openBooking(id)));    // two at most beside the menu: return is in the menu
    }

    /** The texts of the action buttons left of the menu button. */
    private static String buttons(BeirutHistoryItemActivity a) {
        // The last child of this layout is the menu button, so the loop below stops one short of
        // it.
        android.view.ViewGroup layout = a.findViewById(R.id.historyItemActivity_actionButtonLayout);
        String texts = "";
        // Each button is a ViewGroup whose first child is the label. With children Cancel, Share
        // and menu, texts becomes " Cancel Share".
        for (int i = 0; i < layout.getChildCount() - 1; i++) texts += " " + ((TextView) ((android.view.ViewGroup) layout.getChildAt(i)).getChildAt(0)).getText();
        // trim drops the leading space, giving "Cancel Share". With no buttons beside the menu,
        // the result is "".
        return texts.trim();
    }
}
