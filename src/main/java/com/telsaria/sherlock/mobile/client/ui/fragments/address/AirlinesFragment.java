/*
 * Modal airline picker: lists airlines from AddressSearchModel in an AirlineAdapter and returns
 * the chosen one to the calling activity. The fragment is retained and observes the model from
 * onCreate until onDestroy. It loads unfiltered data when the view first appears with an empty
 * adapter. Each query change is debounced through LoadAirlinesHandler and then passed to
 * loadAirlines. The model's callbacks toggle the progress view, replace the adapter data with the
 * response's airlines and search string, or report a connection problem to the host activity.
 * Selecting an airline sets an OK result carrying it and backs out, and destroying the fragment
 * also finishes its activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.log.Log;

import java.lang.ref.WeakReference;

/**
 * Airlines list modal screen.
 */
public class AirlinesFragment extends BaseRecyclerFragment implements
        ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    /**
     * Set by newInstance and used to color the toolbar, progress wheel, empty image and list
     * icons.
     */
    protected CustomerType customerType;

    //region Views
    @Log
    protected Logger logger;
    /**
     * Filled from the layout by view injection before onViewCreated uses it.
     */
    @FindView(R.id.searchToolbarView)
    protected SearchToolbarView searchToolbarView;
    //endregion

    //region Fields
    private final Handler searchAirlineHandler = new LoadAirlinesHandler(this);
    /**
     * Created with the fragment and, because the instance is retained, kept across configuration
     * changes together with its observer registration.
     */
    private AddressSearchModel addressSearchModel = new AddressSearchModel();
    //endregion

    //region constants
    private static final int MESSAGE_TEXT_CHANGED = 100;
    /**
     * Delay in milliseconds after the last query change before a load is sent.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;
    //endregion


    public static AirlinesFragment newInstance(CustomerType customerType) {
        // The customer type is set as a field, which survives configuration changes only because
        // the instance is retained.
        AirlinesFragment fragment = new AirlinesFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    //region Fragment Override
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment, its model and its adapter alive across configuration changes, so
        // onCreate and onDestroy do not run on rotation.
        setRetainInstance(true);

        // Registered once here and unregistered in onDestroy, matching the retained lifetime.
        addressSearchModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);

        setEmptyView(inflater, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first so that adapter and view fields are ready before the toolbar
        // is configured.
        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(R.string.airlinesFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);

        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);

        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar: back button click");
                getActivity().onBackPressed();
            }
        });

        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // On a recreated view of the retained fragment the adapter already holds data, so no
        // reload is started; only an empty list loads with a null filter.
        if (adapter.getItemCount() == 0) {
            performLoadData(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused search field visible instead of resizing
        // the list when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so model callbacks can no longer reach this fragment during teardown.
        addressSearchModel.unregisterObserver(this);
        // The model is released only when the activity is finishing, not on other destroy paths.
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
        // Called after super.onDestroy, so destroying this fragment always closes its host
        // activity as well.
        getActivity().finish();
    }
    //endregion

    //region BaseRecyclerFragment Override
    @Override
    protected BaseRecyclerAdapter initAdapter() {
        // The selection listener ends the screen: the airline is put under the "AIRLINE" extra,
        // RESULT_OK is set, and then back is pressed so the caller receives it.
        return new AirlineAdapter(customerType, new OnListItemSelectedListener<Airline>() {
            @Override
            public void onItemSelected(Airline item) {
                logger.d("Item selected: back with result - OK");
                Intent returnIntent = new Intent();
                returnIntent.putExtra("AIRLINE", item);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().onBackPressed();
            }
        });
    }
    //endregion

    //region Private methods
    private void performLoadData(final String filterText) {
        // A null filterText is what the first load in onViewCreated passes.
        addressSearchModel.loadAirlines(filterText);
    }
    //endregion

    //region BaseRecyclerFragment Override
    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void setEmptyImage(View root) {
        // The superclass sets the image first, and the tint is applied over it afterwards.
        super.setEmptyImage(root);

        // Assumes the empty view built by setEmptyView contains this ImageView id.
        ImageView imageView = (ImageView) root.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        imageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }
    //endregion OF BaseRecyclerFragment Override

    // region OnQueryTextListener Override
    @Override
    public void onQueryTextSubmit(String query) {
        // Submitting goes through the same debounce as typing, so a submit also waits for the
        // delay.
        searchAirline(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchAirline(newText);
    }
    //endregion

    private void searchAirline(String newText) {
        // The model is released before every new search is queued.
        addressSearchModel.release();

        // Drops any pending query, so only the last text typed within the delay is loaded. For
        // example, typing "lu" and then "luf" 300 ms later sends one load for "luf", 750 ms after
        // the second change.
        searchAirlineHandler.removeMessages(MESSAGE_TEXT_CHANGED);

        // The query rides in msg.obj, which handleMessage casts back to String.
        Message msg = searchAirlineHandler.obtainMessage(MESSAGE_TEXT_CHANGED, newText);
        searchAirlineHandler.sendMessageDelayed(msg, DEFAULT_AUTOCOMPLETE_DELAY);
    }

    //region ActiveModel.Observer
    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list, presumably behind the progress view, while a load runs.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Assumes every result from this model carries an AirlinesResponse.
        AirlinesResponse airlinesResponse = (AirlinesResponse) result.value;
        // On a non-OK status the previous list is kept as it is.
        if (airlinesResponse.status == ResponseStatus.OK) {
            ((AirlineAdapter)adapter).setData(airlinesResponse.airlines, airlinesResponse.searchString);
        }

        // Called whatever the status, so the list always reappears after a load.
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
        // Shows the list again after reporting the failure, so the previous data stays visible.
        showList();
    }
    //endregion

    static class LoadAirlinesHandler extends Handler {

        /**
         * The weak reference keeps delayed messages from holding a destroyed fragment in memory.
         */
        private final WeakReference<AirlinesFragment> fragmentReference;

        public LoadAirlinesHandler(AirlinesFragment fragment) {
            fragmentReference  = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the fragment has been collected, the pending query is dropped silently.
            AirlinesFragment fragment = fragmentReference.get();
            if (fragment != null) {

                // The query may be null or empty; it is passed as-is to performLoadData.
                String substring = (String) msg.obj;
                fragment.performLoadData(substring);
            }
        }
    }

}
