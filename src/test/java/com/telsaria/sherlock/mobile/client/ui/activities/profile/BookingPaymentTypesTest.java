/*
 * Adds a PayPal account through the app with the server approving payments, then deletes it from
 * the payment list and checks the count the server reports. Removal clicks the first visible
 * remove button, builds the confirm modal the screen started, presses its positive button and
 * hands the modal's result back to the screen by hand. The count is read again until it reaches
 * zero.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingTestSupport;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingPaymentTypesTest {

    private static int payPalAccounts() {
        // Runs the action on the calling thread and counts the accounts the server returns.
        return new ActionExecutor().execute(new GetAvailablePayPalAccountListAction(CustomerType.RETAIL)).size();
    }

    /** The first shown remove button of the payment list. */
    private static View removeButton(View view) {
        // Depth-first in child order; only the view's own visibility is checked, and null is
        // returned when no shown button exists.
        if (view.getId() == R.id.paymentTypeItem_removePaymentButton && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = removeButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void addAndDeleteAPayPalAccount() {
        BookingTestSupport.logIn("+447700900120");
        // Payments are approved only while the account is added, then switched off again right
        // after.
        BookingServer.approvePayments(true);
        ProfilePaymentTypeActivity screen = BookingTestSupport.addPayPalAccount();
        BookingServer.approvePayments(false);
        assertEquals(1, payPalAccounts());

        // The toolbar's right button puts the list into its remove mode, so remove buttons appear
        // once the list redraws.
        screen.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView).performClick();
        BookingTestSupport.idleUntil(() -> removeButton(screen.getWindow().getDecorView()) != null);
        removeButton(screen.getWindow().getDecorView()).performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        BaseActionActivity modal = Robolectric.buildActivity(BaseActionActivity.class, confirm).setup().get();
        modal.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        // The modal's result code and data go back to the payment screen as Android would deliver
        // them, so the screen performs the deletion.
        shadowOf(screen).receiveResult(confirm, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        // The deletion reaches the server asynchronously, so the count is polled until it drops to
        // zero.
        BookingTestSupport.idleUntil(() -> payPalAccounts() == 0);
        assertEquals(0, payPalAccounts());
    }
}
