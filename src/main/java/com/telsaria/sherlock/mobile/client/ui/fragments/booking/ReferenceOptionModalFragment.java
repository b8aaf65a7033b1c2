/*
 * Lets the user pick one server-provided option for a single Reference, with search. Options are
 * loaded through a DataLoadingModel using the reference's server entity id, masterValue and a
 * filter; this fragment observes the model, shows a spinner while a task runs and puts successful
 * results into a ReferenceOptionAdapter. Typing restarts a 750 ms Handler delay, so a request goes
 * out only after a pause. Choosing a row writes or clears reference.value, passes the reference
 * and list to JobHelper.removeSubReferenceValue and goes back; the optional add button swaps in
 * ReferenceValueModalFragment. Fields are set in newInstance, and reference must be non-null
 * before the view is created.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Arrays;

public class ReferenceOptionModalFragment extends BaseRecyclerFragment
        implements ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    /**
     * Message code used both to post and to cancel pending searches.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * Delay in milliseconds; typing "ab" at 0 ms and "abc" at 300 ms cancels the first message and
     * loads only "abc", at 1050 ms.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; msg.obj carries the query text.
     */
    private final Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            performLoadData((String) msg.obj);
        }
    };

    protected Logger logger;

    /**
     * The caller's list of references, passed on to JobHelper and to ReferenceValueModalFragment.
     */
    protected ArrayList<Reference> references;

    /**
     * Sent with every options request, along with the reference's server entity id.
     */
    protected String masterValue;

    protected CustomerType customerType;

    /**
     * The reference being edited; a selection writes its value in place.
     */
    protected Reference reference;

    /**
     * Search toolbar
     */
    protected SearchToolbarView searchToolbarView;

    /**
     *  Add button
     */
    protected CustomerTypeButton addButton;

    /**
     * Reference option loading data model
     */
    private DataLoadingModel dataLoadingModel = new DataLoadingModel();

    public static ReferenceOptionModalFragment newInstance(CustomerType customerType, ArrayList<Reference> references,
                                                           Reference reference, String masterValue){
        ReferenceOptionModalFragment fragment = new ReferenceOptionModalFragment();
        fragment.customerType = customerType;
        fragment.references = references;
        fragment.reference = reference;
        fragment.masterValue = masterValue;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment__modal_reference_option, container, false);
        setEmptyView(inflater, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(reference.name);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar back button click");
                getActivity().onBackPressed();
            }
        });

        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Loads the unfiltered list only while the adapter is empty, so a recreated view whose
        // adapter already holds data does not fetch again.
        if (adapter.getItemCount() == 0){
            performLoadData(null);
        }

        // The add button is set up only when the reference is not restricted to listed values and
        // shows options; otherwise it keeps its layout visibility.
        if (!reference.mustBeInList && reference.showOptions){
            addButton.setVisibility(View.VISIBLE);
            addButton.setCustomerType(customerType);
            addButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Add button click");
                    // A pending search is cancelled first, so it cannot start a load after this
                    // fragment has been replaced.
                    searchHandler.removeMessages(MESSAGE_TEXT_CHANGED);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                    fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer, ReferenceValueModalFragment
                            .newInstance(customerType, references, reference, true));
                    fragmentTransaction.commit();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        dataLoadingModel.unregisterObserver(this);
        // The model is released only when the activity is finishing; on other destroys this
        // fragment just stops observing it.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pans the window for the keyboard instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected ReferenceOptionAdapter initAdapter() {
        return new ReferenceOptionAdapter(customerType, reference.value, new OnListItemSelectedListener<String>() {
            @Override
            public void onItemSelected(String item) {
                // Tapping the current value clears it: with value "A", tapping "A" sets null and
                // tapping "B" sets "B"; a blank value matches nothing, so any tap sets it.
                if (StringUtils.isNotBlank(reference.value) && reference.value.equals(item)) {
                    logger.d("Reference unselected: back");
                    reference.value = null;
                } else {
                    logger.d("Reference selected: back");
                    reference.value = item;
                }
                // Runs after either branch, with the updated reference, before the keyboard is
                // hidden and the screen goes back.
                JobHelper.removeSubReferenceValue(reference, references);
                UiHelper.hideKeyboard(searchToolbarView.getSearchEditText());
                getActivity().onBackPressed();
            }
        });
    }

    private void performLoadData(String filter) {
        dataLoadingModel.loadReferenceOptions(reference.serverEntityId, masterValue, filter);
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
    public void setEmptyImage(View view) {
        super.setEmptyImage(view);
        ImageView emptyImageView = (ImageView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        emptyImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchValue(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchValue(newText);
    }

    /**
     * Each text change releases the model, stores the new filter for highlighting, and replaces
     * any pending message, so only text left unchanged for the full delay is loaded.
     */
    private void searchValue(String airline) {
        dataLoadingModel.release();
        ((ReferenceOptionAdapter)adapter).setFilterQuery(airline);
        searchHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(MESSAGE_TEXT_CHANGED, airline), DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Show spinner
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        ReferenceOptionsResponse response = (ReferenceOptionsResponse) result.value;
        // A status other than OK keeps the previous rows; showList runs either way, so the spinner
        // ends.
        if (response.status == ResponseStatus.OK){
            ((ReferenceOptionAdapter)adapter).setData(Arrays.asList(response.values));
            adapter.notifyDataSetChanged();
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
        showList();
    }
}
