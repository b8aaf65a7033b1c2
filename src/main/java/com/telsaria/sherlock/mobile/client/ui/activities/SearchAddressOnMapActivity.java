/*
 * Lets the user pick a pickup, intermediate or drop-off address on a map, building on
 * BaseSearchAddressOnMapActivity. The search type sets the toolbar title and decides where a
 * chosen address leads. Transport addresses on pickup, and ship terminals of any search type, go
 * to the base handling. Other addresses open the select-address screen with a new Stop.
 * startAddressDetailsActivity picks the flight, train station or ship terminal details screen from
 * the injected classes. An optional JOB_CONTEXT extra supplies the request id, the date and the
 * originally chosen service.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class SearchAddressOnMapActivity extends BaseSearchAddressOnMapActivity
        implements ServiceSelectionFragment.OnServiceSelectionListeners {

    protected Logger logger;

    /**
     * Set by injection from the client application scope; they stay null if that scope is never
     * applied, and startAddressDetailsActivity passes them to Intent.setClass.
     */
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    protected ToolbarView toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only requestId and date are copied here; the context's service is read from the intent
        // again in onCreateNewStop.
        if (getIntent().hasExtra("JOB_CONTEXT")) {
            JobContext jobContext =
                    (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            this.requestId = jobContext.requestId;
            this.jobDate = jobContext.date;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__search_address_on_map);
        super.initViews();

        // Pickup also turns on the pin's dots progress; any type other than pickup and
        // intermediate gets the drop-off title.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_pickup);
            currentPositionPin.setDotsProgressEnable(true);
        } else if (getAddressSearchType() == AddressSearchType.INTERMEDIATE) {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_intermediate);
        } else {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_dropoff);
        }

        toolbarView.addLeftButton(R.drawable.ic_navigation_back,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Toolbar back button click");
                        finish();
                    }
                });
    }

    @Override
    public void updateCustomerTypeViews(CustomerType customerType) {
        super.updateCustomerTypeViews(customerType);
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    protected SearchAddressOnMapFragment initMapFragment(GoogleMapOptions googleMapOptions) {
        return SearchAddressOnMapFragment.newInstance(googleMapOptions);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Recent addresses are requested only once the map is ready, and the results come back
        // under TASK_RECENT_ADDRESSES.
        addressSearchModel.getRecentAddresses(
                getAddressSearchType(), customerType, true, TASK_RECENT_ADDRESSES);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        super.onTaskFailed(result, taskId);
        // Regardless of taskId, a null or unsuccessful result marks the service selection as
        // failed, after the base class has handled the failure.
        if (result == null || !result.isSuccessful()) {
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    @Override
    public void onSearchAddressButtonClick() {
        logger.i("onSearchAddressButtonClick: back");
        finish();
    }

    @Override
    public void setCurrentAddress(Address address) {
        super.setCurrentAddress(address);
        // Pickup addresses skip the confirm layout here.
        if (getAddressSearchType() != AddressSearchType.PICKUP) {
            showConfirmAddressLayout();
        }
    }

    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // A null address is ignored. Pickup transport addresses and ship terminal addresses of any
        // search type go to the base class; everything else opens the select-address screen.
        if (address != null) {
            if ((getAddressSearchType() == AddressSearchType.PICKUP && JobHelper.isTransportAddress(address))
                    || JobHelper.isShipTerminalAddress(address)) {
                super.onCreateNewStop(customerType, address);
            } else {
                logger.i("onCreateNewStop: open select address screen");
                Stop newStop = new Stop(address);
                Intent intent = new Intent(this, selectAddressActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("NEW_STOP", newStop);
                // SERVICE is added only for pickup with a job context, and only when the selected
                // service's serverEntityId differs from the context's; an unchanged service adds
                // nothing.
                if (getAddressSearchType() == AddressSearchType.PICKUP
                        && getIntent().hasExtra("JOB_CONTEXT")) {
                    JobService selectedService = serviceSelectionFragment.getSelectedService();
                    JobContext jobContext =
                            (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                    if (!selectedService.serverEntityId.equals(jobContext.service.serverEntityId)) {
                        intent.putExtra("SERVICE", selectedService);
                    }
                }
                // CLEAR_TOP with SINGLE_TOP reuses an existing select-address activity in the
                // task, delivers this intent to it and closes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void startAddressDetailsActivity(Address selectedAddress) {
        logger.i("Open transport details screen");
        Intent intent = new Intent();
        // Airport is checked first, then train station, then ship terminal; only the ship terminal
        // screen receives ADDRESS_TYPE.
        if (JobHelper.isAirportAddress(selectedAddress)) {
            intent.setClass(this, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(selectedAddress)) {
            intent.setClass(this, trainStationDetailsActivityClass);
        } else if (JobHelper.isShipTerminalAddress(selectedAddress)) {
            intent.setClass(this, shipTerminalDetailsActivityClass);
            intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        }
        intent.putExtra("ADDRESS", selectedAddress);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
