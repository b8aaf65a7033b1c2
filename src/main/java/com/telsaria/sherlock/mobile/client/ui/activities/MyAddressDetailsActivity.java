/*
 * Edits one saved address (its name, note and address, or its deletion), or picks the address for
 * a new one. screenState is the single state, and setScreenState passes it to every fragment on
 * the screen. When the map settles in one of the choosing states, the camera target goes to
 * addressSearchModel. The outcome comes back through the ActiveModel.Observer callbacks, keyed by
 * task id, which fill searchedAddress, the pin and the address bar. Confirm either hands a new
 * address to a separate screen for naming or asks the model to replace the saved one. Back walks
 * the states in reverse, and a confirmed naming or deletion closes this screen with RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

/**
 * One of my addresses: its name, note and address (edit or delete it), or a new one. The address
 * is chosen on the map under the pin, or by name from the search under the address bar.
 */
public class MyAddressDetailsActivity extends BaseFragmentActivity implements ActiveModel.Observer, OnCreateNewStopListener {

    /**
     * LOOKING_UP_FOR_ADDRESS, SEARCH_ON_MAP and FAILED_REQUEST_STATE are the states in which the
     * map chooses an address: only in them does a drag lift the pin and a settled camera start a
     * lookup. SEARCH_BY_NAME is the only state that shows the search-by-name container.
     */
    public enum ScreenState {
        START_STATE,
        START_STATE_TO_SEARCH_ON_MAP,
        SEARCH_ON_MAP,
        FAILED_REQUEST_STATE,
        LOOKING_UP_FOR_ADDRESS,
        SEARCH_BY_NAME,
        SEARCH_BY_NAME_TO_SEARCH_ON_MAP,
        EDIT_STATE
    }

    private static final int TASK_SEARCH_ADDRESS_BY_POSITION = C.tasks.SEARCH_ADDRESS_BY_POSITION;
    private static final int TASK_EDIT_FAVOURITE_ADDRESS = C.tasks.EDIT_FAVOURITE_ADDRESS;
    private static final int TASK_REPLACE_FAVOURITE_ADDRESS = C.tasks.REPLACE_FAVOURITE_ADDRESS;
    private static final int REQUEST_REMOVE_FAVOURITE_ADDRESS = C.requests.REMOVE_FAVOURITE_ADDRESS;
    private static final int REQUEST_CREATE_FAVOURITE_ADDRESS = C.requests.CREATE_FAVOURITE_ADDRESS;
    private static final int REQUEST_LOCATION_PERMISSIONS = C.requests.PERMISSION_LOCATION;

    protected Logger logger;
    protected ActionExecutor actionExecutor;
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected RelativeLayout rootContainer;

    protected AddressSearchModel addressSearchModel = new AddressSearchModel();

    protected MyAddressDetailsToolbarFragment toolbarFragment;
    protected MyAddressDetailsFragment detailsFragment;
    protected MyAddressConfirmFragment confirmFragment;
    protected MyAddressMapContainerFragment mapContainerFragment;
    protected MyAddressSearchByNameFragment searchByNameFragment;

    /**
     * Null when the screen was opened for a new address; that null decides the start state, what
     * confirm does and whether back leaves the screen.
     */
    private FavouriteAddress favouriteAddress;
    /**
     * The last address found on the map or picked by name; it is null when none is usable, and
     * then the confirm button does nothing.
     */
    private Address searchedAddress;
    private ScreenState screenState;
    /**
     * True while the pin is lifted, so each lift animation is paired with exactly one drop,
     * however many drag starts the map reports.
     */
    private boolean pinUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so anything it runs that reads
        // getFavouriteAddress or getScreenState already sees them. A saved address opens on
        // START_STATE, and a new one starts by looking up the address under the pin.
        favouriteAddress = (FavouriteAddress) getIntent().getSerializableExtra("FAVOURITE_ADDRESS");
        screenState = favouriteAddress != null ? ScreenState.START_STATE : ScreenState.LOOKING_UP_FOR_ADDRESS;
        super.onCreate(savedInstanceState);
        addressSearchModel.registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        addressSearchModel.unregisterObserver(this);
        // The model is released only when the screen is really closing, not when it is destroyed
        // to be recreated.
        if (isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__my_address_details);
        super.initViews();
        // toolbarFragment is already set when initFragments has just created the fragments. Each
        // lookup below relies on initFragments having put exactly one fragment of the expected
        // type into each container.
        if (toolbarFragment == null) {
            // recreated: the fragments are back in their containers
            FragmentManager fragmentManager = getSupportFragmentManager();
            toolbarFragment = (MyAddressDetailsToolbarFragment) fragmentManager.findFragmentById(R.id.myAddressDetailsActivity_toolbarContainer);
            detailsFragment = (MyAddressDetailsFragment) fragmentManager.findFragmentById(R.id.myAddressDetailsActivity_detailsContainer);
            confirmFragment = (MyAddressConfirmFragment) fragmentManager.findFragmentById(R.id.myAddressDetailsActivity_confirmContainer);
            mapContainerFragment = (MyAddressMapContainerFragment) fragmentManager.findFragmentById(R.id.myAddressDetailsActivity_mapContainer);
            searchByNameFragment = (MyAddressSearchByNameFragment) fragmentManager.findFragmentById(R.id.myAddressDetailsActivity_searchByNameContainer);
        }
        UiHelper.setStatusBarColor(this, customerType);
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        toolbarFragment = MyAddressDetailsToolbarFragment.newInstance();
        detailsFragment = MyAddressDetailsFragment.newInstance();
        confirmFragment = MyAddressConfirmFragment.newInstance();
        mapContainerFragment = MyAddressMapContainerFragment.newInstance();
        searchByNameFragment = MyAddressSearchByNameFragment.newInstance(customerType);
        // commit is asynchronous, so the fragments are not yet added when this returns;
        // isMapFragmentCreated reports false until the transaction has run.
        fragmentManager.beginTransaction()
                .add(R.id.myAddressDetailsActivity_mapContainer, mapContainerFragment)
                .add(R.id.myAddressDetailsActivity_toolbarContainer, toolbarFragment)
                .add(R.id.myAddressDetailsActivity_detailsContainer, detailsFragment)
                .add(R.id.myAddressDetailsActivity_confirmContainer, confirmFragment)
                .add(R.id.myAddressDetailsActivity_searchByNameContainer, searchByNameFragment)
                .commit();
    }

    public CustomerType getCustomerType() {
        return customerType;
    }

    public FavouriteAddress getFavouriteAddress() {
        return favouriteAddress;
    }

    public Address getSearchedAddress() {
        return searchedAddress;
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    /**
     * Every part of the screen follows the state: toolbar, details panel, confirm panel, map.
     */
    public void setScreenState(ScreenState state) {
        // The previous state is kept because only the toolbar is given both ends of the change,
        // e.g. SEARCH_BY_NAME -> SEARCH_BY_NAME_TO_SEARCH_ON_MAP; the other fragments get only the
        // new state.
        ScreenState prevState = screenState;
        screenState = state;
        logger.d("setScreenState: %s -> %s", prevState, state);
        toolbarFragment.setScreenState(prevState, state);
        detailsFragment.setScreenState(state);
        confirmFragment.setScreenState(state);
        mapContainerFragment.setScreenState(state);
        // The search-by-name container is shown only in SEARCH_BY_NAME and hidden in every other
        // state, and the keyboard is raised only on entering that state.
        findViewById(R.id.myAddressDetailsActivity_searchByNameContainer)
                .setVisibility(state == ScreenState.SEARCH_BY_NAME ? View.VISIBLE : View.GONE);
        if (state == ScreenState.SEARCH_BY_NAME) {
            toolbarFragment.showKeyboard();
        }
    }

    public CharSequence getServiceUnavailableText() {
        return getString(R.string.myAddressDetailsActivity_addressNotFound);
    }

    public int getDetailsLayoutHeight() {
        return detailsFragment.getLayoutHeight();
    }

    public int getConfirmContainerHeight() {
        return confirmFragment.getConfirmContainerHeight();
    }

    public boolean isMapFragmentCreated() {
        return mapContainerFragment != null && mapContainerFragment.isAdded();
    }

    public void gotoLocation(LatLng latLng) {
        mapContainerFragment.gotoLocation(latLng);
    }

    public void gotoMyLocation() {
        mapContainerFragment.gotoMyLocation();
    }

    public void askLocationPermissions(String[] permissions) {
        requestPermissions(permissions, REQUEST_LOCATION_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the location request acts; a denial leaves the state as it is. The state
        // is set before moving to the device's position so that a later onCameraPositionChanged
        // passes its state check.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS && PermissionsUtils.isPermissionGranted(grantResults)) {
            setScreenState(ScreenState.LOOKING_UP_FOR_ADDRESS);
            gotoMyLocation();
        }
    }

    public void onStartDragMap(int reason) {
        // Only a drag by the user lifts the pin: camera moves started by the app or by an
        // animation report another reason and are ignored. Drags while the pin is already up, or
        // outside the three choosing states, are ignored too.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && !pinUp
                && (screenState == ScreenState.LOOKING_UP_FOR_ADDRESS || screenState == ScreenState.SEARCH_ON_MAP
                || screenState == ScreenState.FAILED_REQUEST_STATE)) {
            pinUp = true;
            mapContainerFragment.startPinUpAnimation();
        }
    }

    public void onStopDragMap() {
        // The pin is dropped whenever it is up, whatever the state is now, so a state change
        // during a drag cannot leave it lifted.
        if (pinUp) {
            pinUp = false;
            mapContainerFragment.startPinDownAnimation();
        }
    }

    /**
     * The map stopped while an address is being chosen on it: the address under the pin is looked up.
     */
    public void onCameraPositionChanged(CameraPosition cameraPosition) {
        if (screenState == ScreenState.LOOKING_UP_FOR_ADDRESS || screenState == ScreenState.SEARCH_ON_MAP
                || screenState == ScreenState.FAILED_REQUEST_STATE) {
            // The model is released before every lookup. Each lookup uses only the camera target's
            // latitude and longitude with the current customer type, and its outcome is handled
            // under TASK_SEARCH_ADDRESS_BY_POSITION in onTaskSucceeded and onTaskFailed.
            addressSearchModel.release();
            addressSearchModel.searchAddressByPosition(null, cameraPosition.target.latitude,
                    cameraPosition.target.longitude, customerType);
        }
    }

    public void onAddressCaptionClick() {
        logger.d("onAddressCaptionClick");
        // In every other state a tap on the caption only logs.
        if (screenState == ScreenState.START_STATE) {
            mapContainerFragment.expandMap();
        }
    }

    public void performSearchByName(String text) {
        searchByNameFragment.performSearch(text);
    }

    /**
     * An address chosen in the search by name: the map goes to it and the search closes.
     */
    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // Stored now so that the confirm button can use the picked address.
        searchedAddress = address;
        UiHelper.hideKeyboard(rootContainer);
        // Only the map fragment is moved to SEARCH_BY_NAME here; the activity's own screenState
        // and the other fragments are left unchanged, and the container is hidden directly instead
        // of through setScreenState.
        mapContainerFragment.setScreenState(ScreenState.SEARCH_BY_NAME);
        toolbarFragment.onBackEventHandled();
        findViewById(R.id.myAddressDetailsActivity_searchByNameContainer).setVisibility(View.GONE);
    }

    /**
     * A new address is named and saved in the next dialog; an existing one gets the new address.
     */
    public void onConfirmButtonClick() {
        // Nothing happens without a usable searchedAddress: either none has been found yet, or it
        // is a MANUAL one.
        if (searchedAddress == null || searchedAddress.source == AddressSource.MANUAL) {
            return;
        }
        if (favouriteAddress == null) {
            // A new address is copied from the searched one and sent, with the customer type, to
            // the naming screen. That screen's RESULT_OK comes back to onActivityResult and closes
            // this one.
            FavouriteAddress newAddress = FavouriteAddress.createFavouriteAddress(searchedAddress);
            newAddress.customerType = customerType;
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "CREATE_FAVOURITE_ADDRESS_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("FAVOURITE_ADDRESS", newAddress);
            startActivityForResult(intent, REQUEST_CREATE_FAVOURITE_ADDRESS);
        } else {
            // An existing address keeps its name and note and gets the searched address.
            // onTaskStarted shows a progress dialog, and onTaskSucceeded handles the reply.
            addressSearchModel.replaceFavouriteAddress(favouriteAddress, searchedAddress,
                    favouriteAddress.favouriteName, favouriteAddress.note, customerType);
        }
    }

    public void onDeleteAddressClick() {
        // The deletion is confirmed on a separate screen, and its RESULT_OK closes this one as
        // well.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", favouriteAddress);
        startActivityForResult(intent, REQUEST_REMOVE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onBackPressed() {
        // The system back and the toolbar's back share onBackEventHandled, so both walk the same
        // states.
        onBackEventHandled();
    }

    /**
     * Back (or the toolbar's back button) steps back one state: out of the search by name, out of
     * editing (saving the name and note), off the map to the address, and last off the screen.
     */
    public void onBackEventHandled() {
        switch (screenState) {
            case SEARCH_BY_NAME:
                UiHelper.hideKeyboard(rootContainer);
                toolbarFragment.onBackEventHandled();
                findViewById(R.id.myAddressDetailsActivity_searchByNameContainer).setVisibility(View.GONE);
                break;
            case EDIT_STATE:
                // While the address cannot be edited, back does nothing and the screen stays in
                // EDIT_STATE.
                if (!detailsFragment.isAddressAbleToEdit()) {
                    break;
                }
                String name = detailsFragment.getNameText();
                String note = detailsFragment.getNoteText();
                // Objects.equals treats two nulls as equal, so a request goes out only if the name
                // or note really changed. For example, keeping the name "Home" and changing the
                // note from null to "Gate B" sends one edit. The local copy is updated at once,
                // without waiting for the reply.
                if (!java.util.Objects.equals(name, favouriteAddress.favouriteName) || !java.util.Objects.equals(note, favouriteAddress.note)) {
                    addressSearchModel.editFavouriteAddress(favouriteAddress, name, note, customerType);
                    favouriteAddress.favouriteName = name;
                    favouriteAddress.note = note;
                }
                UiHelper.hideKeyboard(rootContainer);
                detailsFragment.onBackEventHandled();
                setScreenState(ScreenState.START_STATE);
                break;
            case START_STATE_TO_SEARCH_ON_MAP:
            case SEARCH_ON_MAP:
            case LOOKING_UP_FOR_ADDRESS:
            case FAILED_REQUEST_STATE:
                // For a saved address, back drops the address chosen on the map, restores the
                // saved caption and moves the camera back to its start position. The screen stays
                // open, and setScreenState is not called here.
                if (favouriteAddress != null) {
                    mapContainerFragment.onBackEventHandled();
                    confirmFragment.onBackEventHandled();
                    searchedAddress = null;
                    toolbarFragment.setAddressBarText(favouriteAddress.getCaption());
                    mapContainerFragment.moveCameraOnStartPosition();
                    break;
                }
                finishWithResult();
                break;
            default:
                // START_STATE and SEARCH_BY_NAME_TO_SEARCH_ON_MAP leave the screen.
                finishWithResult();
                break;
        }
    }

    private void finishWithResult() {
        // RESULT_OK is set on every way out, plain back included.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, so every way out, finishWithResult included, slides
        // out to the right.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed creation or deletion closes this screen; a cancelled one leaves it as
        // it was.
        if ((requestCode == REQUEST_CREATE_FAVOURITE_ADDRESS || requestCode == REQUEST_REMOVE_FAVOURITE_ADDRESS)
                && resultCode == RESULT_OK) {
            finishWithResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the replacement blocks the screen with a progress dialog; lookups by position run
        // without one.
        if (taskId == TASK_REPLACE_FAVOURITE_ADDRESS) {
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case TASK_SEARCH_ADDRESS_BY_POSITION: {
                Address address = (Address) result.value;
                // A null address, a MANUAL one and a RESTRICTED_INTERNAL_ADDRESS are all shown as
                // not found. searchedAddress is cleared, so the confirm button does nothing.
                if (address == null || address.source == AddressSource.MANUAL
                        || address.source == AddressSource.RESTRICTED_INTERNAL_ADDRESS) {
                    searchedAddress = null;
                    mapContainerFragment.setPositionPinFailedState(PositionPinView.FailedState.ADDRESS_NOT_FOUND);
                    setScreenState(ScreenState.FAILED_REQUEST_STATE);
                    toolbarFragment.setAddressBarText(getServiceUnavailableText());
                } else {
                    searchedAddress = address;
                    setScreenState(ScreenState.SEARCH_ON_MAP);
                    toolbarFragment.setAddressBarText(address.getCaption());
                }
                break;
            }
            case TASK_REPLACE_FAVOURITE_ADDRESS: {
                dismissProgressDialog();
                CreateFavouriteAddressResponse response = (CreateFavouriteAddressResponse) result.value;
                // On success the reply's address becomes the saved one, so a later back or confirm
                // works on it. A reply that is not OK, or has no address, only shows its error
                // message and leaves searchedAddress as it was.
                if (response.status == ResponseStatus.OK && response.address != null) {
                    favouriteAddress = response.address;
                    searchedAddress = null;
                    detailsFragment.setCaptionText(new AddressSpannable(this, favouriteAddress));
                    mapContainerFragment.moveCameraOnStartPosition();
                } else {
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            // Nothing to do: the name and note were already copied into favouriteAddress when the
            // edit was sent.
            case TASK_EDIT_FAVOURITE_ADDRESS:
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case TASK_SEARCH_ADDRESS_BY_POSITION:
                // A failed lookup is shown as no connection, while the address bar keeps its last
                // text.
                mapContainerFragment.setPositionPinFailedState(PositionPinView.FailedState.NO_INTERNET_CONNECTION);
                setScreenState(ScreenState.FAILED_REQUEST_STATE);
                break;
            case TASK_REPLACE_FAVOURITE_ADDRESS:
                // The dialog opened in onTaskStarted is closed before the failure is reported.
                dismissProgressDialog();
                onCheckWsConnectionProblem(result);
                break;
            case TASK_EDIT_FAVOURITE_ADDRESS:
                onCheckWsConnectionProblem(result);
                break;
        }
    }
}
