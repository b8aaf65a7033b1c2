/*
 * Lists cruise terminals fetched through addressSearchModel, then loads the berths of a chosen
 * terminal. Results come back through task callbacks keyed by task id. GET_SHIP_TERMINAL_LIST
 * fills the list. LOAD_BERTH_LIST either pushes a CruiseTerminalMeetingPointsFragment holding the
 * berths onto the back stack, or opens the ship terminal details screen when the terminal has no
 * berths. A berth load is triggered from the base class's onServiceAvailable callback; its start
 * and failure callbacks skip the base handling, while a non-OK response shows the server's error
 * message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.List;

import org.brooth.jeta.Provider;

public class CruiseTerminalsFragment extends BaseAddressListModalFragment {

    protected Logger logger;

    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    static {
        // Runs injectStatic when the class loads so that provider is set before newInstance is
        // first called.
        MetaHelper.injectStatic(CruiseTerminalsFragment.class);
    }

    protected static Provider<CruiseTerminalsFragment> provider;

    public static CruiseTerminalsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType) {
        // Throws if static injection found no ClientAppScope, because provider is then null.
        CruiseTerminalsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        return fragment;
    }

    @Override
    protected CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_cruiseTerminals);
    }

    @Override
    public void performLoadData() {
        // Fetches only when the list is empty, so data already held is kept when the fragment
        // loads again.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getShipTerminals();
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // berths loading
            case C.tasks.LOAD_BERTH_LIST:
                // Berth loading skips the base start handling; other task ids fall through to it.
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // ship terminals loaded
            case C.tasks.GET_SHIP_TERMINAL_LIST:
                AddressSearchResponse searchResponse = (AddressSearchResponse) result.value;
                // A non-OK status or an empty address list leaves the current list unchanged. The
                // base callback still runs either way.
                if (searchResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(searchResponse.addresses)) {
                        setData(searchResponse.addresses);
                    }
                }
                super.onTaskSucceeded(result, taskId);
                break;
            // berths of a terminal loaded
            case C.tasks.LOAD_BERTH_LIST:
                LoadRelatedAddressesResponse addressesResponse = (LoadRelatedAddressesResponse) result.value;
                // OK with berths opens the meeting point list, and OK with none opens the details
                // screen directly. A non-OK status shows addressesResponse.errorMessage through
                // the activity, which must implement ActivityDialogProvider or the cast throws.
                if (addressesResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(addressesResponse.addresses)) {
                        // The parent terminal's caption becomes the second line of the meeting
                        // point fragment's toolbar title.
                        showTerminalsFragment(addressesResponse.addresses, addressesResponse.parentAddress.getCaption());
                    } else {
                        startShipTerminalDetailsActivity(addressesResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(addressesResponse.errorMessage);
                }
                break;
            default:
                super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            // berths loading
            case C.tasks.LOAD_BERTH_LIST:
                // Berth load failures are ignored here and do not reach the base failure handling.
                break;
            default:
                super.onTaskFailed(result, taskId);
        }
    }

    @Override
    protected View.OnClickListener getEmptyButtonClickListener() {
        // The empty-state button retries the terminal fetch; OnOneClickAdapter is used so the
        // click goes to onOneClick.
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                addressSearchModel.getShipTerminals();
            }
        };
    }

    /**
     * Same launch as in the meeting point fragment, minus the back stack check: always opens the
     * details screen with customer type, terminal, address type and the host's DATE extra.
     */
    protected void startShipTerminalDetailsActivity(Address parentAddress) {
        logger.i("startShipTerminalDetailsActivity");
        Intent intent = new Intent(getActivity(), shipTerminalDetailsActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", parentAddress);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(getActivity());
    }

    @Override
    protected void onServiceAvailable(CustomerType customerType, Address address) {
        logger.i("onServiceAvailable: load berths");
        // Selecting a terminal leads here, and the result arrives later as LOAD_BERTH_LIST in
        // onTaskSucceeded.
        addressSearchModel.loadBerths(address);
    }

    private void showTerminalsFragment(List<Address> berthList, String terminalCaption) {
        logger.i("showTerminalsFragment");
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The first two animations play on entering the meeting points; the last two play when
        // back pops the transaction.
        ft.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        ft.replace(R.id.baseActionActivity_fragmentContainer, CruiseTerminalMeetingPointsFragment.newInstance(customerType, addressSearchType, berthList,
                terminalCaption));
        // Adding to the back stack lets back return to the terminal list, and it raises the entry
        // count that the meeting point fragment checks before choosing its action.
        ft.addToBackStack(null);
        // Allows commit even after the activity saved its state, at the cost of the transaction
        // not being in that saved state.
        ft.commitAllowingStateLoss();
    }
}
