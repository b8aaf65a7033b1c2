package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapChooseAddressTest {

    /** From the main map at the device's address to the choice of the pickup. */
    private static SelectAddressActivity pickupChoice() {
        MainActivity main = MapTestSupport.startMain();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        main.findViewById(R.id.mapAddressBarView_addressBarLayout).performClick();
        return MapTestSupport.next(main);
    }

    /** Clicks the options (the last one opens a screen) and returns the intent of that screen. */
    private static Intent option(SelectAddressActivity select, String tag, String... options) {
        for (String option : options) MapTestSupport.clickText(select, option);
        Intent opened = shadowOf(select).getNextStartedActivity();
        assertEquals(tag, opened.getStringExtra("FRAGMENT_CONTENT_TAG"));
        return opened;
    }

    /** The screen the choice opened answers it. */
    private static void answer(Activity chooser, Intent opened, Activity screen) {
        waitFor("answer", screen::isFinishing);
        shadowOf(chooser).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A pickup chosen, the drop-off choice opens with it. */
    @SuppressWarnings("unchecked")
    private static Stop chosenPickup(SelectAddressActivity select) {
        waitFor("drop-off choice", () -> shadowOf(select).peekNextStartedActivity() != null);
        return ((ArrayList<Stop>) shadowOf(select).getNextStartedActivity().getSerializableExtra("JOB_STOP_LIST")).get(0);
    }

    /** The hotel The Ritz, chosen from the special places, is the pickup. */
    private static Stop ritzChosen() {
        SelectAddressActivity select = pickupChoice();
        Intent opened = option(select, "SPECIAL_PLACE_TYPES_FRAGMENT", "Places");
        Activity places = MapTestSupport.start(opened);
        MapTestSupport.clickText(places, "Hotels");
        MapTestSupport.clickText(places, "The Ritz");
        answer(select, opened, places);
        return chosenPickup(select);
    }

    /** A hotel from the special places: its one entrance, with the hotel's name, is the pickup. */
    @Test
    public void specialPlaceIsChosen() {
        assertEquals("The Ritz Arlington Street Entrance, The Ritz, 150 Piccadilly, London W1J 9BR", ritzChosen().address.caption);
    }

    /** A ride booked from the hotel's entrance keeps that pickup, named as it was chosen, when the special places are synced. */
    @Test
    public void bookedSpecialPlaceKeptBySync() {
        UUID id = MapTestSupport.book(ritzChosen(), "Downing Street");
        MapTestSupport.inBackground(new LoadJobDetailsAction(CustomerType.RETAIL, id));
        MapTestSupport.inBackground(new LoadSpecialPlaceFullAction());
        assertEquals("The Ritz Arlington Street Entrance, The Ritz, 150 Piccadilly, London W1J 9BR",
                MapTestSupport.inBackground(new GetBookingDetailsByIdAction(id)).stops.iterator().next().address.caption);
    }

    /** An address saved under a name is picked from my addresses. */
    @Test
    public void favouriteAddressIsChosen() {
        SelectAddressActivity select = pickupChoice();
        MapTestSupport.saveAddress("Home", "Baker");
        Intent opened = option(select, "SELECT_FAVOURITE_ADDRESSES_FRAGMENT", "More options", "My addresses");
        Activity favourites = MapTestSupport.start(opened);
        MapTestSupport.clickText(favourites, "Home");
        answer(select, opened, favourites);
        assertEquals("221B Baker Street, London NW1 6XE", chosenPickup(select).address.caption);
    }

    /** An address from the phone's contact book: first the app asks to read it, then the address is searched and picked. */
    @Test
    public void contactBookAddressIsChosen() {
        SelectAddressActivity select = pickupChoice();
        Intent agreement = option(select, "GET_CONTACTS_LIST_AGREEMENT_FRAGMENT", "More options", "Contact book");
        Activity ask = MapTestSupport.start(agreement);
        ask.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        answer(select, agreement, ask);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(select).getNextStartedActivity() // Android asks the user
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor rows = new RoboCursor(); // the phone's contact book: one contact with an address
        rows.setColumnNames(Collections.singletonList(StructuredPostal.FORMATTED_ADDRESS));
        rows.setResults(new Object[][]{{"Baker Street"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(StructuredPostal.CONTENT_URI, rows);
        select.onRequestPermissionsResult(shadowOf(select).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent opened = shadowOf(select).getNextStartedActivity();
        assertEquals("ADDRESS_CONTACT_BOOK_FRAGMENT", opened.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity contacts = MapTestSupport.start(opened);
        MapTestSupport.clickText(contacts, "Baker Street");
        answer(select, opened, contacts);
        MapTestSupport.clickText(select, "221B Baker Street");
        assertEquals("221B Baker Street, London NW1 6XE", chosenPickup(select).address.caption);
    }

    /** Where the server knows no address the pickup is "from here": its address typed in (a blank one refused), it is the pickup. */
    @Test
    public void manualAddressIsChosen() {
        MainActivity main = MapTestSupport.startMain(51.75, -0.13);
        waitFor("pickup buttons", () -> main.findViewById(R.id.pickupButtonsLayout).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.mainActivity_fromPosition),
                ((TextView) main.findViewById(R.id.mapAddressBarView_addressTextView)).getText().toString());
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("ADD_MANUAL_ADDRESS_FRAGMENT", opened.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity manual = MapTestSupport.start(opened);
        View ok = manual.findViewById(R.id.baseSubmitModalFragment_positiveButton);
        ok.performClick();
        assertFalse("a blank address is refused", manual.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes one click in half a second
        MapTestSupport.find(manual.getWindow().getDecorView(), EditText.class, e -> true).setText("12 High Street, Barnet");
        ok.performClick();
        answer(main, opened, manual);
        waitFor("drop-off choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("12 High Street, Barnet", ((Stop) shadowOf(main).getNextStartedActivity().getSerializableExtra("NEW_STOP")).address.caption);
    }

    /** Types the query into the stop being chosen and picks the address found. */
    private static Intent search(SelectAddressActivity select, String query, String pick) {
        MapTestSupport.find(select.findViewById(R.id.selectAddressActivity_headerContainer), EditText.class, View::isEnabled).setText(query);
        MapTestSupport.clickText(select, pick);
        return shadowOf(select).getNextStartedActivity();
    }

    /** On the booking screen a stop is added between pickup and drop-off, then the drop-off is changed. */
    @Test
    public void stopsAreAddedAndEdited() {
        MainActivity main = MapTestSupport.mainWithPickup();
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        waitFor("drop-off choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<BeirutBookingDetailsActivity> booking = Robolectric.buildActivity(BeirutBookingDetailsActivity.class,
                search(MapTestSupport.next(main), "Savoy", "The Savoy, Strand")).setup();
        MapTestSupport.clickText(booking.get(), "Add a stop");
        Intent added = search(MapTestSupport.next(booking.get()), "Ritz", "The Ritz, 150");
        booking.newIntent(added);
        JobContext job = (JobContext) added.getSerializableExtra("JOB_CONTEXT");
        assertEquals(3, job.stops.size());
        assertEquals("The Ritz, 150 Piccadilly, London W1J 9BR", job.stops.get(1).address.caption);

        MapTestSupport.clickText(booking.get(), "The Savoy");
        SelectAddressActivity edit = MapTestSupport.next(booking.get());
        assertEquals(2, edit.getIntent().getIntExtra("EDIT_STOP_POSITION", -1));
        job = (JobContext) search(edit, "Baker", "221B Baker Street").getSerializableExtra("JOB_CONTEXT");
        assertEquals(3, job.stops.size());
        assertEquals("221B Baker Street, London NW1 6XE", job.stops.get(2).address.caption);
    }
}
