/*
 * Collects flight arrival details for an airport pickup: airline, flight number, origin, arrival
 * time and pickup delay, all held in retainContext.arrivalDetails. Typing a flight number (prebook
 * only) or changing the arrival time schedules a flight lookup after a one-second debounce on
 * pullFlightInfoHandler. The LOAD_FLIGHT_INFO result in onTaskSucceeded copies the found fields
 * into arrivalDetails and refreshes the views. If the lookup answers OK with no flight, the typed
 * text is sent, debounced again, to an airline search, and the best IATA match is stored. Whether
 * each row is shown or required comes from airportStopSettings, with each prebook flag falling
 * back to a general flag when null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FlightDetailsActivity extends BaseArrivalDetailsActivity {

    /**
     * The message code for pending airline searches; searchAirline removes queued messages with
     * this code before posting a new one, so only the latest text is searched.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;
    /**
     * Delay in milliseconds, used for both debounces and for the delayed hiding of the number
     * progress bar.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 1000;

    protected Logger logger;

    protected TextView airlineTextView;

    protected ImageView airlineImageView;

    protected ConstraintLayout airlineLayout;

    /**
     * Holds the activity through a WeakReference, so a search message still queued after the
     * activity is gone is dropped instead of keeping the activity reachable.
     */
    private final Handler searchAirlineHandler = new LoadAirlinesHandler(this);
    /**
     * Created during construction, so it posts to the Looper of the constructing thread;
     * flightInfoTask is posted and removed only through this handler.
     */
    private final Handler pullFlightInfoHandler = new Handler();
    /**
     * A single reused Runnable, which is what lets removeCallbacks cancel the lookup still waiting
     * from an earlier keystroke.
     */
    private PullFlightInfoTask flightInfoTask = new PullFlightInfoTask();

    @Override
    protected void loadMeetingPoint(UUID parentAddressId) {
        // The answer comes back in onTaskSucceeded as C.tasks.LOAD_MEETING_POINT_LIST and is
        // turned into the meeting point list there.
        addressSearchModel.loadAirportMeetingsPoints(parentAddressId, customerType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // An airline picked on the screen opened by openAirlineScreen returns under the "AIRLINE"
        // extra; every other request and result code goes to the base class.
        if (requestCode == C.requests.AIRLINES && resultCode == RESULT_OK) {
            Airline airline = (Airline) data.getSerializableExtra("AIRLINE");

            updateAirlineInfo(airline);
            super.setNumberAfterFocus();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__flight_details);
        // The airline views used below are bound by FlightDetailsActivity_Metacode.applyFindViews
        // from this layout, so they must exist by this point.
        super.initViews();

        airlineImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        airlineLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
               logger.d("Open airline screen");

               openAirlineScreen();
            }
        });

        // Only prebook orders look up flights while the user types; for ASAP orders, typing never
        // starts a request.
        this.numberEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isPrebook()) {
                    pullFlightInfo();
                }
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.flightDetailsActivity_activityHeader);
    }

    private void openAirlineScreen() {
        logger.i("openAirlineScreen");
        // Opens the shared action activity with the airlines fragment; the choice comes back to
        // onActivityResult under C.requests.AIRLINES.
        Intent flightInfoIntent = new Intent(this, baseActionActivityClass);
        flightInfoIntent.putExtra("FRAGMENT_CONTENT_TAG", "AIRLINES_FRAGMENT");

        flightInfoIntent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(flightInfoIntent, C.requests.AIRLINES);
    }

    @Override
    protected void showDateTimePicker() {
        showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle, R.string.flightDetailsActivity_landed);
    }

    @Override
    protected void updateViews() {

        // These checks only ever hide rows, for both prebook and ASAP orders; nothing here makes a
        // row visible again.
        if(!isPickupTimeDelayForPrebookShowed()) {
            delayLayout.setVisibility(View.GONE);
        }

        if(!isAirlineForPrebookShowed()) {
            airlineLayout.setVisibility(View.GONE);
        }

        updateAirlineView();

        super.updateViews();
    }

    private boolean isPickupTimeDelayForPrebookShowed() {
        // Each flag has the same fallback: the prebook-specific setting when set, otherwise the
        // general required flag. For example, pickupTimeDelayShowForPrebook null and
        // pickupTimeDelayRequired true shows the delay row.
        return retainContext.systemSettings.airportStopSettings.pickupTimeDelayShowForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.pickupTimeDelayShowForPrebook :
                retainContext.systemSettings.airportStopSettings.pickupTimeDelayRequired;
    }

    private boolean isPickupTimeDelayPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.pickupTimeDelayRequireForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.pickupTimeDelayRequireForPrebook :
                retainContext.systemSettings.airportStopSettings.pickupTimeDelayRequired;
    }

    private boolean isAirlineForPrebookShowed() {
        return retainContext.systemSettings.airportStopSettings.airlineShowForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.airlineShowForPrebook :
                retainContext.systemSettings.airportStopSettings.airlineRequired;
    }

    private boolean isAirlineForPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.airlineRequireForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.airlineRequireForPrebook :
                retainContext.systemSettings.airportStopSettings.airlineRequired;
    }

    @Override
    protected boolean isNumberInfoForPrebookShowed() {
        return retainContext.systemSettings.airportStopSettings.flightNumberShowForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.flightNumberShowForPrebook :
                retainContext.systemSettings.airportStopSettings.flightNumberRequired;
    }

    @Override
    protected boolean isNumberInfoForPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.flightNumberRequireForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.flightNumberRequireForPrebook :
                retainContext.systemSettings.airportStopSettings.flightNumberRequired;
    }

    @Override
    protected boolean isArrivalFromForPrebookShowed() {
        return retainContext.systemSettings.airportStopSettings.arrivalFromShowForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.arrivalFromShowForPrebook :
                retainContext.systemSettings.airportStopSettings.arrivalFromRequired;
    }

    @Override
    protected boolean isArrivalFromForPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.arrivalFromRequireForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.arrivalFromRequireForPrebook :
                retainContext.systemSettings.airportStopSettings.arrivalFromRequired;
    }

    @Override
    protected boolean isMeetingPointForAsapShowed() {
        // Meeting point flags fall back to constants rather than to another setting: shown
        // defaults to true and required to false.
        return retainContext.systemSettings.airportStopSettings.meetingPointShowForASAP != null ?
                retainContext.systemSettings.airportStopSettings.meetingPointShowForASAP:
                true;
    }

    @Override
    protected boolean isMeetingPointForAsapRequired() {
        return retainContext.systemSettings.airportStopSettings.meetingPointRequireForASAP != null ?
                retainContext.systemSettings.airportStopSettings.meetingPointRequireForASAP :
                false;
    }

    @Override
    protected boolean isMeetingPointForPrebookShowed() {
        return retainContext.systemSettings.airportStopSettings.meetingPointShowForPrebook != null ?
                retainContext.systemSettings.airportStopSettings.meetingPointShowForPrebook :
                true;
    }

    @Override
    protected boolean isMeetingPointForPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.meetingPointRequireForPrebook != null?
                retainContext.systemSettings.airportStopSettings.meetingPointRequireForPrebook :
                false;
    }

    @Override
    public int getDefaultPickupDelay() {
        // Uses the configured airport delay when settings exist; otherwise returns 15.
        if (retainContext.arrivalPickupDelaySettings != null) {
            return retainContext.arrivalPickupDelaySettings.airportPickupTimeDelay;
        }

        return 15;
    }

    @Override
    protected boolean validateInformation() {

        // Base checks run first; if they fail, the delay row is neither checked nor animated.
        if(!super.validateInformation()) return  false;

        boolean retVal = true;
        if (isPrebook()) {
            // The pickup delay is checked only for prebook orders; a missing delay is marked by
            // the error animation on the delay row.
            if (this.isPickupTimeDelayPrebookRequired() && retainContext.arrivalDetails.pickupTimeDelay == null) {
                retVal = false;
                UiHelper.startErrorEditTextAnimation(this.delayLayout, null);
            }
        }

        return retVal;
    }

    @Override
    public boolean validateNumber() {
        // As in validateInformation: the airline check runs only after the base number check
        // passes, and only for prebook orders.
        if(!super.validateNumber()) return false;

        boolean retVal = true;
        if (isPrebook()) {
            if (this.isAirlineForPrebookRequired() && retainContext.arrivalDetails.airline == null) {
                retVal = false;
                UiHelper.startErrorEditTextAnimation(this.airlineLayout, null);
            }
        }

        return retVal;
    }

    @Override
    protected String getArrivedText() {
        return getString(R.string.flightDetailsActivity_landed);
    }

    @Override
    protected void updateDateView() {
        super.updateDateView();

        // Every redraw resets the date style to normal; the highlighted style is set only from
        // pullFlightInfo, when a number is typed but no arrival time is known.
        updateDateViewStyle(false);
    }

    @Override
    protected void setArrivalDetails(boolean arrived, Date arrivalTime) {
        // The flight request carries the arrival time, so each new time or arrived state starts a
        // new lookup.
        super.setArrivalDetails(arrived, arrivalTime);
        pullFlightInfo();
    }

    /**
     * A static nested class, so queued messages reach the activity only through the weak
     * reference.
     */
    static class LoadAirlinesHandler extends Handler {

        private final WeakReference<FlightDetailsActivity> activityReference;

        public LoadAirlinesHandler(FlightDetailsActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FlightDetailsActivity activity = activityReference.get();
            String text = (String) msg.obj;
            // msg.obj must be the String posted by searchAirline; a text of one character or less
            // sends no request.
            if (activity != null && text.length() > 1) {
                activity.addressSearchModel.loadAirlines(text);
            }
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskCode) {
        switch (taskCode) {
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    createMeetingPointList(response.meetingPoints);
                }
                break;
            }

            case C.tasks.LOAD_AIRLINE_LIST: {
                AirlinesResponse airlinesResponse = (AirlinesResponse) result.value;
                // Nothing changes when the status is not OK or the list is empty; this also keeps
                // the list non-empty for getAirlineByIataCode.
                if (airlinesResponse.status != ResponseStatus.OK || !ArrayUtils.isNotEmpty(airlinesResponse.airlines)) {
                    break;
                }

                logger.i("On load airline list result: update info");
                updateAirlineInfo(getAirlineByIataCode(airlinesResponse.airlines, airlinesResponse.searchString));
                break;
            }

            case C.tasks.LOAD_FLIGHT_INFO: {
                FlightInfoResponse response = (FlightInfoResponse) result.value;
                // A found flight fills the details; an OK answer with no flight during prebook
                // turns the typed number into an airline search instead.
                if (response.flight != null) {
                   updateFlightDetails(response);
                } else if (response.status == ResponseStatus.OK && isPrebook()) {
                    String searchString = this.numberEditText.getText().toString();
                    if (StringUtils.isNotBlank(searchString)) {
                        searchAirline(searchString);
                        // Returns early so the progress bar stays visible while the airline search
                        // is pending; it is hidden once LOAD_AIRLINE_LIST finishes.
                        return;
                    }
                }

                break;
            }

            default:
                break;
        }

        // Every other path, including non-OK answers and other task codes, hides the number
        // progress bar.
        updateNumberProgressBarVisibility(false);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskCode) {
        // A failure of any of the three known tasks only hides the progress bar; other task codes
        // are ignored.
        switch (taskCode) {
            case C.tasks.LOAD_MEETING_POINT_LIST:
            case C.tasks.LOAD_AIRLINE_LIST:
            case C.tasks.LOAD_FLIGHT_INFO: {
                updateNumberProgressBarVisibility(false);
                break;
            }

            default:
                return;
        }
    }

    protected void searchAirline(String text) {
        addressSearchModel.release();
        // Debounce: the previous queued message is removed, so a search runs only 1000 ms after
        // the last call, using the last text.
        searchAirlineHandler.removeMessages(MESSAGE_TEXT_CHANGED);

        Message message = searchAirlineHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text);
        searchAirlineHandler.sendMessageDelayed(message, DEFAULT_AUTOCOMPLETE_DELAY);
    }

    protected void pullFlightInfo() {
        // Four cases on the trimmed number: empty text resets the date style; arrived with no time
        // does nothing; no time yet highlights the date and sends nothing; otherwise a lookup is
        // scheduled.
        String text = this.numberEditText.getText().toString().trim();

        if (StringUtils.isEmpty(text)) {
            updateDateViewStyle(false);
        } else if (retainContext.arrivalDetails.arrivalTime == null
                && retainContext.arrivalDetails.arrived != null && retainContext.arrivalDetails.arrived) {
            // already arrived without a known time: nothing to request
            return;
        } else if (retainContext.arrivalDetails.arrivalTime == null) {

            updateDateViewStyle(true);
        } else {
            this.addressSearchModel.release();
            // Removing the queued task before posting restarts the 1000 ms wait on each keystroke,
            // so typing "BA12" quickly sends one request, not four.
            this.pullFlightInfoHandler.removeCallbacks(flightInfoTask);

            updateNumberProgressBarVisibility(true);
            this.pullFlightInfoHandler.postDelayed(flightInfoTask, DEFAULT_AUTOCOMPLETE_DELAY);
        }
    }

    /**
     * An inner class that reads numberEditText when it runs, so the request uses the text present
     * when the delay ends, not when it was scheduled.
     */
    class PullFlightInfoTask implements Runnable {

        @Override
        public void run() {
            String text = numberEditText.getText().toString().trim();
            // Numbers shorter than two characters send no request; the progress bar shown by
            // pullFlightInfo is hidden after another 1000 ms.
            if (text.length() < 2) {
                updateDateViewStyle(false);
                updateNumberProgressBarVisibilityWithDelay();
                return;
            }

            UUID addressId;
            // The lookup is keyed by the airport: an airport address uses its own id and a
            // terminal uses its parent id; any other source sends no request.
            Address address = (Address) getIntent().getSerializableExtra("ADDRESS");

            if (address.source == AddressSource.AIRPORT) {
                addressId = address.addressId;
            } else if (address.source == AddressSource.AIRPORT_TERMINAL) {
                addressId = address.parentId;
            } else {
                return;
            }

            addressSearchModel.loadFlightInfo(addressId, text, retainContext.arrivalDetails.arrivalTime);
        }
    }

    protected void updateFlightDetails(FlightInfoResponse response) {
        // A single fade-in animation is shared by each view that receives a new value.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation__fade_in);
        // Only values present in the response overwrite arrivalDetails; missing fields keep what
        // the user entered.
        if (StringUtils.isNotEmpty(response.flight.arrivalFrom)) {
            retainContext.arrivalDetails.arrivalFrom = response.flight.arrivalFrom;
            this.arrivalFromEditText.startAnimation(fadeInAnimation);
            this.arrivalFromEditText.setText(response.flight.arrivalFrom);
        }

        if (response.flight.airline != null) {
            retainContext.arrivalDetails.airline = response.flight.airline;
            this.airlineTextView.startAnimation(fadeInAnimation);
            updateAirlineView();
        }

        if (response.flight.number != null) {
            retainContext.arrivalDetails.arrivalNumber = response.flight.number;
        }

        if (response.flight.eta != null) {
            this.dateTextView.startAnimation(fadeInAnimation);
            Date arrivalTime = response.flight.eta;
            Date now = timeProvider.getDate();

            // Arrived means the ETA is already past: ETA 10:00 with now 10:05 gives arrived =
            // true.
            boolean arrived = now.after(arrivalTime);
            retainContext.arrivalDetails.arrived = arrived;

            retainContext.arrivalDetails.arrivalTime = arrivalTime;
            // Goes through this class's override, so the date style is reset to normal after the
            // new time is shown.
            updateDateView();
        }
    }

    private void updateNumberProgressBarVisibility(boolean visible) {
        if (visible) {
            this.numberProgressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the layout keeps the bar's space and the fields do
            // not shift when it toggles.
            this.numberProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateNumberProgressBarVisibilityWithDelay() {
        this.numberProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNumberProgressBarVisibility(false);
            }
        }, DEFAULT_AUTOCOMPLETE_DELAY);
    }

    public void updateAirlineInfo(Airline airline) {
        retainContext.arrivalDetails.airline = airline;
        updateAirlineView();
    }

    /**
     * Shows the airline name, or the formatted name with its IATA code when that code is
     * non-empty; without an airline, shows the change-airline prompt.
     */
    private void updateAirlineView() {
        Airline airline = retainContext.arrivalDetails.airline;
        if (airline != null) {
            String name = airline.name;
            if (StringUtils.isNotEmpty(airline.iata)) {
                name = String.format(getString(R.string.flightDetailsActivity_airlineFormat), name, airline.iata);
            }

            this.airlineTextView.setText(name);
        } else {
            this.airlineTextView.setText(R.string.flightDetailsActivity_changeAirline);
        }
    }

    /**
     * Returns the first airline whose non-empty IATA code appears in the search text, ignoring
     * case: for search "ba123", an airline with IATA "BA" matches. With no match or an empty
     * search, it returns the first entry. The list must not be empty.
     */
    private Airline getAirlineByIataCode(List<Airline> airlines, String iataCode) {
        if (StringUtils.isNotEmpty(iataCode)) {
            for (Airline airline : airlines) {
                if (StringUtils.isEmpty(airline.iata)) continue;

                if (iataCode.toUpperCase().contains(airline.iata.toUpperCase())) {
                    return airline;
                }
            }
        }

        return airlines.get(0);
    }
}
