/*
 * Shows the customer's lost-property booking history in a recycler list and opens a modal screen
 * for a selected booking. Loading runs in two stages. performLoadData asks JobHistoryModel for the
 * web-service list; on success the adapter gets those bookings and a database load follows. The
 * database result replaces the data again and only then shows the list. A failed or non-OK web
 * load turns on the error layout inside the empty view, and its retry button restarts the load.
 * The customer type from the launching intent colours the progress wheel, the empty image and the
 * error layout.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class LostPropertyListFragment extends BaseLoadingRecyclerFragment<BookingDetails, JobHistoryModel,
        LostPropertyListAdapter> implements ActiveModel.Observer {

    /**
     * Comes from the launching intent's CUSTOMER_TYPE extra and is null if that extra is absent.
     */
    private CustomerType customerType;

    protected Logger logger;
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__history_list_empty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set if the base class builds views or
        // calls overrides from there; the empty view and the progress bar both use it.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setEmptyView(LayoutInflater inflater, View root) {
        super.setEmptyView(inflater, root);

        ProfileRecyclerEmptyLayout emptyLayout =
                (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.historyListFragment_emptyLayout);
        emptyLayout.setImageVisibility(View.GONE);
        emptyLayout.setTitleText(getString(R.string.lostPropertyActivity_emptyProperties_title));
        emptyLayout.setSubtitleText(getString(R.string.lostPropertyActivity_emptyProperties_msg));

        ImageView emptyImageView =
                (ImageView) emptyView.findViewById(R.id.historyListFragment_emptyContainerImageView);
        emptyImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        FullscreenProgressLayout errorLayout =
                (FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout);

        // Only RETAIL gets the individual colour; every other type, and a null one, gets the
        // corporate colour.
        if (customerType == CustomerType.RETAIL) {
            errorLayout.setCustomerTypeColor(R.color.individual_primary_color);
        } else {
            errorLayout.setCustomerTypeColor(R.color.corporate_primary_color);
        }

        errorLayout.disableBackButton();
        errorLayout.scaleErrorImageView(0.75f);

        errorLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Error layout click: perform load data");

                performLoadData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        ProgressWheel progressBar = (ProgressWheel) root.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        return root;
    }

    @Override
    protected JobHistoryModel initActiveModel() {
        return new JobHistoryModel();
    }

    @Override
    protected void performLoadData() {
        // Starts the web-service stage; its result arrives in onTaskSucceeded or onTaskFailed
        // under C.tasks.LOAD_HISTORY_LIST.
        activeModel.loadWsHistoryList(true);
    }

    @Override
    protected LostPropertyListAdapter initAdapter() {
        return new LostPropertyListAdapter(new OnListItemSelectedListener<WrappedEntity<BookingDetails>>() {
            @Override
            public void onItemSelected(WrappedEntity<BookingDetails> item) {
                logger.d("Lost property selected");

                // baseActionActivityClass comes from injection and must be set before a row is
                // tapped. The content tag extra picks the modal fragment, the booking and its own
                // customer type travel with it, and 26 is the request code the result comes back
                // under.
                Intent intent = new Intent(getContext(), baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "LOST_PROPERTY_MODAL_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", item.entity.customerType);
                intent.putExtra("BOOKING_HISTORY_ITEM", item.entity);
                startActivityForResult(intent, 26);
            }
        });
    }

    /**
     * Swaps the empty-state content to suit the query. An empty query shows the normal
     * swipe-refresh empty layout; any other query shows the no-results container instead. The
     * adapter is then filtered, fully redrawn and scrolled to the top so the first matching row is
     * in view.
     */
    public void searchHistoryByText(String filterText) {
        View emptySearchContainer = emptyView.findViewById(R.id.historyListFragment_emptySearchContainer);
        View swipeRefreshEmptyLayout = emptyView.findViewById(R.id.historyListFragment_swipeRefreshEmptyLayout);

        if (StringUtils.isEmpty(filterText)) {
            emptySearchContainer.setVisibility(View.GONE);
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptySearchContainer.setVisibility(View.VISIBLE);
            swipeRefreshEmptyLayout.setVisibility(View.GONE);
        }

        adapter.filter(filterText);
        adapter.notifyDataSetChanged();

        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int modelActionId) {
        switch (modelActionId) {
            // loaded from the web service
            case C.tasks.LOAD_HISTORY_LIST: {
                DetailedBookingsResponse bookingResponse = (DetailedBookingsResponse) result.value;
                // Only an OK status counts as success. Any other status shows the error layout and
                // skips the database stage, so showList is not reached from this branch.
                if (bookingResponse.status == ResponseStatus.OK) {
                    updateData(bookingResponse.bookings);
                    // The database load runs after the web data is set, so its result replaces
                    // that data in the adapter; showing the list waits for this second stage.
                    activeModel.loadDbHistoryList(true);
                } else {
                    setErrorLayout(result);
                }
                break;
            }

            // loaded from the local database
            case C.tasks.LOAD_DB_HISTORY_LIST: {
                DetailedBookingsResponse bookingResponse = (DetailedBookingsResponse) result.value;
                // Unlike the web stage, this stage does not check a response status before using
                // the bookings.
                updateData(bookingResponse.bookings);
                showList();
                break;
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int modelActionId) {
        // Database-load failures reach only the base handling; the error layout is shown just for
        // a failed web-service load.
        super.onTaskFailed(result, modelActionId);

        if (modelActionId == C.tasks.LOAD_HISTORY_LIST) {
            setErrorLayout(result);
        }
    }

    protected void setErrorLayout(RestActionResult result) {
        FullscreenProgressLayout errorLayout =
                (FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.showErrorMsgLayout(result);
    }

    private void updateData(List<BookingDetails> bookingDetails) {
        adapter.updateData(bookingDetails);
    }

    @Override
    protected void onListShown(boolean needShow) {
        // When the list is to be shown, any earlier error layout is hidden. The empty view's
        // visibility is then reported to the host, which must be a LostPropertyListActivity or the
        // cast throws.
        if (needShow) {
            ((FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout))
                    .setVisibility(View.GONE);
        }

        LostPropertyListActivity activity = (LostPropertyListActivity) getActivity();
        activity.setAdapterEmptyState(emptyView.getVisibility() == View.VISIBLE);
    }
}
