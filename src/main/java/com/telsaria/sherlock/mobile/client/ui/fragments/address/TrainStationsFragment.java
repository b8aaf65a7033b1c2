/*
 * Lists train stations fetched from the server and turns a chosen station into an address result.
 * performLoadData requests the list, and onTaskSucceeded fills the adapter when
 * GET_TRAIN_STATION_LIST returns. A station reported through onServiceAvailable is returned to the
 * caller at once for any search type other than PICKUP. For pickups it opens address details, or
 * in ASAP-only mode first loads meeting points, keeping the station in selectedAddress until the
 * response arrives. The meeting point outcome, picked automatically or chosen in the list and
 * returned via onActivityResult, ends in onCreateNewTransportStop, which leaves with a back press.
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
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.ArrayList;

import org.brooth.jeta.Provider;

public class TrainStationsFragment extends BaseAddressListModalFragment {

    /**
     * Set by the static block at class load; newInstance depends on it being non-null.
     */
    protected static Provider<TrainStationsFragment> provider;

    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected Logger logger;

    /**
     * Station picked in ASAP-only pickup mode; read when the meeting point response arrives, so it
     * must be set before that request completes.
     */
    private Address selectedAddress;
    /**
     * A primitive here, so it is false unless newInstance passes true.
     */
    private boolean isAsapOnlyService;

    static {
        MetaHelper.injectStatic(TrainStationsFragment.class);
    }

    public static TrainStationsFragment newInstance(final CustomerType customerType, final AddressSearchType addressSearchType, final boolean isAsapOnlyService) {
        TrainStationsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        fragment.isAsapOnlyService = isAsapOnlyService;

        return fragment;
    }

    @Override
    protected CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_trainStations);
    }

    @Override
    public void performLoadData() {
        // Skips the request when stations are already shown, so a repeated load call does not
        // refetch them.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getTrainStations(customerType, addressSearchType);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTaskSucceeded(final RestActionResult result, int taskId) {
        // 17: train stations loaded; 44: meeting points of the selected station loaded
        if (taskId == C.tasks.GET_TRAIN_STATION_LIST) {
            AddressSearchResponse response = (AddressSearchResponse) result.value;
            // A non-OK status or an empty list leaves the adapter unchanged; the base class still
            // receives the result either way.
            if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)) {
                setData(response.addresses);
            }

            super.onTaskSucceeded(result, taskId);
        } else if (taskId == C.tasks.LOAD_MEETING_POINT_LIST) {
            TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
            // A non-null result means a meeting point was chosen without the user, so the list is
            // skipped.
            final Address meetingPoint = JobHelper.getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
            if (meetingPoint == null) {
                logger.i("show Meeting Points fragment");

                MeetingPointListModalFragment modalFragment = MeetingPointListModalFragment
                        .newInstance(customerType, selectedAddress, new ArrayList<>(response.meetingPoints), JobHelper.isMeetingPointRequired(selectedAddress, true));
                // Routes the list's choice back to onActivityResult under MEETING_POINTS.
                modalFragment.setTargetFragment(this, C.requests.MEETING_POINTS);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                transaction.replace(R.id.baseActionActivity_fragmentContainer, modalFragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets this asynchronous callback commit even after state
                // was saved; addToBackStack lets back return to the station list.
                transaction.commitAllowingStateLoss();
            } else {
                onCreateNewTransportStop(customerType, meetingPoint, Activity.RESULT_OK);
            }
        } else {
            super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    protected View.OnClickListener getEmptyButtonClickListener() {
        // The empty-state button repeats the station request unconditionally, unlike
        // performLoadData, which first checks the adapter.
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                addressSearchModel.getTrainStations(customerType, addressSearchType);
            }
        };
    }

    @Override
    protected void onServiceAvailable(CustomerType customerType, Address address) {
        // Station navigation starts here once the base class reports service as available for the
        // address.
        startTrainStationDetailsActivity(address);
    }

    @SuppressWarnings("ConstantConditions")
    private void startTrainStationDetailsActivity(final Address parentAddress) {
        // Search types other than PICKUP return the station at once under the ADDRESS extra and
        // pop back, with no meeting point step.
        if (addressSearchType != AddressSearchType.PICKUP) {
            logger.i("startTrainStationDetailsActivity: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", parentAddress);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        } else {
            if (BooleanUtils.isTrue(isAsapOnlyService)) {
                selectedAddress = parentAddress;
                // Queries by parentId when present, otherwise by addressId: an address with
                // parentId 7 and addressId 12 asks for the meeting points of 7; with a null
                // parentId it asks for 12.
                addressSearchModel.loadTrainStationMeetingsPoints((parentAddress.parentId == null) ? parentAddress.addressId : parentAddress.parentId, customerType);
            } else {
                startAddressDetailsActivity(parentAddress);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 51: meeting point list; 122 also carries the chosen customer type
        if (requestCode == C.requests.MEETING_POINTS) {
            // Other result codes are ignored; the customer type comes from the result only for
            // CUSTOMER_TYPE_CHANGED.
            if (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                onCreateNewTransportStop(resultCode == C.results.CUSTOMER_TYPE_CHANGED ?
                                (CustomerType)data.getSerializableExtra("CUSTOMER_TYPE") : customerType,
                        (Address) data.getSerializableExtra("ADDRESS"),
                        Activity.RESULT_OK);
            }
        }
    }

    @Override
    protected void onCreateNewTransportStop(CustomerType customerType, Address parentAddress, int resultCode) {
        super.onCreateNewTransportStop(customerType, parentAddress, resultCode);
        // Unlike TerminalsFragment, it leaves by a back press whatever the back stack depth.
        getActivity().onBackPressed();
    }
}
