/*
 * Robolectric tests of choices made from the main screen: pickup later or now, favourite bookings,
 * the service carousel, renaming a saved address, and amend, return and cancel links. Most follow
 * one path: click, take the started intent, start that screen, act on it, and hand its result back
 * to the main screen with receiveResult, since Robolectric does not deliver results itself. The
 * expected captions come from the bookings and addresses the tests make through MapTestSupport.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapMainChoicesTest {

    /** Pickup later: the time picked for tomorrow shows on the button and goes on, through the destination, to the booking. */
    @Test
    public void pickupLaterGoesOnToBooking() {
        MainActivity main = MapTestSupport.mainWithPickup();
        main.findViewById(R.id.mainActivity_pickupLaterLayout).performClick();
        Intent timeIntent = shadowOf(main).getNextStartedActivity();
        // The time picker is started by hand from its intent.
        Activity time = MapTestSupport.start(timeIntent);
        ((NumberPicker) time.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(1);
        // The picker is set to value 1 before confirming, away from its first entry.
        time.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        // The DATE is read before the result is handed on, so it can be compared with the
        // booking's date at the end.
        Date date = (Date) shadowOf(time).getResultIntent().getSerializableExtra("DATE");
        shadowOf(main).receiveResult(timeIntent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        // Once a time is chosen, the button shows it instead of the "pickup later" text.
        assertNotEquals(main.getString(R.string.mainActivity_pickupLater),
                ((TextView) main.findViewById(R.id.mainActivity_confirmPickupDateTextView)).getText().toString());

        // Choosing a time opens the destination screen without another click.
        waitFor("destination screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        SelectAddressActivity dropoff = MapTestSupport.next(main);
        // The drop-off field is the enabled header field that is still empty; the pickup field is
        // already filled.
        MapTestSupport.find(dropoff.findViewById(R.id.selectAddressActivity_headerContainer), EditText.class,
                e -> e.isEnabled() && e.getText().length() == 0).setText("Savoy");
        MapTestSupport.clickText(dropoff, "The Savoy, Strand");
        JobContext job = (JobContext) shadowOf(dropoff).getNextStartedActivity().getSerializableExtra("JOB_CONTEXT");
        // The booking carries the same Date that the picker returned.
        assertEquals(date, job.date);
    }

    /** The picker's "pickup now" answers without a time: the ride goes on for now. */
    @Test
    public void pickupLaterAnsweredNow() {
        MainActivity main = MapTestSupport.mainWithPickup();
        main.findViewById(R.id.mainActivity_pickupLaterLayout).performClick();
        Intent timeIntent = shadowOf(main).getNextStartedActivity();
        Activity time = MapTestSupport.start(timeIntent);
        // The picker's ASAP choice answers without any date.
        time.findViewById(R.id.baseNumberPickerModalFragment_asapLayout).performClick();
        shadowOf(main).receiveResult(timeIntent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        waitFor("destination screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // No DATE extra reaches the destination screen, so the ride is for now.
        assertFalse(shadowOf(main).getNextStartedActivity().hasExtra("DATE"));
    }

    /** A favourite booking picked from the main screen's list opens the booking screen with its stops. */
    @Test
    public void favouriteBookingOpensBooking() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Savoy", "Ritz");
        // The booking's details are loaded and saved as a favourite named "Theatre"; value holds
        // each action's result.
        MapTestSupport.inBackground(new CreateFavouriteBookingAction(
                MapTestSupport.inBackground(new LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking, "Theatre"));
        // The main screen is started only after the favourite exists, so its list can hold it.
        MainActivity main = (MainActivity) MapTestSupport.startFromSplash();
        main.findViewById(R.id.mainActivity_favoriteBookingButton).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        Activity list = MapTestSupport.start(listIntent);
        MapTestSupport.clickText(list, "Theatre");
        // The favourite picked in the list is handed back to the main screen as its result.
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("booking screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BeirutBookingDetailsActivity.class.getName(), booking.getComponent().getClassName());
        // Stop 1 of the booking screen's job is the favourite's drop-off, the Ritz.
        assertEquals("The Ritz, 150 Piccadilly, London W1J 9BR",
                ((JobContext) booking.getSerializableExtra("JOB_CONTEXT")).stops.get(1).address.caption);
    }

    /** Restored by the system (the device turned, or the app brought back), the list of favourite bookings opens and hands back the one picked. */
    @Test
    public void favouriteBookingPickedAfterRestore() {
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Savoy", "Ritz");
        MapTestSupport.inBackground(new CreateFavouriteBookingAction(
                MapTestSupport.inBackground(new LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking, "Theatre"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActionActivity.class);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "FAVORITE_BOOKINGS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        Bundle state = new Bundle();
        // The first screen is set up only to fill the bundle with its saved state.
        Robolectric.buildActivity(BaseActionActivity.class, intent).setup().saveInstanceState(state);
        // The second screen is set up from that bundle, as the system does when it recreates an
        // activity.
        Activity list = Robolectric.buildActivity(BaseActionActivity.class, intent).setup(state).get();
        MapTestSupport.clickText(list, "Theatre");
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked booking comes back serialized under FAVOURITE_BOOKING, named as it was saved.
        assertEquals("Theatre", ((BookingDetails) shadowOf(list).getResultIntent().getSerializableExtra("FAVOURITE_BOOKING")).favouriteName);
    }

    /** With no favourite booking yet, the list shows its empty rows, which play how to mark a booking. */
    @Test
    public void noFavouriteBookingShowsHowToMarkOne() {
        MapTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActionActivity.class);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "FAVORITE_BOOKINGS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        Activity list = Robolectric.buildActivity(BaseActionActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.favoriteBookingsEmpty_list);
        // The test passes once the empty list's RecyclerView lays out at least one row; it loads
        // asynchronously, so this waits.
        waitFor("empty rows", () -> rows.getChildCount() > 0);
    }

    /** The carousel shows the server's services; a tapped service opens their cards, and the card chosen there is the service booked. */
    @Test
    public void serviceChosenFromCards() {
        MainActivity main = MapTestSupport.mainWithPickup();
        MapTestSupport.clickText(main, "Saloon");
        Intent cardsIntent = shadowOf(main).getNextStartedActivity();
        // Tapping a service in the carousel opens the cards screen, not a direct choice.
        assertEquals("SERVICE_INFO_CAROUSEL_FRAGMENT", cardsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity cards = MapTestSupport.start(cardsIntent);
        MapTestSupport.clickText(cards, "Business class car"); // a side card comes to the middle
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a second tap, a moment later
        MapTestSupport.clickText(cards, "Business class car"); // the middle card is chosen: its position is the result
        shadowOf(main).receiveResult(cardsIntent, shadowOf(cards).getResultCode(), null);
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        waitFor("destination screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The card text and the service caption differ: the card "Business class car" books the
        // service captioned "Executive".
        assertEquals("Executive", ((JobService) shadowOf(main).getNextStartedActivity().getSerializableExtra("SERVICE")).caption);
    }

    /** A saved address renamed on its details screen is saved at the server and listed under the new name. */
    @Test
    public void renameSavedAddress() {
        MapTestSupport.logIn();
        MyAddressDetailsActivity details = MapTestSupport.savedAddressDetails("Gym", "Ritz");
        // Tapping the name row switches the screen into editing.
        details.findViewById(R.id.myAddressDetailsFragment_nameLayout).performClick();
        EditText name = details.findViewById(R.id.myAddressDetailsFragment_nameEditText);
        // A single space is enough to count as a blank name.
        name.setText(" ");
        details.onBackPressed(); // a blank name is refused: the editing goes on
        // Back with a blank name keeps EDIT_STATE and shows the empty-name error.
        assertEquals(MyAddressDetailsActivity.ScreenState.EDIT_STATE, details.getScreenState());
        assertEquals(details.getString(R.string.historyList_action_createFavorite_errorEmpty),
                ((TextView) details.findViewById(R.id.myAddressDetailsFragment_nameErrorTextView)).getText().toString());
        name.setText("Pool");
        details.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarLeftButton).performClick(); // back: saves
        // With a real name, leaving the edit returns to START_STATE.
        assertEquals(MyAddressDetailsActivity.ScreenState.START_STATE, details.getScreenState());
        // Saving is asynchronous, so the server's list is polled until its first address carries
        // the new name.
        waitFor("saved at the server", () -> "Pool".equals(MapTestSupport.inBackground(
                new LoadAllFavouriteAddressListAction(CustomerType.RETAIL)).value.addresses.get(0).favouriteName));

        // The list is reopened and the new name clicked, so the row must now be listed as Pool.
        MyAddressesActivity again = MapTestSupport.myAddresses();
        MapTestSupport.clickText(again, "Pool");
    }

    /** Amend, return and cancel links of the user's booking (the action after the id, as in a repeat link) open their screens. */
    @Test
    public void amendReturnCancelLinks() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Savoy", "Ritz");
        String[] actions = {"amend", "return", "cancel"};
        Intent[] opened = new Intent[3];
        // Each link gets its own link screen and its own main screen; only the intent each main
        // screen starts is kept.
        for (int i = 0; i < 3; i++) {
            Activity link = Robolectric.buildActivity(LoadBookingFromEmailActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://portal.example.com/webportal/" + id + "/" + actions[i]))).setup().get();
            MainActivity main = MapTestSupport.next(link);
            waitFor("an answer to the " + actions[i] + " link", () -> shadowOf(main).peekNextStartedActivity() != null);
            opened[i] = shadowOf(main).getNextStartedActivity();
        }
        // An amend link opens the booking with its operation type set to AMEND.
        assertEquals(BookingOperationType.AMEND, ((JobContext) opened[0].getSerializableExtra("JOB_CONTEXT")).operationType);
        // A return link turns the booking round: the old drop-off, the Ritz, becomes stop 0.
        assertEquals("The Ritz, 150 Piccadilly, London W1J 9BR",
                ((JobContext) opened[1].getSerializableExtra("JOB_CONTEXT")).stops.get(0).address.caption);
        // A cancel link opens the ride-cancel screen rather than the booking screen.
        assertEquals("HISTORY_ITEM_CANCEL_RIDE_FRAGMENT", opened[2].getStringExtra("FRAGMENT_CONTENT_TAG"));
    }
}
