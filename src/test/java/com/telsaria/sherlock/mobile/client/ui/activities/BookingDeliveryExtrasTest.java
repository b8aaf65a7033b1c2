/*
 * Registers CONTACT_BOOK as the contacts provider, books a delivery and fills its stops through
 * stopContact, then chooses a payer and confirms. The booking is then read back both from the
 * server and from the history screen, after the server's clock has moved past the job. stopContact
 * owns the round trip of one stop's modal: it opens the modal, fills it, submits it and returns
 * its result to the delivery screen.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.UUID;
import java.util.function.Consumer;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingDeliveryExtrasTest {

    /** The phone's contact book, holding one contact, readable by the app. */
    private static final ContentProvider CONTACT_BOOK = new ContentProvider() {
        // onCreate reports success, so the provider can serve queries.
        @Override public boolean onCreate() { return true; }
        // Whatever the URI or selection, one row comes back, with the name and the number filling
        // the requested columns in order; a projection of other than two columns makes addRow
        // throw.
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ada Lovelace", "+447911123450"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        // Writes are ignored: insert gives no URI, and delete and update touch no rows.
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    };

    /** Opens the stop's contact screen, lets the step fill it, saves it and hands the result back. */
    private static void stopContact(BeirutDeliveryActivity delivery, int stop, Consumer<BaseActionActivity> fill) {
        ((ViewGroup) delivery.findViewById(R.id.deliveryActivity_stopListLayout)).getChildAt(stop).performClick();
        // Tapping the stop row started the contact modal, which is built from that intent.
        Intent intent = shadowOf(delivery).getNextStartedActivity();
        BaseActionActivity contact = Robolectric.buildActivity(BaseActionActivity.class, intent).setup().get();
        fill.accept(contact);
        BookingTestSupport.pause();
        contact.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The modal's result reaches the delivery screen only through receiveResult.
        shadowOf(delivery).receiveResult(intent, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        BookingTestSupport.pause();
    }

    /** The pickup contact comes from the phone's contact book, the drop-off contact pays, the delivered stop shows its signature. */
    @Test
    public void deliveryWithAPhoneContactAPayerAndASignature() throws Exception {
        // Resolver queries for the contacts authority now reach CONTACT_BOOK.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, CONTACT_BOOK);
        // Grants READ_CONTACTS up front, so the contact book can be read from the modal without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BookingTestSupport.logIn("+447700900160");
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker", true);
        // Confirming starts the delivery screen, which is built from that intent.
        Intent details = BookingTestSupport.confirm(booking);
        BeirutDeliveryActivity delivery = Robolectric.buildActivity(BeirutDeliveryActivity.class, details).setup().get();
        stopContact(delivery, 0, contact -> {
            contact.findViewById(R.id.deliveryStopContactModalFragment_contactBookImageView).performClick();
            RecyclerView[] list = new RecyclerView[1];
            // The one-element array lets the lambda keep the list it found; the wait ends once the
            // list has a row.
            BookingTestSupport.idleUntil(() -> (list[0] = TrackingTestSupport.find(contact.getWindow().getDecorView())) != null
                    && list[0].getChildCount() > 0);
            // The first row is the contact book's only contact, Ada Lovelace.
            list[0].getChildAt(0).performClick();
        });
        stopContact(delivery, 1, contact -> {
            ((EditText) contact.findViewById(R.id.deliveryStopContactModalFragment_nameEditText)).setText("Bob Receiver");
            ((PhoneNumberEditText) contact.findViewById(R.id.deliveryStopContactModalFragment_phoneEditText)).setPhoneNumber("+447911123451");
            ((EditText) contact.findViewById(R.id.deliveryStopContactModalFragment_noteEditText)).setText("Leave it at the door");
        });
        delivery.findViewById(R.id.deliveryActivity_payerLayout).performClick();
        ViewGroup payers = delivery.findViewById(R.id.deliveryPayersListFragment_payersListContainer);
        // The pickup contact is listed first among the payers.
        assertEquals("Ada Lovelace", ((TextView) payers.getChildAt(0).findViewById(R.id.deliveryPayerItem_nameTextView)).getText().toString());
        // The second payer is the drop-off contact, Bob Receiver, as the history screen shows
        // below.
        payers.getChildAt(1).performClick();
        BookingTestSupport.pause();
        delivery.findViewById(R.id.deliveryActivity_confirmDeliveryButton).performClick();
        shadowOf(booking).receiveResult(details, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        UUID id = (UUID) BookingTestSupport.nextIntent(booking).getSerializableExtra("JOB_CONFIRMED_ID");

        // The note sits on the second stop, so the first stop is skipped.
        assertEquals("Leave it at the door", BookingTestSupport.execute(
                new com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction(com.telsaria.sherlock.mobile.client.dto.enums.CustomerType.RETAIL, id))
                .value.booking.stops.stream().skip(1).findFirst().get().notes);
        // Moves the server's clock two hours on, so the job is past and its stops have signatures.
        BookingServer.advanceMinutes(120);
        BeirutHistoryItemActivity item = TrackingTestSupport.openBooking(id);
        assertEquals("Bob Receiver", ((TextView) item.findViewById(R.id.historyMoreDetailsFragment_payerTextView)).getText().toString());
        ((ViewGroup) item.findViewById(R.id.historyMoreDetailsFragment_deliveryStopsLayout)).getChildAt(1).performClick();
        // Tapping the second stop in history opens the signature modal, which loads its image
        // after opening; the wait is for the drawable to arrive.
        BaseActionActivity signature = Robolectric.buildActivity(BaseActionActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        ImageView image = signature.findViewById(R.id.deliverySignatureModalFragment_signatureImageView);
        BookingTestSupport.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
