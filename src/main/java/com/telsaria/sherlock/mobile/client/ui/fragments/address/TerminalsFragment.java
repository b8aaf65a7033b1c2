/*
 * Shows a caller-supplied list of terminals for one airport and turns a tap into an address
 * result. Without the ASAP-only flag, a tap either returns the terminal to the caller or, for a
 * pickup, hands off to address details. With the flag set, a tap first requests the terminal's
 * meeting points and stores the terminal in selectedAddress, which onTaskSucceeded reads when the
 * response arrives. It then either uses a meeting point picked without the user or opens a meeting
 * point list whose choice comes back through onActivityResult. Both of these meeting point
 * outcomes end in onCreateNewTransportStop.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class TerminalsFragment extends BaseAddressListModalFragment {

    /**
     * Filled by the static block below before any newInstance call; newInstance builds every
     * fragment through it rather than by constructor.
     */
    protected static Provider<TerminalsFragment> provider;

    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    protected Logger logger;

    /**
     * Supplied by newInstance and shown as-is by performLoadData; no request is made for terminals
     * here.
     */
    private List<Address> terminals;
    private String airportCaption;
    /**
     * Stays false unless the five-argument newInstance sets it.
     */
    private Boolean isAsapOnlyService = false;
    /**
     * Terminal tapped in ASAP-only mode, kept so the meeting point response can be tied to it; it
     * must be set before the LOAD_MEETING_POINT_LIST task completes.
     */
    private Address selectedAddress;

    static {
        // Runs once at class load so provider is assigned before the factories below use it.
        MetaHelper.injectStatic(TerminalsFragment.class);
    }

    public static TerminalsFragment newInstance(final CustomerType customerType,
                                                final AddressSearchType addressSearchType,
                                                final List<Address> terminals,
                                                final String airportCaption) {
        // Values are assigned straight onto the instance that provider returns.
        TerminalsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        fragment.airportCaption = airportCaption;
        fragment.terminals = terminals;

        return fragment;
    }

    public static TerminalsFragment newInstance(final CustomerType customerType,
                                                final AddressSearchType addressSearchType,
                                                final List<Address> terminals,
                                                final String airportCaption,
                                                final Boolean isAsapOnlyService) {
        // Reuses the four-argument factory and then sets the flag, so both factories fill the same
        // fields.
        TerminalsFragment fragment = newInstance(customerType, addressSearchType, terminals, airportCaption);
        fragment.isAsapOnlyService = isAsapOnlyService;
        return fragment;
    }

    @Override
    public void performLoadData() {
        setData(terminals);
    }

    @Override
    protected CharSequence getToolbarTitle() {
        // Switches the toolbar font to normal weight as a side effect, then returns a title built
        // from the terminals label and the airport caption.
        searchToolbarView.setFontTextStyle(Typeface.NORMAL);
        return UiHelper.getParentAddressToolbarTitle(getContext(), getString(R.string.addressesFragment_terminals), airportCaption);
    }

    @Override
    protected void onRecyclerItemClick(Address address) {
        logger.d("Item click: show flight details");

        // ASAP-only mode: the tap only records the address and starts the request; navigation
        // waits for onTaskSucceeded.
        if (BooleanUtils.isTrue(isAsapOnlyService)) {
            selectedAddress = address;
            addressSearchModel.loadAirportMeetingsPoints(address.addressId, customerType);
        } else {
            startFlightDetailsActivity(address);
        }
    }

    protected void startFlightDetailsActivity(final Address parentAddress) {
        // A pickup with a back stack count other than 1 goes on to address details; any other
        // search type, or a pickup that is the only back stack entry, returns the terminal as the
        // result.
        if (addressSearchType == AddressSearchType.PICKUP && getFragmentManager().getBackStackEntryCount() != 1) {
            startAddressDetailsActivity(parentAddress);
        } else {
            logger.i("startFlightDetailsActivity: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", parentAddress);
            // The result is set before leaving so the caller receives the terminal under the
            // ADDRESS extra.
            getActivity().setResult(Activity.RESULT_OK, intent);
            // With exactly one back stack entry the back press pops just this fragment; otherwise
            // the whole activity is finished.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                getActivity().onBackPressed();
            } else {
                getActivity().finish();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTaskSucceeded(final RestActionResult result, int taskId) {
        // 44: meeting points of the selected terminal were loaded
        if (taskId == C.tasks.LOAD_MEETING_POINT_LIST) {
            TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
            // A non-null address means JobHelper settled on a meeting point without asking the
            // user, so the list is skipped.
            final Address meetingPoint = JobHelper.getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
            if (meetingPoint == null) {
                logger.i("show Meeting Points fragment");

                MeetingPointListModalFragment modalFragment = MeetingPointListModalFragment
                        .newInstance(customerType, selectedAddress, new ArrayList<>(response.meetingPoints), JobHelper.isMeetingPointRequired(selectedAddress, true));
                // Targeting this fragment with MEETING_POINTS routes the list's choice back to
                // onActivityResult below.
                modalFragment.setTargetFragment(this, C.requests.MEETING_POINTS);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                transaction.replace(R.id.baseActionActivity_fragmentContainer, modalFragment);
                // Adding to the back stack lets back return to the terminal list.
                transaction.addToBackStack(null);
                // Allows the commit even if the fragment's state was already saved, since this
                // runs from an asynchronous request callback.
                transaction.commitAllowingStateLoss();
            } else {
                onCreateNewTransportStop(customerType, meetingPoint, Activity.RESULT_OK);
            }
        } else {
            // Other task ids are left to the base class.
            super.onTaskSucceeded(result, taskId);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreateNewTransportStop(CustomerType customerType, Address parentAddress, int resultCode) {
        super.onCreateNewTransportStop(customerType, parentAddress, resultCode);
        // Same exit rule as startFlightDetailsActivity: pop a single back stack entry, otherwise
        // finish the activity.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            getActivity().onBackPressed();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 51: meeting point list; 122 also carries the chosen customer type
        if (requestCode == C.requests.MEETING_POINTS) {
            // Any other result code, such as RESULT_CANCELED, leaves the screen as it is.
            if (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                // The customer type is read from the result only for CUSTOMER_TYPE_CHANGED;
                // otherwise the current one is kept, and the stop is created with RESULT_OK in
                // both cases.
                onCreateNewTransportStop(resultCode == C.results.CUSTOMER_TYPE_CHANGED ?
                        (CustomerType)data.getSerializableExtra("CUSTOMER_TYPE") : customerType,
                        (Address) data.getSerializableExtra("ADDRESS"),
                        Activity.RESULT_OK);
            }
        }
    }
}
