/*
 * Searches addresses by typed name in two stages and lists the matches. Each query is delayed, run
 * locally, and the local result then starts a server search with the same query. A picked result
 * may need more data before it is accepted: autocomplete and W3W entries load details, airports
 * picked for pickup load terminals, and ship terminals load berths. Several terminals or berths
 * are handed to a picker activity, and its result returns through onActivityResult. All REST work
 * goes through addressSearchModel, and its task callbacks drive showElements, which switches
 * between list, progress and empty view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class SearchAddressByNameFragment extends BaseRecyclerAddressFragment {

    /**
     * Filled by the static block's injection, and newInstance depends on it. It is set only when
     * that injection runs with a ClientAppScope.
     */
    protected static Provider<SearchAddressByNameFragment> provider;

    protected Logger logger;
    /**
     * Holds the latest query, so performLoadData, which is also the empty view's retry action,
     * reruns it. The handler updates it when a delayed search fires.
     */
    protected String searchText;
    protected double latitude;
    protected double longitude;

    /**
     * The activity class the terminal or berth picker is started in, filled by injection from a
     * ClientAppScope.
     */
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * Milliseconds of pause in typing before a query is searched.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 650;

    /**
     * Holds the fragment only weakly, so a queued delayed message cannot keep a destroyed fragment
     * alive.
     */
    private final Handler searchAddressHandler = new SearchAddressesHandler(this);

    static {
        // Runs once when the class loads, before any newInstance call can read provider.
        MetaHelper.injectStatic(SearchAddressByNameFragment.class);
    }

    public static SearchAddressByNameFragment newInstance(CustomerType customerType,
                                                          AddressSearchType addressSearchType,
                                                          String searchText,
                                                          double latitude,
                                                          double longitude) {
        // Instances come from the injected provider rather than a constructor. The search
        // parameters are set directly on fields, not through arguments.
        SearchAddressByNameFragment result = provider.get();
        result.customerType = customerType;
        result.addressSearchType = addressSearchType;
        result.latitude = latitude;
        result.longitude = longitude;
        result.searchText = searchText;

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__search_by_name, container, false);

        setEmptyView(inflater,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the progress container shows until the first search result arrives.
        showElements(false, true, false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected SearchAddressByNameAdapter initAdapter() {
        // The hosting activity must implement OnFavouriteAddressActionListener, or this cast
        // throws ClassCastException.
        return new SearchAddressByNameAdapter(itemSelectedListener, (OnFavouriteAddressActionListener) getActivity());
    }

    @Override
    public void performLoadData() {
        performSearch(searchText);
    }

    /*
     * Delayed local search; the server search follows its result.
     */
    public void performSearch(String searchText) {
        ((SearchAddressByNameAdapter) adapter).setFilterQuery(searchText);

        // The adapter filter is applied at once. The model is then released and any pending text
        // message removed before scheduling, so at most one delayed search is queued. Example:
        // typing "ab" and then "abc" 300 ms later drops the "ab" message, and "abc" is searched
        // 650 ms after the last keystroke. An empty string filters the adapter but schedules
        // nothing.
        addressSearchModel.release();
        searchAddressHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        if (StringUtils.isNotEmpty(searchText)) {
            searchAddressHandler.sendMessageDelayed(
                    searchAddressHandler.obtainMessage(MESSAGE_TEXT_CHANGED, searchText), DEFAULT_AUTOCOMPLETE_DELAY);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the local search shows the inline progress. The three detail loads show a blocking
        // dialog that the success and failure handlers dismiss. The start of the server search
        // changes nothing, because progress is already visible from the local stage.
        switch (taskId) {
            // local search
            case C.tasks.GET_ADDRESSES_BY_QUERY:
                showElements(false, true, false);
                break;
            // terminals, berths, address details
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_ADDRESS_DETAILS:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // 19: local search, 126: server search
            case C.tasks.GET_ADDRESSES_BY_QUERY:
            case C.tasks.LOAD_ADDRESSES_BY_QUERY:
                // The adapter gets new data only on OK, but visibility follows the response list
                // either way. Local search with no matches shows only progress and goes on to the
                // server. A server search with no matches shows only the empty view. A non-empty
                // local result shows the list with progress still visible until the server
                // answers.
                AddressSearchByQueryResponse response = (AddressSearchByQueryResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    ((SearchAddressByNameAdapter) adapter).setData(response.addresses);
                }
                showElements(ArrayUtils.isNotEmpty(response.addresses), taskId == C.tasks.GET_ADDRESSES_BY_QUERY,
                        ArrayUtils.isEmpty(response.addresses) && taskId == C.tasks.LOAD_ADDRESSES_BY_QUERY);
                if (taskId == C.tasks.GET_ADDRESSES_BY_QUERY) {
                    // The server search uses the query echoed in the local response, not the
                    // searchText field, and it also receives the local matches.
                    addressSearchModel.searchAddressServerByName(addressSearchType, response.searchString,
                                                                 latitude, longitude,
                                                                 customerType, response.addresses);
                }
                adapter.notifyDataSetChanged();
                break;
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                super.onTaskSucceeded(result, taskId);
                break;
            // terminals
            case C.tasks.LOAD_TERMINAL_LIST:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                LoadRelatedAddressesResponse terminalsResponse = (LoadRelatedAddressesResponse) result.value;
                if (terminalsResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(terminalsResponse.addresses)) {
                        // A single terminal is accepted at once without a picker. Calling super
                        // skips this class's airport and ship checks, so terminals are not loaded
                        // again.
                        if (terminalsResponse.addresses.size() == 1) {
                            super.onServiceAvailable(customerType, terminalsResponse.addresses.get(0));
                            return;
                        }
                        showTerminalsFragment(terminalsResponse.addresses, terminalsResponse.parentAddress.getCaption(),
                                              AddressSource.AIRPORT_TERMINAL);
                    } else {
                        // With no terminals, the airport address itself is accepted.
                        super.onServiceAvailable(customerType, terminalsResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(terminalsResponse.errorMessage);
                    break;
                }
                break;
            // berths
            case C.tasks.LOAD_BERTH_LIST:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                LoadRelatedAddressesResponse berthsResponse = (LoadRelatedAddressesResponse) result.value;
                if (berthsResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(berthsResponse.addresses)) {
                        // Unlike terminals, berths always go to the picker, even when there is
                        // only one.
                        showTerminalsFragment(berthsResponse.addresses, berthsResponse.parentAddress.getCaption(),
                                              AddressSource.BERTH);
                    } else {
                        super.onServiceAvailable(customerType, berthsResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(berthsResponse.errorMessage);
                    break;
                }
                break;
            // address details
            case C.tasks.LOAD_ADDRESS_DETAILS:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                AddressResponse addressResponse = (AddressResponse) result.value;
                if (addressResponse.status == ResponseStatus.OK) {
                    // The detailed address goes to the base click handling directly, which skips
                    // this class's source checks, so details are not loaded a second time.
                    super.onRecyclerItemClick(addressResponse.address);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(addressResponse.errorMessage);
                }
                break;
            default:
                // Any other successful task id only shows the empty view.
                showElements(false, false, true);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_ADDRESS_DETAILS:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
                break;
            default:
                // For search failures the empty view shows the error, and results already in the
                // adapter stay listed. Progress is hidden in this case.
                setEmptyViewByRestActionError(result);
                showElements(adapter.getItemCount() != 0, false, true);
        }
    }

    /**
     * Sets each of the three areas to visible or gone. The empty view may be absent and is then
     * skipped.
     */
    private void showElements(boolean showRecyclerView, boolean showProgressContainer, boolean showEmptyView) {
        recyclerView.setVisibility(showRecyclerView ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(showProgressContainer ? View.VISIBLE : View.GONE);
        if (standardEmptyView != null) {
            standardEmptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    protected View.OnClickListener getEmptyButtonClickListener() {
        // Retry reruns the last query kept in searchText.
        return v -> performLoadData();
    }

    /**
     * Left empty, so this fragment sets the empty view's visibility only through showElements.
     */
    @Override
    public void updateEmptyStatus() {}

    @Override
    public void setEmptyImage(View emptyView) {
        // Tints the placeholder image with the current customer type's primary colour.
        super.setEmptyImage(emptyView);

        ((ImageView) emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address address) {
        // Terminals load only for an airport picked as a pickup. A ship terminal loads berths for
        // any search type, and everything else is accepted as is. The loads finish in
        // onTaskSucceeded.
        if (addressSearchType == AddressSearchType.PICKUP && address.source == AddressSource.AIRPORT) {
            logger.i("onServiceAvailable: load terminals");
            addressSearchModel.loadTerminals(address);
        } else if (address.source == AddressSource.SHIP_TERMINAL) {
            logger.i("onServiceAvailable: load berths");
            addressSearchModel.loadBerths(address);
        } else {
            super.onServiceAvailable(customerType, address);
        }
    }

    private void showTerminalsFragment(List<Address> terminals, String parentAddressName, AddressSource addressSource) {
        logger.i("showTerminalsFragment");
        // FRAGMENT_CONTENT_TAG picks the terminals screen for airport terminals and the cruise
        // meeting-points screen for any other source, which here means berths.
        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", addressSource == AddressSource.AIRPORT_TERMINAL ?
                "TERMINALS_FRAGMENT" : "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        // The list is copied into an ArrayList so putExtra takes the Serializable overload,
        // whatever List type came in.
        intent.putExtra("TERMINALS", new ArrayList<>(terminals));
        intent.putExtra("PARENT_ADDRESS_NAME", parentAddressName);
        // The picker's answer comes back under this request code in onActivityResult.
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        switch (requestCode) {
            // address selected from terminals
            case C.requests.CREATE_NEW_STOP:
                // A result with no data is ignored.
                if (data == null) {
                    return;
                }
                CustomerType customerType;
                // RESULT_OK keeps the fragment's customer type, and CUSTOMER_TYPE_CHANGED takes
                // the one sent back. Any other code drops the result. The local variable shadows
                // the field, so the field is read as this.customerType.
                if (resultCode == Activity.RESULT_OK) {
                    customerType = this.customerType;
                } else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                    customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
                } else {
                    return;
                }
                // Calling super skips this class's airport and ship checks, so the picked terminal
                // or berth is accepted without another load.
                super.onServiceAvailable(customerType, (Address) data.getSerializableExtra("ADDRESS"));
                break;
        }
    }

    @Override
    public void onRecyclerItemClick(Address address) {
        // Autocomplete and W3W entries fetch details first. Autocomplete details return as
        // LOAD_ADDRESS_DETAILS and are then passed to the base click handling.
        if (address.source == AddressSource.PLACE_AUTOCOMPLETE) {
            addressSearchModel.loadAddressDetails(address, customerType);
        } else {
            if (AddressSpannable.isW3WAddress(address)) {
                addressSearchModel.loadW3WAddressDetails(address, customerType);
            } else {
                super.onRecyclerItemClick(address);
            }
        }
    }

    /*
     * Handler for local search.
     */
    static class SearchAddressesHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected, and a message that arrives after that
         * is dropped.
         */
        private final WeakReference<SearchAddressByNameFragment> fragmentReference;

        public SearchAddressesHandler(SearchAddressByNameFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchAddressByNameFragment fragment = fragmentReference.get();
            if (fragment != null) {
                // Storing the query lets a later retry rerun it. The local search's result then
                // starts the server stage.
                fragment.searchText = (String) msg.obj;
                fragment.addressSearchModel.searchAddressLocalByName(fragment.addressSearchType, (String) msg.obj,
                                                                     fragment.latitude, fragment.longitude,
                                                                     fragment.customerType);
            }
        }
    }
}
