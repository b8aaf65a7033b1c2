/*
 * Base for modal address lists whose search toolbar filters a filtering adapter, plus the flow
 * that turns a chosen airport or train station into a stop. startAddressDetailsActivity either
 * opens a details screen directly or checks the device position; the
 * CHECK_TRANSPORT_ADDRESS_BY_POSITION result is kept in selectedAddressCheckResult and, if the
 * device is at that address, triggers CALCULATE_CURRENT_SERVICE_DELAY. That second result leads to
 * a locked details screen, a meeting-point dialog or an immediate stop. Stops go back to the host
 * activity through setResult with a NEW_STOP extra, and destroying the last back-stack fragment
 * finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.FilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public abstract class BaseAddressListModalFragment extends BaseRecyclerAddressFragment implements SearchToolbarView.OnQueryTextListener {

    protected LocationUtils locationUtils;

    /**
     * Can be null when the view tree lacks the toolbar; onViewCreated checks this before
     * configuring it.
     */
    protected SearchToolbarView searchToolbarView;

    protected Logger logger;

    protected TimeProvider timeProvider;

    /**
     * Injected activity classes; startTransportAddressDetailsActivity picks one by address type.
     */
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    /**
     * Set when the position check succeeds and read by the service-delay handlers, which only run
     * after that check has started the delay request.
     */
    private CheckTransportAddressByPositionAction.Result selectedAddressCheckResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);
        setEmptyView(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar setup runs only after the view exists and only if the toolbar was found.
        if (searchToolbarView != null) {
            setSearchToolbarView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty back stack means this was the last fragment, so finishing the activity closes
        // the whole modal.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    protected void setSearchToolbarView() {
        // Exactly one back-stack entry shows close, and any other count (0, 2 or more) shows back;
        // pushing a second list fragment, for instance, raises the count to 2 and gives it a back
        // arrow.
        searchToolbarView.setLeftButtonImageResource(getFragmentManager().getBackStackEntryCount() ==
                1 ? R.drawable.ic_navigation_close : R.drawable.ic_navigation_back);
        searchToolbarView.setTitle(getToolbarTitle());
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar: back button click");
                getActivity().onBackPressed();
            }
        });
    }

    protected abstract CharSequence getToolbarTitle();

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    /**
     * The adapter must implement FilterAdapter or the cast fails; after filtering, the list is
     * refreshed and scrolled to the top so matches are visible.
     */
    public void searchByText(String text) {
        ((FilterAdapter) adapter).filter(text);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The adapter must extend BaseFilterAdapter; the raw List is handed over unchecked.
     */
    public void setData(List adapterData) {
        ((BaseFilterAdapter) adapter).setData(adapterData);
    }

    @Override
    public void setEmptyImage(View root) {
        super.setEmptyImage(root);
        ImageView emptyImageView = (ImageView) root.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Tints the empty-state image with the current customer type's primary color.
        emptyImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // Only MEETING_POINTS results with data are handled here: RESULT_OK keeps the current
        // customer type, CUSTOMER_TYPE_CHANGED takes the one in the data, and any other code goes
        // to super.
        if (requestCode == C.requests.MEETING_POINTS && data != null) {
            CustomerType customerType;
            if (resultCode == Activity.RESULT_OK) {
                customerType = this.customerType;
            } else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // The incoming resultCode is passed on, so the host activity gets the same code the
            // picker returned.
            onCreateNewTransportStop(customerType, (Address) data.getSerializableExtra("ADDRESS"), resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void startAddressDetailsActivity(final Address parentAddress) {
        // DATE comes from the host activity's intent; a service time in the future opens the
        // details screen directly, while a missing or past time falls through to the
        // pickupLaterButtonAvailable resource.
        Date serviceTime = (Date) getActivity().getIntent().getSerializableExtra("DATE");
        if (serviceTime != null && serviceTime.after(timeProvider.getDate())) {
            startTransportAddressDetailsActivity(parentAddress, false);
        } else {
            if (getResources().getBoolean(R.bool.pickupLaterButtonAvailable)) {
                startTransportAddressDetailsActivity(parentAddress, false);
            } else {
                // Without the pickup-later option, the current location decides: success starts
                // the position check task, and a location error opens the details screen unlocked.
                locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
                    @Override
                    public void onSuccess(Location value) {
                        addressSearchModel.checkTransportAddressByPosition(addressSearchType, customerType,
                                parentAddress, value.getLatitude(), value.getLongitude());
                    }

                    @Override
                    public void onError() {
                        startTransportAddressDetailsActivity(parentAddress, false);
                    }
                });
            }
        }
    }

    protected void startTransportAddressDetailsActivity(Address airport, boolean isPickupCircuitLocked) {
        logger.i("startTransportAddressDetailsActivity");
        Intent intent = new Intent();
        if (JobHelper.isAirportAddress(airport)) {
            intent.setClass(getActivity(), flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(airport)) {
            intent.setClass(getActivity(), trainStationDetailsActivityClass);
        }
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", airport);
        intent.putExtra("IS_CIRCUIT_LOCKED", isPickupCircuitLocked);
        // Forwards the service date so the details screen sees the same time.
        intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));
        startActivity(intent);
        // Applies the slide-up transition after the activity has been started.
        ActivityAnimationUtils.startActivityInUp(getActivity());
    }

    protected void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        logger.i("onCreateNewTransportStop: back with result - OK");
        // The stop is marked as already arrived, with no arrival time.
        ArrivalDetails arrivalDetails = new ArrivalDetails();
        arrivalDetails.arrived = true;
        arrivalDetails.arrivalTime = null;

        Stop newStop = new Stop(address);
        newStop.arrivalDetails = arrivalDetails;

        Intent data = new Intent();
        data.putExtra("NEW_STOP", newStop);
        data.putExtra("CUSTOMER_TYPE", customerType);
        // Callers pass -1, which is Activity.RESULT_OK, except the meeting-point path, which
        // forwards its own code.
        getActivity().setResult(resultCode, data);
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // check of the transport address by current position
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
            // calculation of available service delay
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                // The dialog from the position check is still showing, so starting the delay
                // calculation needs nothing more.
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // calculation of available service delay
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CalculateAvailableServiceDelayResponse response = (CalculateAvailableServiceDelayResponse) result.value;
                // A locked pickup circuit still opens the details screen, with IS_CIRCUIT_LOCKED
                // set to true.
                if (response.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                    startTransportAddressDetailsActivity(selectedAddressCheckResult.address, true);
                } else {
                    Address meetingPoint = JobHelper.getMeetingPointAddress(selectedAddressCheckResult.address, true,
                            selectedAddressCheckResult.meetingPoints, customerType);
                    // No automatically chosen meeting point means the user is asked to pick one in
                    // a dialog.
                    if (meetingPoint == null) {
                        JobHelper.showMeetingPointsSelectDialog(this, customerType, selectedAddressCheckResult.address,
                                selectedAddressCheckResult.isMeetingPointRequired, selectedAddressCheckResult.meetingPoints);
                    } else {
                        onCreateNewTransportStop(customerType, meetingPoint, -1);
                    }
                }

                break;
            // check of the transport address by current position
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                selectedAddressCheckResult = (CheckTransportAddressByPositionAction.Result) result.value;
                // When the device is at the transport address, the service delay is calculated
                // from the activity's SERVICE and REQUEST_ID extras, and the progress dialog stays
                // up.
                if (selectedAddressCheckResult.isCurrentPositionTransportAddress) {
                    calculateModel.calculateAvailableServiceDelay(selectedAddressCheckResult.address,
                            (JobService) getActivity().getIntent().getSerializableExtra("SERVICE"), customerType,
                            BookingOperationType.CREATE, null, (UUID) getActivity().getIntent().getSerializableExtra("REQUEST_ID"),
                            C.tasks.CALCULATE_CURRENT_SERVICE_DELAY);
                } else {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    // The device is elsewhere, so the details screen opens unlocked for the
                    // checked address.
                    startTransportAddressDetailsActivity(selectedAddressCheckResult.address, false);
                }
                break;
            default:
                super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            // calculation of available service delay
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                // A failed delay calculation falls back to the unlocked details screen for the
                // address that was checked.
                startTransportAddressDetailsActivity(selectedAddressCheckResult.address, false);
                break;
            // check of the transport address by current position
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                // A failed position check opens details only if the failure still carries a result
                // with an address.
                if (result.value != null) {
                    startTransportAddressDetailsActivity(((CheckTransportAddressByPositionAction.Result) result.value).address, false);
                }
                break;
            default:
                super.onTaskFailed(result, taskId);
        }
    }
}
