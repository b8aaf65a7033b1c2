/*
 * Chooses one stop by search and hands it on, in one of three modes set by the intent. With
 * JOB_CONTEXT the stop goes into an existing booking, and with JOB_STOP_LIST it completes the
 * stops chosen so far into a new booking. With neither, the stop is a pickup and leads to a second
 * instance of this screen for the drop-off. ADDRESS_TYPE, PICKUP when absent, sets the title, the
 * lists shown and which addresses need further details. Option screens opened through
 * createActionIntent return through onActivityResult into onCreateNewStop or onNewStop, where
 * every path to a stop ends.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddIntermediateStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;

import java.util.ArrayList;
import java.util.Date;

/**
 * Choosing a stop by search: the stops of the route on top (the one being chosen is a search
 * field), below them the recent addresses and the other ways to choose (airports, stations, ship
 * terminals, special places, favourites, the contact book, the map, destination unknown, as
 * directed), replaced by the search results while text is typed.
 * A chosen pickup leads on to the choice of the drop-off; a chosen drop-off makes the booking;
 * a stop of an existing booking is put into it.
 */
public class SelectAddressActivity extends BaseToolbarActivity implements OnSelectAddressOptionListener,
        OnFavouriteAddressActionListener, OnCreateNewStopListener, AddressSearchEditText.OnPerformSearchListener {

    /**
     * onActivityResult routes each answer by these codes; REQUEST_CONTACTS_AGREEMENT serves both
     * the agreement screen and the system contacts permission request.
     */
    private static final int REQUEST_ADDRESS_FROM_CONTACTS = C.requests.ADDRESS_FROM_CONTACTS;
    private static final int REQUEST_REMOVE_FAVOURITE_ADDRESS = C.requests.REMOVE_FAVOURITE_ADDRESS;
    private static final int REQUEST_CREATE_FAVOURITE_ADDRESS = C.requests.CREATE_FAVOURITE_ADDRESS;
    private static final int REQUEST_CREATE_NEW_STOP = C.requests.CREATE_NEW_STOP;
    private static final int REQUEST_SELECT_ADDRESS = 51;
    private static final int REQUEST_AS_DIRECTED = C.requests.SET_AS_DIRECTED;
    private static final int REQUEST_CONTACTS_AGREEMENT = 58;

    protected Logger logger;

    protected ActionExecutor actionExecutor;
    protected TimeProvider timeProvider;
    protected SharedPreferences prefs;
    protected LocationUtils locationUtils;

    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    protected Class<? extends SelectAddressActivity> selectAddressActivityClass;
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;
    protected Class<? extends SearchAddressOnMapActivity> searchAddressOnMapActivityClass;

    /**
     * The centre for searches by name. It stays 0.0 until initSearchPosition or the location
     * callback sets it, and each new search fragment gets it when created.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A pickup chosen elsewhere (on the map, an arrival screen) opens this screen for the drop-off.
        if (intent.hasExtra("NEW_STOP") && !intent.hasExtra("JOB_CONTEXT") && !intent.hasExtra("JOB_STOP_LIST")) {
            // For example, a launch with only NEW_STOP becomes JOB_STOP_LIST [that stop] with
            // ADDRESS_TYPE DROPOFF, and NEW_STOP is removed. This is done before super.onCreate,
            // so everything from then on reads the drop-off mode.
            ArrayList<Stop> stops = new ArrayList<>();
            stops.add((Stop) intent.getSerializableExtra("NEW_STOP"));
            intent.putExtra("JOB_STOP_LIST", stops);
            intent.putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF);
            intent.removeExtra("NEW_STOP");
        }
        super.onCreate(savedInstanceState);
        // Runs after the rewrite above, so a list made there already supplies the pickup as the
        // first stop.
        initSearchPosition();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A stop delivered to a running instance. SERVICE is copied into this screen's own intent
        // because onNewStop and copyExtra read only getIntent(). When no customer type is sent,
        // the current one is used.
        if (intent.hasExtra("NEW_STOP")) {
            CustomerType newCustomerType = (CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE");
            if (intent.hasExtra("SERVICE")) {
                getIntent().putExtra("SERVICE", intent.getSerializableExtra("SERVICE"));
            }
            onNewStop(newCustomerType != null ? newCustomerType : customerType, (Stop) intent.getSerializableExtra("NEW_STOP"));
        }
    }

    protected AddressSearchType getAddressSearchType() {
        AddressSearchType addressSearchType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
        return addressSearchType != null ? addressSearchType : AddressSearchType.PICKUP;
    }

    @Override
    protected String getToolbarTitleText() {
        switch (getAddressSearchType()) {
            case PICKUP:
                return getString(R.string.searchAddressActivity_activityHeader_pickup);
            case INTERMEDIATE:
                return getString(R.string.searchAddressActivity_activityHeader_intermediate);
            // DROPOFF and any other type take the drop-off title.
            default:
                return getString(R.string.searchAddressActivity_activityHeader_dropoff);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__select_address);
        super.initViews();
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        // The list fragment gets the customer type and search type when created. It is tagged
        // "SELECT_ADDRESS_FRAGMENT", the tag onPerformSearch uses again when it restores the list.
        fragmentManager.beginTransaction()
                .add(R.id.selectAddressActivity_headerContainer, SelectAddressStopListHeaderFragment.newInstance())
                .add(R.id.selectAddressActivity_contentContainer,
                        SelectAddressFragment.newInstance(customerType, getAddressSearchType()), "SELECT_ADDRESS_FRAGMENT")
                .commit();
    }

    /**
     * Searches are centred on the pickup, else on the device's last position.
     */
    private void initSearchPosition() {
        Intent intent = getIntent();
        // Sources are tried in order: PICKUP_ADDRESS, the first stop of JOB_STOP_LIST, then the
        // job's pickup. The first non-null address is used, and if it lacks a coordinate, the
        // device's last position is asked for instead of the next source.
        Address address = (Address) intent.getSerializableExtra("PICKUP_ADDRESS");
        if (address == null && intent.hasExtra("JOB_STOP_LIST")) {
            address = ((ArrayList<Stop>) intent.getSerializableExtra("JOB_STOP_LIST")).get(0).address;
        }
        if (address == null && intent.hasExtra("JOB_CONTEXT")) {
            address = ((JobContext) intent.getSerializableExtra("JOB_CONTEXT")).getPickupAddress();
        }
        if (address != null && address.latitude != null && address.longitude != null) {
            latitude = address.latitude;
            longitude = address.longitude;
        } else if (PermissionsUtils.getDeniedLocationPermissions(this).isEmpty()) {
            locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
                @Override
                public void onSuccess(Location value) {
                    latitude = value.getLatitude();
                    longitude = value.getLongitude();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Typed text shows the search results in place of the list of recent addresses.
     */
    @Override
    public void onPerformSearch(String query) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.selectAddressActivity_contentContainer);
        // For example, typing "a" replaces the list with a new search fragment, "ab" runs a new
        // search in that same fragment, and clearing the text puts back a fresh list.
        if (StringUtils.isEmpty(query)) {
            if (!(current instanceof SelectAddressFragment)) {
                fragmentManager.beginTransaction()
                        .replace(R.id.selectAddressActivity_contentContainer,
                                SelectAddressFragment.newInstance(customerType, getAddressSearchType()), "SELECT_ADDRESS_FRAGMENT")
                        .commit();
            }
        } else if (current instanceof SearchAddressByNameFragment && current.isAdded()) {
            ((SearchAddressByNameFragment) current).performSearch(query);
        } else {
            // A new search fragment is made when the current one is the list or is not yet added,
            // and it takes the query and the search centre as they are at that moment.
            fragmentManager.beginTransaction()
                    .replace(R.id.selectAddressActivity_contentContainer,
                            SearchAddressByNameFragment.newInstance(customerType, getAddressSearchType(), query, latitude, longitude))
                    .commit();
        }
    }

    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // A null address is ignored.
        if (address == null) {
            return;
        }
        // arrival details are asked for a pickup at an airport or station, and at any ship terminal
        if ((getAddressSearchType() == AddressSearchType.PICKUP && JobHelper.isTransportAddress(address))
                || JobHelper.isShipTerminalAddress(address)) {
            startAddressDetailsActivity(customerType, address);
        } else {
            // the booking screen tells its stops apart by the address's local id
            onNewStop(customerType, new Stop(address.id == null ? address.<Address>genarateId() : address));
        }
    }

    /**
     * The details screen is not started for a result, and this screen is not finished. Only ship
     * terminals also get ADDRESS_TYPE; onCreateNewStop sends airports and stations here only as
     * pickups.
     */
    protected void startAddressDetailsActivity(CustomerType customerType, Address address) {
        logger.i("Open transport details screen");
        Intent intent = new Intent();
        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(this, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(this, trainStationDetailsActivityClass);
        } else {
            intent.setClass(this, shipTerminalDetailsActivityClass);
            intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        }
        intent.putExtra("ADDRESS", address);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        copyExtra(intent, "SERVICE");
        copyExtra(intent, "DATE");
        // JOB_CONTEXT is passed on only when a stop of an existing booking is being edited, with
        // that stop's position sent as SAVED_STOP.
        if (getIntent().hasExtra("JOB_CONTEXT") && getIntent().hasExtra("EDIT_STOP_POSITION")) {
            intent.putExtra("JOB_CONTEXT", getIntent().getSerializableExtra("JOB_CONTEXT"));
            intent.putExtra("SAVED_STOP", getIntent().getIntExtra("EDIT_STOP_POSITION", 0));
        }
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * The chosen stop goes into the booking being edited, or makes the new booking once the
     * drop-off is chosen, or (a pickup) leads on to the choice of the drop-off.
     */
    protected void onNewStop(CustomerType customerType, Stop stop) {
        Intent intent = getIntent();
        JobService service = (JobService) intent.getSerializableExtra("SERVICE");
        Date date = (Date) intent.getSerializableExtra("DATE");
        // Editing replaces the stop at EDIT_STOP_POSITION, and an intermediate stop goes through
        // AddIntermediateStopAction. Otherwise the route state is cleared and the stop is appended
        // to the job's stops.
        if (intent.hasExtra("JOB_CONTEXT")) {
            JobContext job = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
            if (intent.hasExtra("EDIT_STOP_POSITION")) {
                actionExecutor.execute(new EditStopAction(job, intent.getIntExtra("EDIT_STOP_POSITION", 0), stop, getAddressSearchType()));
            } else if (getAddressSearchType() == AddressSearchType.INTERMEDIATE) {
                actionExecutor.execute(new AddIntermediateStopAction(job, stop));
            } else {
                job.routeInfo.clearState();
                job.stops.add(stop);
            }
            startBookingDetailsActivity(customerType, job);
        } else if (intent.hasExtra("JOB_STOP_LIST")) {
            // The list from the intent is copied before the stop is appended, so the intent's own
            // list stays unchanged. For example, [pickup] plus the chosen drop-off gives [pickup,
            // drop-off] for CreateNewJobAction, along with the service and date, either of which
            // may be null.
            ArrayList<Stop> stops = new ArrayList<>((ArrayList<Stop>) intent.getSerializableExtra("JOB_STOP_LIST"));
            stops.add(stop);
            startBookingDetailsActivity(customerType, actionExecutor.execute(new CreateNewJobAction(stops, service, date)));
        } else {
            logger.i("Pickup selected: open drop-off search");
            ArrayList<Stop> stops = new ArrayList<>();
            stops.add(stop);
            // A pickup opens a second instance of this screen in drop-off mode with a list of one
            // stop, and this one closes.
            Intent dropoffIntent = new Intent(this, selectAddressActivityClass);
            dropoffIntent.putExtra("JOB_STOP_LIST", stops);
            dropoffIntent.putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF);
            dropoffIntent.putExtra("CUSTOMER_TYPE", customerType);
            copyExtra(dropoffIntent, "SERVICE");
            copyExtra(dropoffIntent, "DATE");
            startActivity(dropoffIntent);
            finish();
        }
    }

    protected void startBookingDetailsActivity(CustomerType customerType, JobContext job) {
        logger.i("Open booking details screen");
        Intent intent = new Intent(this, bookingDetailsActivityClass);
        intent.putExtra("JOB_CONTEXT", job);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // With CLEAR_TOP and SINGLE_TOP, a booking details screen already in the task has the
        // screens above it closed and receives the job through onNewIntent, rather than a new
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void copyExtra(Intent target, String name) {
        // Absent extras stay absent rather than being copied as null, so hasExtra checks on the
        // target match the source.
        if (getIntent().hasExtra(name)) {
            target.putExtra(name, getIntent().getSerializableExtra(name));
        }
    }

    private Intent createActionIntent(String fragmentTag) {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentTag);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        copyExtra(intent, "DATE");
        copyExtra(intent, "SERVICE");
        JobService service = (JobService) getIntent().getSerializableExtra("SERVICE");
        // The flag is false when there is no service, or when its asapOnly is null or false.
        intent.putExtra("IS_ASAP_ONLY_SERVICE", service != null && Boolean.TRUE.equals(service.asapOnly));
        return intent;
    }

    @Override
    public void onAirportsSelect() {
        // Airports, stations and cruise terminals answer under REQUEST_CREATE_NEW_STOP, with
        // either a ready NEW_STOP or an ADDRESS.
        startActivityForResult(createActionIntent("AIRPORTS_FRAGMENT"), REQUEST_CREATE_NEW_STOP);
    }

    @Override
    public void onTrainStationsSelect() {
        startActivityForResult(createActionIntent("TRAIN_STATIONS_FRAGMENT"), REQUEST_CREATE_NEW_STOP);
    }

    @Override
    public void onCruiseTerminalsSelect() {
        startActivityForResult(createActionIntent("CRUISE_TERMINALS_FRAGMENT"), REQUEST_CREATE_NEW_STOP);
    }

    @Override
    public void onSpecialPlacesSelect() {
        // Special places and favourites answer under REQUEST_SELECT_ADDRESS with an ADDRESS, which
        // goes through the transport checks in onCreateNewStop.
        startActivityForResult(createActionIntent("SPECIAL_PLACE_TYPES_FRAGMENT"), REQUEST_SELECT_ADDRESS);
    }

    @Override
    public void onFavouriteAddressesSelect() {
        startActivityForResult(createActionIntent("SELECT_FAVOURITE_ADDRESSES_FRAGMENT"), REQUEST_SELECT_ADDRESS);
    }

    @Override
    public void onSearchAddressOnMapSelect() {
        logger.i("Open search address on map screen");
        // The map screen is not started for a result. It gets JOB_CONTEXT and DATE but not SERVICE
        // or JOB_STOP_LIST, and it gets the pickup, when known, as ADDRESS.
        Intent intent = new Intent(this, searchAddressOnMapActivityClass);
        intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        intent.putExtra("CUSTOMER_TYPE", customerType);
        copyExtra(intent, "JOB_CONTEXT");
        copyExtra(intent, "DATE");
        if (getIntent().hasExtra("PICKUP_ADDRESS")) {
            intent.putExtra("ADDRESS", getIntent().getSerializableExtra("PICKUP_ADDRESS"));
        }
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    /**
     * The contact book is read once the user agreed to it and Android allowed it.
     */
    @Override
    public void onSearchContactAddressSelect() {
        // An empty string from getDeniedReadContactsPermission means nothing is denied. Otherwise
        // the agreement screen opens first. Its RESULT_OK makes onActivityResult request
        // READ_CONTACTS under the same code, and a grant in onRequestPermissionsResult opens the
        // contact book.
        if (StringUtils.isEmpty(PermissionsUtils.getDeniedReadContactsPermission(this))) {
            startActivityForResult(createActionIntent("ADDRESS_CONTACT_BOOK_FRAGMENT"), REQUEST_ADDRESS_FROM_CONTACTS);
        } else {
            startActivityForResult(createActionIntent("GET_CONTACTS_LIST_AGREEMENT_FRAGMENT"), REQUEST_CONTACTS_AGREEMENT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial ends the contacts flow with nothing opened.
        if (requestCode == REQUEST_CONTACTS_AGREEMENT && PermissionsUtils.isPermissionGranted(grantResults)) {
            startActivityForResult(createActionIntent("ADDRESS_CONTACT_BOOK_FRAGMENT"), REQUEST_ADDRESS_FROM_CONTACTS);
        }
    }

    @Override
    public void onDestinationUnknownSelect(JobService destinationUnknownJobService, boolean isDestinationUnknown) {
        Intent intent = getIntent();
        if (intent.hasExtra("JOB_CONTEXT")) {
            JobContext job = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
            // EDIT_STOP_POSITION is passed as null, not 0, when no stop is being edited. With
            // neither JOB_CONTEXT nor JOB_STOP_LIST, nothing happens.
            actionExecutor.execute(new SetDestinationUnknownDropoffStopAction(job,
                    intent.hasExtra("EDIT_STOP_POSITION") ? intent.getIntExtra("EDIT_STOP_POSITION", 0) : null));
            startBookingDetailsActivity(customerType, job);
        } else if (intent.hasExtra("JOB_STOP_LIST")) {
            ArrayList<Stop> stops = (ArrayList<Stop>) intent.getSerializableExtra("JOB_STOP_LIST");
            // The new booking is built from the stops so far, the date and the given service.
            startBookingDetailsActivity(customerType, actionExecutor.execute(
                    new CreateDestinationUnknownJobAction(stops, (Date) intent.getSerializableExtra("DATE"), destinationUnknownJobService)));
        }
    }

    @Override
    public void onAsDirectedSelect(JobService asDirectedJobService, boolean isAsDirected) {
        Bundle data = new Bundle();
        data.putSerializable("SERVICE", asDirectedJobService);
        Intent intent = createActionIntent("AS_DIRECTED_FRAGMENT");
        // The picker starts at 60 minutes, within a range of 0 to 720, which is 12 hours. The
        // service travels in the "data" Bundle, and onActivityResult reads SERVICE back from the
        // result.
        int maxMinutes = 12 * 60;
        intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", 60);
        intent.putExtra("DIALOG_NUMBER_MIN_VALUE", 0);
        intent.putExtra("DIALOG_NUMBER_MAX_VALUE", maxMinutes);
        intent.putExtra("data", data);
        startActivityForResult(intent, REQUEST_AS_DIRECTED);
    }

    protected void onAsDirectedMinutesSelected(JobService asDirectedJobService, int minutes) {
        Intent intent = getIntent();
        if (intent.hasExtra("JOB_CONTEXT")) {
            JobContext job = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
            actionExecutor.execute(new SetAsDirectedDropoffStopAction(job,
                    intent.hasExtra("EDIT_STOP_POSITION") ? intent.getIntExtra("EDIT_STOP_POSITION", 0) : null, minutes));
            startBookingDetailsActivity(customerType, job);
        } else if (intent.hasExtra("JOB_STOP_LIST")) {
            ArrayList<Stop> stops = (ArrayList<Stop>) intent.getSerializableExtra("JOB_STOP_LIST");
            Date date = (Date) intent.getSerializableExtra("DATE");
            // Without a DATE, the constructor that takes no date is used.
            startBookingDetailsActivity(customerType, actionExecutor.execute(date != null
                    ? new CreateAsDirectedJobAction(stops, minutes, date, asDirectedJobService)
                    : new CreateAsDirectedJobAction(stops, minutes, asDirectedJobService)));
        }
    }

    @Override
    public void onAddFavouriteAddress(RecentAddress recentAddress) {
        Intent intent = createActionIntent("CREATE_FAVOURITE_ADDRESS_FRAGMENT");
        // The recent address itself is passed as the FAVOURITE_ADDRESS to be named.
        intent.putExtra("FAVOURITE_ADDRESS", recentAddress);
        startActivityForResult(intent, REQUEST_CREATE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onRemoveFavouriteAddress(RecentAddress recentAddress) {
        Intent intent = createActionIntent("REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("ADDRESS", recentAddress);
        startActivityForResult(intent, REQUEST_REMOVE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onFavouriteCreated(FavouriteAddress address) {
        // A new favourite changes what the lists show, so the current content fragment reloads.
        reloadRecentAddresses();
    }

    protected void reloadRecentAddresses() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.selectAddressActivity_contentContainer);
        // Whichever of the two fragments fills the content container reloads; if neither is there,
        // nothing happens.
        if (current instanceof SelectAddressFragment) {
            ((SelectAddressFragment) current).performLoadData();
        } else if (current instanceof SearchAddressByNameFragment) {
            ((SearchAddressByNameFragment) current).performLoadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // A customer type sent back in the result is used; otherwise the current one stays.
        CustomerType resultCustomerType = data != null && data.hasExtra("CUSTOMER_TYPE")
                ? (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE") : customerType;
        // REQUEST_CREATE_NEW_STOP also accepts a changed customer type as success. A ready
        // NEW_STOP goes straight to onNewStop and skips the details checks, while an ADDRESS goes
        // through onCreateNewStop.
        if (requestCode == REQUEST_CREATE_NEW_STOP && (resultCode == RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED) && data != null) {
            if (data.hasExtra("NEW_STOP")) {
                onNewStop(resultCustomerType, (Stop) data.getSerializableExtra("NEW_STOP"));
            } else if (data.hasExtra("ADDRESS")) {
                onCreateNewStop(resultCustomerType, (Address) data.getSerializableExtra("ADDRESS"));
            }
        } else if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            onCreateNewStop(resultCustomerType, (Address) data.getSerializableExtra("ADDRESS"));
        } else if (requestCode == REQUEST_ADDRESS_FROM_CONTACTS && resultCode == RESULT_OK && data != null) {
            Contact contact = (Contact) data.getSerializableExtra("CONTACT");
            SelectAddressStopListHeaderFragment header = (SelectAddressStopListHeaderFragment)
                    getSupportFragmentManager().findFragmentById(R.id.selectAddressActivity_headerContainer);
            // The contact's name is pasted into the search field; nothing happens without a
            // contact or without the header fragment.
            if (contact != null && header != null) {
                header.pasteTextInSearchView(contact.name);
            }
        } else if (requestCode == REQUEST_CONTACTS_AGREEMENT && resultCode == RESULT_OK) {
            // With the agreement given, the system permission is requested under the same code,
            // and the grant is handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_AGREEMENT);
        } else if (requestCode == REQUEST_AS_DIRECTED && resultCode == RESULT_OK && data != null
                && data.hasExtra("NUMBER_PICKER_MINUTES")) {
            // A result without NUMBER_PICKER_MINUTES falls through to super.
            onAsDirectedMinutesSelected((JobService) data.getSerializableExtra("SERVICE"), data.getIntExtra("NUMBER_PICKER_MINUTES", 0));
        } else if ((requestCode == REQUEST_CREATE_FAVOURITE_ADDRESS || requestCode == REQUEST_REMOVE_FAVOURITE_ADDRESS)
                && resultCode == RESULT_OK) {
            // After a favourite is created or removed, the lists reload.
            reloadRecentAddresses();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close slides out at the bottom, including the finish after the drop-off screen
        // opens.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }
}
