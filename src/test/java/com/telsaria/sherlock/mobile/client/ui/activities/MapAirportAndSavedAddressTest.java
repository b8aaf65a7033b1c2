/*
 * Tests map screens for saved addresses and airports with Robolectric, relying on MapTestSupport
 * to log in, book rides, start screens and run actions with inBackground. One test moves a saved
 * address to the device's position and reloads the list to check what was stored under its name.
 * One sets a flight's date and airline through modal screens, each result passed back with
 * receiveResult, then types flight numbers. Two more check that a booked airport pickup survives
 * deletion of the airport data, and that the pin at an airport offers a terminal picker leading to
 * the flight details.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.inBackground;
import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapAirportAndSavedAddressTest {

    /** My addresses: a saved address moved on its map (to the device's position) and confirmed is saved there at the server, under its name. */
    @Test
    public void moveSavedAddress() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        // The details screen of a saved address is opened with the name "Home", which the saved
        // list is later checked for.
        MyAddressDetailsActivity details = MapTestSupport.savedAddressDetails("Home", "Savoy");
        details.findViewById(R.id.myAddressDetailsFragment_captionLayout).performClick();
        // Clicking the caption switches the screen to SEARCH_ON_MAP, where the map and location
        // button are used.
        waitFor("the map", () -> details.getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP);
        details.findViewById(R.id.myAddressConfirmFragment_myLocationButton).performClick();
        // The searched address must be set and the confirm layout shown before confirming can take
        // effect.
        waitFor("address under the pin", () -> details.getSearchedAddress() != null
                && details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).isShown());
        details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).performClick();
        // The move is complete once the screen is back in START_STATE and the favourite's caption
        // holds the new address.
        waitFor("moved", () -> details.getScreenState() == MyAddressDetailsActivity.ScreenState.START_STATE
                && details.getFavouriteAddress().getCaption().contains("Downing Street"));
        // The list is loaded again through an action, so the check reads the stored addresses
        // rather than the screen's copy.
        FavouriteAddress saved = inBackground(new LoadAllFavouriteAddressListAction(CustomerType.RETAIL)).value.addresses.get(0);
        assertEquals("Home", saved.favouriteName);
        // The stored caption must equal the one the screen shows after the move.
        assertEquals(details.getFavouriteAddress().getCaption(), saved.getCaption());
    }

    /** A flight arriving later: the airlines list sets the airline; a number with no flight picks the airline it starts with; a flight found by number fills in where from and its airline. */
    @Test
    public void flightLookedUpByNumber() {
        MainActivity main = MapTestSupport.startMain();
        waitFor("pickup address", () -> ((TextView) main.findViewById(R.id.mapAddressBarView_addressTextView)).getText().toString().contains("Downing Street"));
        main.findViewById(R.id.mapAddressBarView_addressBarLayout).performClick();
        SelectAddressActivity select = MapTestSupport.next(main);
        MapTestSupport.clickText(select, "Airports");
        Activity airports = MapTestSupport.next(select);
        MapTestSupport.clickText(airports, "Heathrow Airport");
        MapTestSupport.clickText(airports, "Terminal 5");
        waitFor("flight details", () -> shadowOf(airports).peekNextStartedActivity() != null);
        FlightDetailsActivity flight = MapTestSupport.next(airports);
        flight.findViewById(R.id.arrivalDetailsActivity_dateLayout).performClick();
        // The date layout starts a modal; its intent is kept to pass the result back.
        Intent dateIntent = shadowOf(flight).getNextStartedActivity();
        Activity date = MapTestSupport.start(dateIntent);
        ((NumberPicker) date.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(1); // tomorrow
        date.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        shadowOf(flight).receiveResult(dateIntent, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());

        TextView airline = flight.findViewById(R.id.flightDetailsActivity_airlineTextView);
        flight.findViewById(R.id.flightDetailsActivity_airlineLayout).performClick();
        Intent airlinesIntent = shadowOf(flight).getNextStartedActivity();
        // The airline layout opens BaseActionActivity content chosen by the AIRLINES_FRAGMENT tag.
        assertEquals("AIRLINES_FRAGMENT", airlinesIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity airlines = MapTestSupport.start(airlinesIntent);
        MapTestSupport.clickText(airlines, "Lufthansa");
        shadowOf(flight).receiveResult(airlinesIntent, shadowOf(airlines).getResultCode(), shadowOf(airlines).getResultIntent());
        // Once the result is received, the airline text shows the picked name with its code in
        // parentheses.
        assertEquals("Lufthansa (LH)", airline.getText().toString());

        EditText number = flight.findViewById(R.id.arrivalDetailsActivity_numberEditText);
        // Two letters that match no flight still set the airline whose code matches them,
        // replacing the one picked from the list.
        number.setText("AF"); // no such flight: the airline is guessed from the number
        waitFor("airline from the number", () -> airline.getText().toString().equals("Air France (AF)"));
        // A full flight number finds a flight, which fills the arrival-from field and sets that
        // flight's airline.
        number.setText("BA123");
        EditText from = flight.findViewById(R.id.arrivalDetailsActivity_arrivalFromEditText);
        waitFor("the flight", () -> from.getText().toString().equals("Paris"));
        assertEquals("British Airways (BA)", airline.getText().toString());
    }

    /** Airports switched off: the airports offered for search go, but a booked ride from an airport keeps its pickup. */
    @Test
    public void bookedAirportKeptWhenAirportsGo() {
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Heathrow Airport", "Downing Street");
        // The job's details are loaded before the airport data is deleted, so the read after
        // deletion tests what the stored booking kept.
        inBackground(new LoadJobDetailsAction(CustomerType.RETAIL, id));
        inBackground(new DeleteAirportHierarchyAction());
        // The pickup caption, with its code in parentheses, must survive
        // DeleteAirportHierarchyAction.
        assertEquals("Heathrow Airport (LHR)", inBackground(new GetBookingDetailsByIdAction(id)).stops.iterator().next().address.caption);
    }

    /** The pin at an airport on the main map offers its terminals; the one nearest, confirmed, goes on to the flight details. */
    @Test
    public void terminalPickerOnMainMap() {
        // The main screen starts with the device placed at these coordinates, so the pin starts at
        // an airport.
        MainActivity main = MapTestSupport.startMain(51.4700, -0.4543);
        // findViewById may return null before the terminal layout exists, so the null check comes
        // before isShown.
        waitFor("terminal picker", () -> main.findViewById(R.id.selectTerminalOnMapLayout_continueButton) != null
                && main.findViewById(R.id.selectTerminalOnMapLayout_continueButton).isShown());
        NumberPicker picker = main.findViewById(R.id.selectTerminalOnMapLayout_terminalPicker);
        // The picker's current index into its displayed values must be the nearest terminal,
        // "Terminal 2".
        assertEquals("Terminal 2", picker.getDisplayedValues()[picker.getValue()]);
        main.findViewById(R.id.selectTerminalOnMapLayout_continueButton).performClick();
        waitFor("flight details", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent flight = shadowOf(main).getNextStartedActivity();
        assertEquals(FlightDetailsActivity.class.getName(), flight.getComponent().getClassName());
        // The chosen terminal travels to the flight details as the ADDRESS extra, whose caption is
        // the terminal's name.
        assertEquals("Terminal 2", ((Address) flight.getSerializableExtra("ADDRESS")).caption);
    }
}
