/*
 * Tests the address-choice screens built around the map with Robolectric, mostly through
 * MapTestSupport helpers that log in, book rides, save addresses, start screens and poll with
 * waitFor. Most tests follow one pattern: click a view, take the started intent, start that
 * screen, act on it, then pass its result back with receiveResult. The drag helper moves the map
 * with synthetic touch strokes so that a chosen place ends under the pin. Other tests cover a
 * restored favourites list, the recent-address check box animation and the transport lists.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapAddressChoicesTest {

    /** Drags the map with a finger, in strokes across the middle, until the given place is under the pin. */
    private static void drag(Activity screen, double lat, double lng) {
        // The map fragment is found in the screen's fragment manager, so the screen must be a
        // FragmentActivity holding mapFragmentContainer.
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.mapFragmentContainer);
        GoogleMap[] m = new GoogleMap[1];
        // getMapAsync reports the map through a callback, so a one-element array holds it and
        // waitFor polls until it is set.
        map.getMapAsync(g -> m[0] = g);
        waitFor("the map", () -> m[0] != null);
        // from is the target place's screen point and to is the camera target, the point under the
        // pin; both are computed once, before any stroke.
        Point from = m[0].getProjection().toScreenLocation(new LatLng(lat, lng)), to = m[0].getProjection().toScreenLocation(m[0].getCameraPosition().target);
        // Integer division gives one stroke per full 100 px of the larger axis distance, plus one;
        // a 250 px gap gives 1 + 2 = 3 strokes of about 83 px.
        int strokes = 1 + Math.max(Math.abs(to.x - from.x), Math.abs(to.y - from.y)) / 100;
        // Each stroke moves the finger by this fraction of the whole gap, in the direction from
        // the place towards the pin.
        float dx = (to.x - from.x) / (float) strokes, dy = (to.y - from.y) / (float) strokes;
        // Each stroke presses one step short of the pin, moves halfway, ends on the pin and lifts
        // there, so after every stroke the place has moved one step and after all of them it sits
        // under the pin.
        float[][] path = {{to.x - dx, to.y - dy}, {to.x - dx / 2, to.y - dy / 2}, {to.x, to.y}, {to.x, to.y}};
        // Matched index by index with path: down, two moves, then up at the last point.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < strokes; k++) {
            for (int i = 0; i < 4; i++) {
                // Each event uses the current uptime as both its down time and its event time.
                long t = SystemClock.uptimeMillis();
                map.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], path[i][0], path[i][1], 0));
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a finger takes its time
            }
        }
    }

    /** The main map's lists: a favourite address moves the pickup there; with two rides booked, follow-your-driver lists them and opens the one picked. */
    @Test
    public void mainMapListsOpenTheChoice() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        MapTestSupport.book("Savoy", "Ritz");
        UUID second = MapTestSupport.book("Baker", "Savoy");
        // Saved after the bookings and before the app starts, so the favourites list shows it when
        // the main screen opens.
        MapTestSupport.saveAddress("Home", "Baker");
        MainActivity main = (MainActivity) MapTestSupport.startFromSplash();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        // The pickup first settles on the address at the device's position, giving a baseline
        // before the favourite replaces it.
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));

        main.findViewById(R.id.mainActivity_favoriteAddressButton).performClick();
        // getNextStartedActivity removes the intent it returns, so it is kept for the later
        // receiveResult.
        Intent favouritesIntent = shadowOf(main).getNextStartedActivity();
        Activity favourites = MapTestSupport.start(favouritesIntent);
        MapTestSupport.clickText(favourites, "Home");
        shadowOf(main).receiveResult(favouritesIntent, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());
        waitFor("pickup at home", () -> address.getText().toString().contains("221B Baker Street"));

        TextView count = main.findViewById(R.id.mainActivity_activeBookingsCountTextView);
        // The count must be both visible and exactly "2", matching the two bookings made above.
        waitFor("two active bookings", () -> count.isShown() && count.getText().toString().equals("2"));
        main.findViewById(R.id.mainActivity_followYourDriverButton).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        // The follow-your-driver button opens BaseActionActivity content chosen by the
        // FRAGMENT_CONTENT_TAG extra.
        assertEquals("ACTIVE_BOOKINGS_FRAGMENT", listIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity list = MapTestSupport.start(listIntent);
        MapTestSupport.clickText(list, "221B Baker Street");
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Picking the second ride in the list opens its history item, whose id must be the one the
        // second booking returned.
        assertEquals(second, shadowOf(main).getNextStartedActivity().getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
    }

    /** Restored by the system (the device turned, or the app brought back), the list of favourite addresses still hands back the one picked. */
    @Test
    public void favouriteAddressPickedAfterRestore() {
        MapTestSupport.logIn();
        MapTestSupport.saveAddress("Home", "Baker");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActionActivity.class);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "MAIN_FAVORITE_ADDRESSES_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        Bundle state = new Bundle();
        // A first instance is set up only to save its state into the bundle.
        Robolectric.buildActivity(BaseActionActivity.class, intent).setup().saveInstanceState(state);
        // A second instance is set up from that saved state, the way the system recreates an
        // activity, and is the one tested.
        ActivityController<BaseActionActivity> favourites = Robolectric.buildActivity(BaseActionActivity.class, intent).setup(state);
        MapTestSupport.clickText(favourites.get(), "Home");
        assertEquals(Activity.RESULT_OK, shadowOf(favourites.get()).getResultCode());
        // The picked favourite comes back as a serializable FAVOURITE_ADDRESS extra whose
        // favouriteName is checked.
        assertEquals("Home", ((FavouriteAddress) shadowOf(favourites.get()).getResultIntent().getSerializableExtra("FAVOURITE_ADDRESS")).favouriteName);
    }

    /** The drop-off chosen on the map: the pin moved to Baker Street and confirmed, the address goes back to the choice as the new stop. */
    @Test
    public void dropoffChosenOnMap() {
        MainActivity main = MapTestSupport.mainWithPickup();
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        // The drop-off choice is started with a delay, so the test polls with
        // peekNextStartedActivity, which leaves the intent in place for next().
        waitFor("drop-off choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        SelectAddressActivity dropoff = MapTestSupport.next(main);
        MapTestSupport.clickText(dropoff, "Choose on the map");
        Activity map = MapTestSupport.next(dropoff);
        TextView address = map.findViewById(R.id.mapAddressBarView_addressTextView);
        // The location button moves the map to the device's position, giving a known starting
        // point for the drag.
        map.findViewById(R.id.myLocationButton).performClick();
        waitFor("the map at the device's position", () -> address.getText().toString().contains("Downing Street"));
        drag(map, 51.5238, -0.1586);
        // Both conditions are needed: the address under the pin and the confirm layout, which only
        // shows once that address is known.
        waitFor("address under the pin", () -> address.getText().toString().contains("221B Baker Street")
                && map.findViewById(R.id.confirmAddressLayout).isShown());
        map.findViewById(R.id.confirmAddressLayout).performClick();
        // Confirming starts the address choice screen with the new stop in the NEW_STOP extra.
        Intent back = shadowOf(map).getNextStartedActivity();
        assertEquals(BeirutSelectAddressActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("221B Baker Street, London NW1 6XE", ((Stop) back.getSerializableExtra("NEW_STOP")).address.caption);
    }

    /** After a ride, its addresses are recent: the main map's pin dragged near the Ritz is pulled onto it (the pickup), and the drop-off choice lists the Savoy to pick without typing. */
    @Test
    public void recentAddressesAreOffered() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        MapTestSupport.book("Savoy", "Ritz");
        MainActivity main = (MainActivity) MapTestSupport.startFromSplash();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        ViewGroup markers = main.findViewById(R.id.recentAddressesMapOverlayLayout);
        // More than one child means the overlay holds more than its info view, so markers of
        // recent addresses are present.
        waitFor("recent addresses on the map", () -> markers.getChildCount() > 1); // their info view and markers
        // The drag ends near, not on, the recent address, so the assertion below checks that the
        // pin is pulled onto it.
        drag(main, 51.5071, -0.1417); // some metres from the Ritz
        LatLng[] target = new LatLng[1];
        // Each poll asks for the map again; the first checks may see target still null until the
        // callback runs.
        waitFor("pin pulled onto the Ritz", () -> {
            ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.mapFragmentContainer)).getMapAsync(m -> target[0] = m.getCameraPosition().target);
            // A tolerance of 1e-6 degrees in each axis means the camera must sit on the stored
            // point, not merely near it; adding 0.1416 to the longitude tests for -0.1416.
            return target[0] != null && Math.abs(target[0].latitude - 51.5070) < 1e-6 && Math.abs(target[0].longitude + 0.1416) < 1e-6 && main.findViewById(R.id.pickupButtonsLayout).isShown();
        });
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        waitFor("drop-off choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        SelectAddressActivity dropoff = MapTestSupport.next(main);
        RecyclerView list = dropoff.findViewById(R.id.baseRecyclerFragment_list);
        // More than two items means the list holds recent addresses as well as its option rows.
        waitFor("recent addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // Scrolling to the last item makes the recent rows bound and present as views that
        // clickText can find.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // below the options
        MapTestSupport.clickText(dropoff, "The Savoy, Strand");
        // Choosing the drop-off starts the next screen with a JobContext whose stops are in order:
        // index 0 the pickup, index 1 the drop-off.
        JobContext job = (JobContext) shadowOf(dropoff).getNextStartedActivity().getSerializableExtra("JOB_CONTEXT");
        assertEquals("The Ritz, 150 Piccadilly, London W1J 9BR", job.stops.get(0).address.caption);
        assertEquals("The Savoy, Strand, London WC2R 0EZ", job.stops.get(1).address.caption);
    }

    /** A recent address's favourite box, checked again while its uncheck still fades out, stays checked. */
    @Test
    public void favouriteBoxCheckedDuringUncheckStaysChecked() {
        ViewGroup row = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inflating into a FrameLayout with attach set to true gives the row layout a parent, so
        // its layout parameters apply.
        LayoutInflater.from(row.getContext()).inflate(R.layout.layout__item_recent_address, row, true);
        CircleCheckBox box = row.findViewById(R.id.addressItem_favouriteCheckBox);
        box.setChecked(true);
        // The uncheck animation is started and the check animation follows at once, before the
        // first has run.
        box.startUncheckAnimation();
        box.startCheckAnimation();
        // One second of main-looper time lets both animations finish, so the checked state is the
        // final one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(box.isChecked());
    }

    /** The pickup's lists of airports (then terminals), train stations and ship terminals (then berths) go on to the arrival details. */
    @Test
    public void transportListsOpenArrivalDetails() {
        MainActivity main = MapTestSupport.startMain();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        main.findViewById(R.id.mapAddressBarView_addressBarLayout).performClick();
        SelectAddressActivity select = MapTestSupport.next(main);
        // Three parallel arrays indexed by i: the options to click, the items to pick, and the
        // details screen expected; the third kind sits behind "More options", so that option is
        // clicked first.
        String[][] options = {{"Airports"}, {"Train stations"}, {"More options", "Ship terminals"}};
        String[][] picks = {{"Heathrow Airport", "Terminal 5"}, {"King's Cross Station"}, {"Port of Tilbury Cruise Terminal", "Berth 2"}};
        Class<?>[] details = {FlightDetailsActivity.class, TrainStationDetailsActivity.class, ShipTerminalDetailsActivity.class};
        for (int i = 0; i < 3; i++) {
            for (String option : options[i]) MapTestSupport.clickText(select, option);
            Activity list = MapTestSupport.next(select);
            for (String pick : picks[i]) MapTestSupport.clickText(list, pick);
            // The details screen starts with a delay, so peek is used to wait without removing the
            // intent checked next.
            waitFor("arrival details", () -> shadowOf(list).peekNextStartedActivity() != null);
            assertEquals(details[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** My addresses: a new one found by name (in place of the map), named and saved, is listed. */
    @Test
    public void addAddressByName() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        MyAddressesActivity list = MapTestSupport.myAddresses();
        list.findViewById(R.id.toolbar_rightButtonImageView).performClick();
        MyAddressDetailsActivity details = MapTestSupport.next(list);
        // The details screen is first waited into FAILED_REQUEST_STATE; only then is the location
        // button pressed.
        waitFor("the default place", () -> details.getScreenState() == MyAddressDetailsActivity.ScreenState.FAILED_REQUEST_STATE);
        details.findViewById(R.id.myAddressConfirmFragment_myLocationButton).performClick();
        EditText bar = details.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarEditText);
        // The bar must be visible and enabled before text is typed, or the search would not run.
        waitFor("address bar", () -> bar.isShown() && bar.isEnabled());
        // Focus is given before typing, so the text change reaches the bar as user input.
        bar.requestFocus();
        bar.setText("Baker");
        MapTestSupport.clickText(details, "221B Baker Street");
        waitFor("confirm", () -> details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).isShown());
        details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).performClick();
        Activity create = MapTestSupport.next(details);
        ((EditText) create.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText)).setText("Studio");
        create.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The create modal finishing is the sign that the favourite was saved.
        waitFor("favourite saved", create::isFinishing);
        // The new name is looked for in a freshly opened list of my addresses.
        MapTestSupport.clickText(MapTestSupport.myAddresses(), "Studio");
    }
}
