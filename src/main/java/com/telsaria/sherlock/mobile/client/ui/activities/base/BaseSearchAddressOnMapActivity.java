/*
 * Turns map stops into address lookups and then into service offers, with every step driven by
 * model callbacks. The map fragment calls onMapReady and the camera methods.
 * onCameraPositionChanged starts an AddressSearchModel lookup, and its answer comes back through
 * onTaskSucceeded to setCurrentAddress. For a pickup, that loads the terminals and the services,
 * and then one CalculateModel delay request per service updates the carousel and the pin. Confirm
 * checks the services for a pickup before onCreateNewStop opens the arrival details or the stop
 * selection. All three models are observed for the activity's whole life and released only when it
 * finishes.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.views.CurrentPositionPin;
import com.telsaria.sherlock.mobile.client.ui.views.MapAddressBarView;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;
import com.telsaria.sherlock.mobile.client.ui.views.SelectTerminalOnMapLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.MarkerPositionAnimator;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.RecentAddressesMapOverlayLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressesMapOverlayLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Choosing an address by moving the map under a fixed pin: when the map stops, the address under
 * the pin is looked up; for a pickup the services there and their pickup delays are loaded into
 * the carousel and the pin shows the delay of the chosen service. Recent addresses show on the map
 * and pull the pin onto them.
 */
public abstract class BaseSearchAddressOnMapActivity extends GooglePlayServiceActivity
        implements ActiveModel.Observer, OnCreateNewStopListener, ServiceSelectionFragment.OnServiceSelectionListeners {

    /**
     * Task ids tell the model answers apart in onTaskSucceeded and onTaskFailed.
     * TASK_SERVICE_DELAY is passed explicitly with each delay request.
     */
    protected static final int TASK_SEARCH_ADDRESS_BY_POSITION = C.tasks.SEARCH_ADDRESS_BY_POSITION;
    protected static final int TASK_CHECK_AVAILABLE_SERVICES = C.tasks.CHECK_AVAILABLE_SERVICES;
    protected static final int TASK_LOAD_AVAILABLE_SERVICES = C.tasks.LOAD_AVAILABLE_SERVICES;
    protected static final int TASK_RECENT_ADDRESSES = C.tasks.LOAD_RECENT_ADDRESS_FROM_DB;
    protected static final int TASK_SERVICE_DELAY = 140;
    protected static final int TASK_LOAD_SELECT_TERMINAL_LIST = C.tasks.LOAD_SELECT_TERMINAL_LIST;
    /**
     * Request codes for the location permission and the service info cards.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = C.requests.PERMISSION_LOCATION;
    private static final int REQUEST_SERVICE_INFO = 69;

    /**
     * These collaborators, jobDate and requestId are not assigned in this class and are expected
     * to be set before use.
     */
    protected Logger logger;

    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected StorageBean storageBean;
    protected Class<? extends SelectAddressActivity> selectAddressActivityClass;

    /**
     * jobDate goes on to the stop selection when set, and requestId goes with every delay
     * calculation.
     */
    protected Date jobDate;
    protected UUID requestId;

    protected LinearLayout confirmAddressLayout;
    protected LinearLayout myLocationButtonLayout;
    protected PositionPinView currentPositionPin;
    protected MapAddressBarView mapAddressBarView;
    protected LinearLayout myLocationButton;
    protected TextView pickupCircuitLockTextView;
    protected LinearLayout pickupCircuitLockLayout;
    protected ImageView pickupCircuitTriangleImageView;
    protected RelativeLayout bottomLayout;

    /**
     * All three models report to this activity through the ActiveModel.Observer callbacks.
     */
    protected AddressSearchModel addressSearchModel = new AddressSearchModel();
    protected DataLoadingModel dataLoadingModel = new DataLoadingModel();
    protected CalculateModel calculateModel = new CalculateModel();

    protected SearchAddressOnMapFragment mapFragment;
    protected ServiceSelectionFragment serviceSelectionFragment;
    protected RecentAddressesMapOverlayLayout recentAddressesMapOverlayLayout;
    protected TerminalAddressesMapOverlayLayout terminalAddressesMapOverlayLayout;
    protected SelectTerminalOnMapLayout selectTerminalOnMapLayout;
    /**
     * The agreement policy is monitored only between onResume and onPause.
     */
    protected BaseSearchAddressOnMapSubscriptionService subscriptionService;

    /**
     * Set by setCurrentAddress or by a confirmed terminal. Confirm does nothing while it is null.
     */
    protected Address currentAddress;
    /**
     * Camera moves that arrive before onMapReady has bound the overlays are ignored.
     */
    private boolean mapReady = false;
    // the place whose address is being looked up: the map fragment reports its first stop twice
    private LatLng searchedTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressSearchModel.registerObserver(this);
        dataLoadingModel.registerObserver(this);
        calculateModel.registerObserver(this);
        subscriptionService = new BaseSearchAddressOnMapSubscriptionService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the monitoring never runs while the screen is in
        // the background.
        subscriptionService.startMonitorAgreementPolicyObservable();
    }

    @Override
    protected void onPause() {
        subscriptionService.stopMonitorAgreementPolicyObservable();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        addressSearchModel.unregisterObserver(this);
        dataLoadingModel.unregisterObserver(this);
        calculateModel.unregisterObserver(this);
        // Release happens only when the activity is finishing, so a configuration change does not
        // discard the models' work.
        if (isFinishing()) {
            addressSearchModel.release();
            dataLoadingModel.release();
            calculateModel.release();
        }
        super.onDestroy();
    }

    public AddressSearchType getAddressSearchType() {
        AddressSearchType addressSearchType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
        // Screens opened without ADDRESS_TYPE act as a pickup search.
        return addressSearchType != null ? addressSearchType : AddressSearchType.PICKUP;
    }

    /**
     * Runs from setContentView the first time: the map and the service carousel.
     */
    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        mapFragment = initMapFragment(new GoogleMapOptions());
        fragmentManager.beginTransaction().add(R.id.mapFragmentContainer, mapFragment).commit();
        // Only a pickup fills the carousel, but it is there for every stop type, empty and hidden.
        serviceSelectionFragment = new ServiceCarouselFragment();
        fragmentManager.beginTransaction().add(R.id.serviceSelectionFragmentContainer, serviceSelectionFragment).commit();
    }

    protected abstract SearchAddressOnMapFragment initMapFragment(GoogleMapOptions googleMapOptions);

    @Override
    protected void initViews() {
        super.initViews();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation initFragments does not run, so the fragments are found again in their
        // containers. The instanceof check leaves the carousel null if the container holds
        // something else.
        if (mapFragment == null) {
            mapFragment = (SearchAddressOnMapFragment) fragmentManager.findFragmentById(R.id.mapFragmentContainer);
        }
        if (serviceSelectionFragment == null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.serviceSelectionFragmentContainer);
            if (fragment instanceof ServiceSelectionFragment) {
                serviceSelectionFragment = (ServiceSelectionFragment) fragment;
            }
        }

        recentAddressesMapOverlayLayout = (RecentAddressesMapOverlayLayout) findViewById(R.id.recentAddressesMapOverlayLayout);
        // Each overlay gets its own animator for its markers.
        recentAddressesMapOverlayLayout.setMarkerPositionAnimator(new MarkerPositionAnimator());
        terminalAddressesMapOverlayLayout = (TerminalAddressesMapOverlayLayout) findViewById(R.id.terminalAddressesMapOverlayLayout);
        terminalAddressesMapOverlayLayout.setMarkerPositionAnimator(new MarkerPositionAnimator());
        initSelectTerminalLayout();

        // Both stay hidden until a lookup gives something to confirm or lock.
        pickupCircuitLockLayout.setVisibility(View.GONE);
        confirmAddressLayout.setVisibility(View.GONE);

        mapAddressBarView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Address bar click");
                onSearchAddressButtonClick();
            }
        });
        myLocationButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                ArrayList<String> deniedPermissions = PermissionsUtils.getDeniedLocationPermissions(BaseSearchAddressOnMapActivity.this);
                // With every location permission granted the map moves to the device. Otherwise
                // the denied ones are requested, and the answer arrives in
                // onRequestPermissionsResult.
                if (deniedPermissions.isEmpty()) {
                    logger.d("My location click");
                    if (mapFragment != null) {
                        mapFragment.gotoMyLocation();
                    }
                } else {
                    logger.d("My location click: no permissions");
                    requestPermissions(deniedPermissions.toArray(new String[0]), REQUEST_LOCATION_PERMISSIONS);
                }
            }
        });
        confirmAddressLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Confirm address click");
                onConfirmAddressClick();
            }
        });

        // Applies the colours for the customer type the screen was opened with.
        updateCustomerTypeViews(customerType);
    }

    /**
     * The terminal picker of an airport under the pin, at the bottom of the screen: a terminal
     * turned to moves the map to it, the one confirmed is the address.
     */
    private void initSelectTerminalLayout() {
        selectTerminalOnMapLayout = new SelectTerminalOnMapLayout(this);
        // The picker is added next to bottomLayout, full width and aligned to the bottom, so it
        // takes the place of bottomLayout while shown.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout) bottomLayout.getParent()).addView(selectTerminalOnMapLayout, params);
        selectTerminalOnMapLayout.setVisibility(View.GONE);
        selectTerminalOnMapLayout.setOnSelectTerminalAddressListener(new SelectTerminalOnMapLayout.OnSelectTerminalAddressListener() {
            @Override
            public void changeTerminal(Address address) {
                terminalAddressesMapOverlayLayout.selectTerminal(address);
            }

            @Override
            public void confirmTerminal(Address address) {
                logger.d("Terminal confirmed");
                // The confirmed terminal replaces the address under the pin and then goes through
                // the normal confirm path.
                currentAddress = address;
                onConfirmAddressClick();
            }
        });
    }

    protected void showSelectTerminalLayout(Address airport, List<Address> terminals, LatLng target) {
        // Markers and data are refreshed on every call, but the show animation runs only when the
        // picker was not visible, so a repeated terminal answer does not animate it again.
        terminalAddressesMapOverlayLayout.createMarkers(airport, terminals);
        selectTerminalOnMapLayout.setCustomerType(customerType);
        selectTerminalOnMapLayout.setAddressData(airport, terminals, target, null);
        if (selectTerminalOnMapLayout.getVisibility() != View.VISIBLE) {
            selectTerminalOnMapLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            selectTerminalOnMapLayout.show(() -> { });
        }
    }

    protected void hideSelectTerminalLayout() {
        if (selectTerminalOnMapLayout.getVisibility() == View.VISIBLE) {
            // Markers are cleared at once, while the views switch back only when the hide
            // animation ends.
            terminalAddressesMapOverlayLayout.clear();
            selectTerminalOnMapLayout.hide(() -> {
                selectTerminalOnMapLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            });
        }
    }

    public void updateCustomerTypeViews(CustomerType customerType) {
        // The stored type is used by every later lookup and service request.
        this.customerType = customerType;
        mapAddressBarView.updateCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        confirmAddressLayout.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__confirm_pickup_button_individual
                : R.drawable.selector__confirm_pickup_button_corporate);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is enabled on the map only after the permission request for this code is
        // granted.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS && PermissionsUtils.isPermissionGranted(grantResults) && mapFragment != null) {
            mapFragment.setMyLocationEnabled();
            mapFragment.gotoMyLocation();
        }
    }

    /**
     * Starts on the address the screen was opened with, else on the pickup of the job, else (with
     * no location of the device to follow) on the default place.
     */
    public void onMapReady(GoogleMap googleMap) {
        recentAddressesMapOverlayLayout.bindGoogleMapFragment(googleMap);
        terminalAddressesMapOverlayLayout.bindGoogleMapFragment(googleMap);
        // The overlays are bound before mapReady is set, so onCameraMove never reaches an unbound
        // overlay.
        mapReady = true;

        Address startAddress = (Address) getIntent().getSerializableExtra("ADDRESS");
        // Without an ADDRESS extra, the pickup of the job is the start.
        if (startAddress == null && getIntent().hasExtra("JOB_CONTEXT")) {
            JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            startAddress = jobContext.getPickupAddress();
        }
        // Both coordinates are needed. A known address opens at zoom 16, closer than the default
        // place at 14.
        if (startAddress != null && startAddress.latitude != null && startAddress.longitude != null) {
            mapFragment.autoCentering = false;
            mapFragment.gotoLocation(new LatLng(startAddress.latitude, startAddress.longitude), 16f, false);
        } else if (!mapFragment.myLocationEnable || !PermissionsUtils.getDeniedLocationPermissions(this).isEmpty()) {
            mapFragment.gotoLocation(new LatLng(Float.valueOf(getString(R.string.default_map_location_latitude)),
                    Float.valueOf(getString(R.string.default_map_location_longitude))), 14f, false);
        }
    }

    public void onCameraMoveStarted(int reason) {
        // Only a user gesture lifts the pin and hides confirm. Moves started by the app leave them
        // as they are.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (currentPositionPin instanceof CurrentPositionPin) {
                ((CurrentPositionPin) currentPositionPin).startPinUpAnimation();
            }
            hideConfirmAddressLayout();
        }
    }

    public void onCameraMove(CameraPosition cameraPosition) {
        // the overlays follow the map once it has been handed to them
        if (!mapReady) {
            return;
        }
        recentAddressesMapOverlayLayout.onMapMove();
        terminalAddressesMapOverlayLayout.onMapMove();
    }

    /**
     * The map stopped: the pin drops and the address under it is looked up, unless the pin was
     * pulled onto a recent address, which then is the address.
     */
    public void onCameraPositionChanged(CameraPosition cameraPosition) {
        if (cameraPosition.target.equals(searchedTarget)) {
            return; // a second report of the stop must not cancel its lookup
        }
        if (currentPositionPin instanceof CurrentPositionPin) {
            ((CurrentPositionPin) currentPositionPin).startPinDownAnimation();
        }
        // Markers of recent addresses are laid out again for the new zoom before the stop is
        // handled.
        recentAddressesMapOverlayLayout.onMapZoomChanged(cameraPosition.zoom);
        recentAddressesMapOverlayLayout.onMapMoveStopped();
        terminalAddressesMapOverlayLayout.onMapMoveStopped();
        // moving between the terminals of the airport shown keeps the picker; moving away closes it
        if (selectTerminalOnMapLayout.getVisibility() == View.VISIBLE) {
            // A camera stopped on a terminal marker keeps the picker and skips the address lookup.
            if (terminalAddressesMapOverlayLayout.getCurrentMarker() != null) {
                return;
            }
            hideSelectTerminalLayout();
        }

        // searchedTarget is cleared here and set again only when a position lookup really starts,
        // so a stop on a recent address never counts as a repeated report.
        addressSearchModel.release();
        searchedTarget = null;
        currentPositionPin.startAddressSearch();
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.START_SEARCH_ADDRESS);
        if (recentAddressesMapOverlayLayout.getCurrentMarker() != null) {
            // A recent address under the pin is taken as it is, with no network lookup.
            setCurrentAddress(recentAddressesMapOverlayLayout.getCurrentMarker().getRecentAddress());
        } else {
            // For example, a stop at A starts a lookup and stores A, so a second report of A
            // returns early. When the answer arrives the field is cleared, so a later stop at A is
            // looked up again.
            searchedTarget = cameraPosition.target;
            addressSearchModel.searchAddressByPosition(getAddressSearchType(),
                    cameraPosition.target.latitude, cameraPosition.target.longitude, customerType);
        }
    }

    /**
     * The address under the pin; for a pickup the services there are loaded next.
     */
    public void setCurrentAddress(Address address) {
        currentAddress = address;
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.STOP_SEARCH_ADDRESS);
        mapAddressBarView.setNetworkProblemState(false);
        mapAddressBarView.setCurrentAddress(address, getAddressSearchType());

        // a place without an address (MANUAL) is still offered the services there; its address is typed in on confirm
        if (address.source == AddressSource.RESTRICTED_INTERNAL_ADDRESS) {
            // A restricted address gets a failed pin, a not-allowed bar and an empty carousel, and
            // loads no services.
            currentPositionPin.setFailedState(PositionPinView.FailedState.ADDRESS_NOT_FOUND);
            mapAddressBarView.setNotAllowedState();
            serviceSelectionFragment.updateServiceView(new ArrayList<>(), false);
            return;
        }

        // For an airport pickup, the terminals load in parallel with the services.
        if (getAddressSearchType() == AddressSearchType.PICKUP && address.source == AddressSource.AIRPORT) {
            addressSearchModel.loadTerminals(address, TASK_LOAD_SELECT_TERMINAL_LIST);
        }
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            // The pin keeps spinning until a service delay or a failure stops it.
            currentPositionPin.startProgress();
            dataLoadingModel.loadAvailableServices(address, null, null);
        } else {
            currentPositionPin.stopProgress();
        }
    }

    protected void showConfirmAddressLayout() {
        // The fade-in runs only when the layout was hidden, so repeated service loads do not make
        // it flash.
        if (confirmAddressLayout.getVisibility() != View.VISIBLE) {
            confirmAddressLayout.setAlpha(0f);
            confirmAddressLayout.setVisibility(View.VISIBLE);
            confirmAddressLayout.animate().alpha(1f).setDuration(200).start();
        }
    }

    protected void hideConfirmAddressLayout() {
        confirmAddressLayout.setVisibility(View.GONE);
    }

    /**
     * A pickup is first checked for available services; another stop is taken as it is.
     */
    protected void onConfirmAddressClick() {
        if (currentAddress == null) {
            return;
        }
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            // The answer comes back as TASK_CHECK_AVAILABLE_SERVICES, which goes on to
            // onCreateNewStop when services are available.
            addressSearchModel.checkAvailableServices(currentAddress, customerType);
        } else {
            onCreateNewStop(customerType, currentAddress);
        }
    }

    public abstract void onSearchAddressButtonClick();

    protected abstract void startAddressDetailsActivity(Address selectedAddress);

    /**
     * Airports, stations and ship terminals ask for the arrival details first; any other address
     * goes on to the choice of the other stops.
     */
    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        if (address == null) {
            return;
        }
        // These addresses go to the subclass's details screen, which the arrival forms follow for
        // transport addresses.
        if (JobHelper.isTransportAddress(address) || JobHelper.isShipTerminalAddress(address)) {
            startAddressDetailsActivity(address);
        } else {
            Intent intent = new Intent(this, selectAddressActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("NEW_STOP", new Stop(address));
            // The selected service is passed only for a pickup, and the job date only when it is
            // set.
            if (getAddressSearchType() == AddressSearchType.PICKUP && serviceSelectionFragment.getSelectedService() != null) {
                intent.putExtra("SERVICE", serviceSelectionFragment.getSelectedService());
            }
            if (jobDate != null) {
                intent.putExtra("DATE", jobDate);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onServiceChanged(ServiceCarouselItem item) {
        // A newly centred service shows its own delay on the pin.
        updatePinByService(item);
    }

    /**
     * The tapped service opens the cards of all services; the card tapped there is selected.
     */
    @Override
    public void onServiceClicked(ArrayList<ServiceCarouselItem> serviceCarouselItems, int position) {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "SERVICE_INFO_CAROUSEL_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("SERVICE_CAROUSEL_ITEMS", serviceCarouselItems);
        intent.putExtra("SERVICE_CAROUSEL_POSITION", position);
        startActivityForResult(intent, REQUEST_SERVICE_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SERVICE_INFO) {
            // the result code is the position of the card chosen, RESULT_OK when none was
            if (resultCode >= 0 && resultCode < serviceSelectionFragment.getServiceCarouselItems().size()) {
                serviceSelectionFragment.setSelection(resultCode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void updatePinByService(ServiceCarouselItem item) {
        // While the delay is still loading, the pin keeps its progress.
        if (item == null || item.delayState == DelayState.LOADING) {
            return;
        }
        if (item.delayState == DelayState.LOADED) {
            // LOADED shows the delay, PREBOOK stops the progress and marks the pin as prebook, and
            // any other state stops the progress without a delay.
            currentPositionPin.stopProgress(item.delay);
        } else if (item.delayState == DelayState.PREBOOK) {
            currentPositionPin.stopProgress();
            currentPositionPin.setFailedState(PositionPinView.FailedState.JOB_DATE_PREBOOK);
        } else {
            currentPositionPin.stopProgress(null);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the confirm check blocks the screen. Both its success and its failure dismiss the
        // dialog.
        if (taskId == TASK_CHECK_AVAILABLE_SERVICES) {
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case TASK_SEARCH_ADDRESS_BY_POSITION: {
                // The lookup has finished, so the same spot can be searched again. A null address
                // leaves the bar as it is.
                searchedTarget = null;
                Address address = (Address) result.value;
                if (address != null) {
                    setCurrentAddress(address);
                }
                break;
            }
            case TASK_LOAD_SELECT_TERMINAL_LIST: {
                LoadRelatedAddressesResponse response = (LoadRelatedAddressesResponse) result.value;
                // The picker appears only for more than one related address and when the map is
                // available. It is placed at the current camera target, and falls back to the
                // current address when the parent is missing.
                if (response != null && response.status == ResponseStatus.OK && response.addresses != null
                        && response.addresses.size() > 1 && mapFragment.getMap() != null) {
                    showSelectTerminalLayout(response.parentAddress != null ? response.parentAddress : currentAddress,
                            new ArrayList<>(response.addresses), mapFragment.getMap().getCameraPosition().target);
                }
                break;
            }
            case TASK_RECENT_ADDRESSES: {
                GetRecentAddressResponse response = (GetRecentAddressResponse) result.value;
                if (response != null && response.status == ResponseStatus.OK && response.addresses != null) {
                    recentAddressesMapOverlayLayout.createMarkers(response.addresses, customerType);
                }
                break;
            }
            case TASK_LOAD_AVAILABLE_SERVICES: {
                LoadServicesResponse response = (LoadServicesResponse) result.value;
                // An empty or failed answer is handled like no service: the carousel is emptied
                // and the pin and bar show that the service is unavailable.
                if (response != null && response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.services)) {
                    onServicesLoaded(response.services);
                } else {
                    serviceSelectionFragment.updateServiceView(new ArrayList<>(), false);
                    currentPositionPin.stopProgress();
                    currentPositionPin.setFailedState(PositionPinView.FailedState.SERVICE_UNAVAILABLE);
                    mapAddressBarView.setViewState(MapAddressBarView.ViewState.SERVICE_UNAVAILABLE);
                }
                break;
            }
            case TASK_SERVICE_DELAY: {
                CalculateAvailableServiceDelayResponse response = (CalculateAvailableServiceDelayResponse) result.value;
                if (response != null && response.service != null) {
                    // Each answer goes to the carousel item of its own service. The pin changes
                    // only when that service is the selected one, so answers for the others do not
                    // overwrite it.
                    boolean loaded = response.status == ResponseStatus.OK && response.delay != null;
                    serviceSelectionFragment.setServiceDelay(response.delay,
                            loaded ? DelayState.LOADED : DelayState.UNAVAILABLE,
                            response.service, response.offerService, response.errorMessage);
                    JobService selectedService = serviceSelectionFragment.getSelectedService();
                    if (selectedService != null && response.service.equals(selectedService)) {
                        updatePinByService(serviceSelectionFragment.getSelectedServiceCarouselItem());
                    }
                }
                break;
            }
            case TASK_CHECK_AVAILABLE_SERVICES: {
                dismissProgressDialog();
                CheckServicesResponse response = (CheckServicesResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (response.available) {
                        // An address the server returns takes the place of the one under the pin.
                        onCreateNewStop(customerType, response.address != null ? response.address : currentAddress);
                    } else {
                        showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
                    }
                } else {
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
        }
    }

    /**
     * Fills the carousel and asks the pickup delay of every service at the current address.
     */
    protected void onServicesLoaded(List<JobService> services) {
        // The carousel is filled and its delays reset before the requests go out. For example,
        // three services send three delay requests, each answered with TASK_SERVICE_DELAY for its
        // item.
        List<ServiceItem> serviceItems = actionExecutor.execute(new GetServiceItemsAction(services));
        serviceSelectionFragment.updateServiceView(serviceItems, false);
        serviceSelectionFragment.resetServicesDelay();
        for (JobService service : services) {
            calculateModel.calculateAvailableServiceDelay(currentAddress, service, customerType,
                    BookingOperationType.CREATE, null, requestId, TASK_SERVICE_DELAY);
        }
        // The confirm button appears only once the services of a pickup are listed.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            showConfirmAddressLayout();
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case TASK_SEARCH_ADDRESS_BY_POSITION:
                // A failed lookup clears searchedTarget too, so moving back to the same spot
                // retries it.
                searchedTarget = null;
                mapAddressBarView.setViewState(MapAddressBarView.ViewState.STOP_SEARCH_ADDRESS);
                mapAddressBarView.setNetworkProblemState(true);
                currentPositionPin.stopProgress();
                currentPositionPin.setFailedState(PositionPinView.FailedState.NO_INTERNET_CONNECTION);
                break;
            case TASK_LOAD_AVAILABLE_SERVICES:
                // Without a service answer, the pin stops and shows the connection failure.
                currentPositionPin.stopProgress();
                currentPositionPin.setFailedState(PositionPinView.FailedState.NO_INTERNET_CONNECTION);
                break;
            case TASK_CHECK_AVAILABLE_SERVICES:
                dismissProgressDialog();
                // The confirm check's connection failure is handled by onCheckWsConnectionProblem
                // in the base class.
                onCheckWsConnectionProblem(result);
                break;
        }
    }

    @Override
    protected void onCloseGooglePlayActivity() {
        // When the Google Play screen closes and the services are still missing, this screen
        // finishes.
        if (!isGooglePlayServicesAvailable()) {
            finish();
        }
    }
}
