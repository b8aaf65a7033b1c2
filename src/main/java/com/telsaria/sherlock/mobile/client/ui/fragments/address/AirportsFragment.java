/*
 * Shows a modal list of airports and runs the chain of asynchronous tasks that follows a choice,
 * with each result routed through onTaskSucceeded by task id. For a pickup, onServiceAvailable
 * loads the airport's terminals. A single terminal either loads meeting points (ASAP-only service)
 * or goes on to flight details; several terminals open TerminalsFragment; none falls back to the
 * airport itself. Meeting points either resolve to a stop straight away or open
 * MeetingPointListModalFragment, whose choice comes back through onActivityResult. selectedAddress
 * carries the terminal from the meeting-point request to its result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class AirportsFragment extends BaseAddressListModalFragment {

    /**
     * Filled by static injection from the static block below; newInstance depends on it, and it
     * stays null if the scope given to injectStatic is not a ClientAppScope.
     */
    protected static Provider<AirportsFragment> provider;

    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    protected Logger logger;

    /**
     * Boxed, and newInstance can overwrite it with whatever the caller passes, null included, so
     * reads go through BooleanUtils.isTrue instead of unboxing.
     */
    private Boolean isAsapOnlyService = false;
    /**
     * The single terminal whose meeting points are being loaded; read when LOAD_MEETING_POINT_LIST
     * succeeds to build the stop or the picker.
     */
    private Address selectedAddress;

    static {
        // Runs at class load so that provider is assigned before any call to newInstance.
        MetaHelper.injectStatic(AirportsFragment.class);
    }

    /**
     * Gets the instance from the injected provider, then assigns the search settings straight to
     * its fields.
     */
    public static AirportsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, Boolean isAsapOnlyService) {
        AirportsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        fragment.isAsapOnlyService = isAsapOnlyService;
        return fragment;
    }

    @Override
    public void setSearchToolbarView() {
        super.setSearchToolbarView();
        // The base setup picks close or back from the back-stack depth; this override then always
        // shows the close icon.
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
    }

    @Override
    protected CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_airports);
    }

    @Override
    public void performLoadData() {
        // Only requests airports while the list is empty, so coming back to a populated list does
        // not reload it.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getAirports(customerType, addressSearchType);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // loading of related addresses
            case C.tasks.LOAD_TERMINAL_LIST:
                // Terminal loading starts without the base class's start handling, because super
                // is skipped here.
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // airports search
            case C.tasks.GET_AIRPORT_LIST:
                AddressSearchResponse response = (AddressSearchResponse) result.value;
                // A non-OK status or an empty list leaves the current data as it is; super still
                // runs for the base class's handling.
                if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)) {
                    setData(response.addresses);
                }
                super.onTaskSucceeded(result, taskId);
                break;
            // terminal meeting points
            case C.tasks.LOAD_MEETING_POINT_LIST:
                TerminalMeetingPointsResponse pointsResponse = (TerminalMeetingPointsResponse) result.value;

                // A null result means no meeting point was picked automatically, so the user
                // chooses one from the list fragment.
                Address address = JobHelper.getMeetingPointAddress(selectedAddress, true, pointsResponse.meetingPoints, customerType);
                if (address == null) {
                    logger.i("show Meeting Points fragment");
                    MeetingPointListModalFragment fragment = MeetingPointListModalFragment.newInstance(customerType,
                            selectedAddress, new ArrayList<>(pointsResponse.meetingPoints), JobHelper.isMeetingPointRequired(selectedAddress, true));
                    // Targeting this fragment with MEETING_POINTS routes the picker's result into
                    // onActivityResult below.
                    fragment.setTargetFragment(this, C.requests.MEETING_POINTS);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                    transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                    transaction.addToBackStack(null);
                    // The task callback can arrive after state has been saved, when a plain commit
                    // would throw IllegalStateException.
                    transaction.commitAllowingStateLoss();
                } else {
                    // -1 is the value of Activity.RESULT_OK, so the host activity receives an OK
                    // result.
                    onCreateNewTransportStop(customerType, address, -1);
                }
                break;
            // loading of related addresses
            case C.tasks.LOAD_TERMINAL_LIST:
                LoadRelatedAddressesResponse relatedResponse = (LoadRelatedAddressesResponse) result.value;
                if (relatedResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(relatedResponse.addresses)) {
                        // Exactly one terminal skips the terminal list: with ASAP-only service its
                        // meeting points are loaded, otherwise flight details open for it.
                        if (relatedResponse.addresses.size() == 1) {
                            Address relatedAddress = relatedResponse.addresses.get(0);
                            if (BooleanUtils.isTrue(isAsapOnlyService)) {
                                selectedAddress = relatedAddress;
                                addressSearchModel.loadAirportMeetingsPoints(relatedAddress.addressId, customerType);
                            } else {
                                startFlightDetailsActivity(relatedAddress);
                            }

                        } else {
                            showTerminalsFragment(relatedResponse.addresses, relatedResponse.parentAddress.getCaption());
                        }
                    } else {
                        // An OK response with no related addresses treats the parent airport as
                        // the chosen place.
                        startFlightDetailsActivity(relatedResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(relatedResponse.errorMessage);
                }
                break;
            default:
                super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            // loading of related addresses
            case C.tasks.LOAD_TERMINAL_LIST:
                break;
            default:
                super.onTaskFailed(result, taskId);
        }
    }

    @Override
    protected View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The empty-state button retries the same airport request.
                addressSearchModel.getAirports(customerType, addressSearchType);
            }
        };
    }

    protected void startFlightDetailsActivity(Address airport) {
        // Outside pickup search the airport goes straight back to the calling activity as
        // RESULT_OK with an ADDRESS extra, and the screen closes.
        if (addressSearchType != AddressSearchType.PICKUP) {
            logger.i("startFlightDetailsActivity: back with result - OK");
            Intent data = new Intent();
            data.putExtra("ADDRESS", airport);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
        } else {
            // ASAP-only service with an address whose source is not AIRPORT (a terminal, for
            // instance) becomes a stop at once; otherwise the base class decides whether to open
            // the details screen.
            if (BooleanUtils.isTrue(isAsapOnlyService) && airport.source != AddressSource.AIRPORT) {
                onCreateNewTransportStop(customerType, airport, -1);
            } else {
                startAddressDetailsActivity(airport);
            }
        }
    }

    @Override
    protected void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        super.onCreateNewTransportStop(customerType, address, resultCode);
        // The base call only sets the activity result; pressing back then pops this fragment or
        // closes the screen.
        getActivity().onBackPressed();
    }

    @Override
    protected void onServiceAvailable(CustomerType customerType, Address address) {
        // Only pickup searches go through terminals; every other search type returns the address
        // directly.
        if (addressSearchType == AddressSearchType.PICKUP) {
            logger.i("onServiceAvailable: load terminals");
            addressSearchModel.loadTerminals(address);
        } else {
            startFlightDetailsActivity(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the base version, this override never calls super and always passes -1
        // (RESULT_OK) as the result code, even when the customer type changed.
        if (requestCode == C.requests.MEETING_POINTS &&
                (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED)) {
            CustomerType customerType =
                    resultCode == C.results.CUSTOMER_TYPE_CHANGED ? (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE") : this.customerType;
            onCreateNewTransportStop(customerType, (Address) data.getSerializableExtra("ADDRESS"), -1);
        }
    }

    /**
     * Pushes TerminalsFragment with the same search settings, on the back stack so that back
     * returns to the airport list.
     */
    private void showTerminalsFragment(List<Address> terminals, String airportCaption) {
        logger.i("showTerminalsFragment");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                TerminalsFragment.newInstance(customerType, addressSearchType, terminals, airportCaption, isAsapOnlyService));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
