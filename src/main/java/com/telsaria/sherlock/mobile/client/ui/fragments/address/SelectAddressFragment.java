/*
 * Fragment that lists recent addresses under the SelectAddressAdapter header of shortcut options.
 * newInstance takes an instance from the static provider and sets the customer type and search
 * type, which initAdapter and performLoadData both need. initAdapter reads the job service from
 * the activity intent, fetches system settings through actionExecutor and builds the adapter
 * through factory. performLoadData starts the recent-address task: a successful result fills the
 * adapter, and a failure schedules a delayed connection check on the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import org.brooth.jeta.Provider;

public class SelectAddressFragment extends BaseRecyclerAddressFragment {

    /**
     * Filled by MetaHelper.injectStatic in the static block below; newInstance depends on it.
     */
    protected static Provider<SelectAddressFragment> provider;

    static {
        MetaHelper.injectStatic(SelectAddressFragment.class);
    }

    public static SelectAddressFragment newInstance(CustomerType customerType,
                                                    AddressSearchType addressSearchType) {
        // The two types are set as plain fields on the provided instance, not passed as fragment
        // arguments.
        SelectAddressFragment rsl = provider.get();
        rsl.customerType = customerType;
        rsl.addressSearchType = addressSearchType;
        return rsl;
    }

    protected ActionExecutor actionExecutor;
    protected MetaFactory factory;
    
    /**
     * Does nothing until initAdapter has created the adapter.
     */
    public void updateActions() {
        if (adapter != null) {
            ((SelectAddressAdapter) adapter).updateActions();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only hides the scrollbar; scrolling is unchanged.
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected RecentAddressAdapter initAdapter() {
        Intent intent = getActivity().getIntent();
        JobService service = null;
        // A SERVICE extra wins; the service is taken from JOB_CONTEXT only when SERVICE is absent.
        if (intent.hasExtra("SERVICE")) {
            service = (JobService) intent.getSerializableExtra("SERVICE");
        } else if (intent.hasExtra("JOB_CONTEXT")) {
            JobContext jobContext = (JobContext)
                    intent.getSerializableExtra("JOB_CONTEXT");
            service = jobContext.service;
        }

        // The settings come back directly from execute; null is allowed, and the adapter then
        // skips the settings-driven options.
        SystemSettings systemSettings = actionExecutor.execute(new GetSystemSettingsAction());
        // jobContextExist follows JOB_CONTEXT alone, even when SERVICE is also present. The
        // hosting activity must implement both listener interfaces, or the casts throw
        // ClassCastException.
        return factory.getSelectAddressAdapter(systemSettings, service, addressSearchType, customerType,
                intent.hasExtra("JOB_CONTEXT"),
                itemSelectedListener, (OnFavouriteAddressActionListener) getActivity(), (OnSelectAddressOptionListener) getActivity());
    }

    @Override
    public void performLoadData() {
        addressSearchModel.getRecentAddresses(addressSearchType, customerType, false,
                C.tasks.LOAD_RECENT_ADDRESS_FROM_DB);
    }

    @Override
    protected String getEmptyText() {
        // No empty-state text, because the header still shows its options when there are no recent
        // addresses.
        return null;
    }
    
    @Override
    public void onTaskStarted(int taskId) {
        // Only these two task ids reach the parent's start handling; other task starts are ignored
        // here.
        if (taskId == C.tasks.LOAD_RECENT_ADDRESS_FROM_DB || taskId == C.tasks.CHECK_AVAILABLE_SERVICES) {
            super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOAD_RECENT_ADDRESS_FROM_DB) {
            GetRecentAddressResponse response = (GetRecentAddressResponse) result.value;
            // Data is replaced only by an OK response with addresses; an empty or non-OK response
            // leaves the current rows as they are.
            if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)) {
                ((BaseRecyclerAdapter)adapter).setData(response.addresses);
               
            }
            super.onTaskSucceeded(result, taskId);
        } else {
            super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOAD_RECENT_ADDRESS_FROM_DB) {
            // Delays the connection check by 300 ms; getActivity() may be null by then if the
            // fragment was detached, and the check is then skipped.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityDialogProvider dialogProvider = (ActivityDialogProvider) getActivity();
                    if (dialogProvider != null) {
                        dialogProvider.onCheckWsConnectionProblem(result);
                    }
                }
            }, 300);
        }
        // The parent sees every failure, including the recent-address one handled above.
        super.onTaskFailed(result, taskId);
    }
    
    /**
     * Has the same signature as the producer's getInstance in SelectAddressAdapter_Metacode, which
     * builds the adapter with exactly these arguments.
     */
    interface MetaFactory {
        SelectAddressAdapter getSelectAddressAdapter(
                SystemSettings systemSettings, JobService service, AddressSearchType addressSearchType,
                CustomerType customerType, boolean jobContextExist,
                OnListItemSelectedListener<WrappedEntity<RecentAddress>> listItemSelectedListener,
                OnFavouriteAddressActionListener favouriteAddressListener,
                OnSelectAddressOptionListener selectAddressOptionListener);
    }
}
