/*
 * Shows the user's booking history in a recycler list fed by a JobHistoryModel, which reports each
 * load through the observer callbacks onTaskStarted, onTaskSucceeded and onTaskFailed. On creation
 * the fragment reads the customer type from the host activity's intent and registers with the
 * model. Once the view exists and the adapter is empty, it loads cached history from the database:
 * a non-empty cache is shown and then refreshed from the web service, while an empty cache
 * triggers a web load straight away. Pull-to-refresh on either layout and adapter paging also go
 * through the model, and results are merged into the adapter after stale copies are dropped.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class HistoryListFragment extends BaseRecyclerFragment<HistoryListAdapter>
        implements SwipeRefreshLayout.OnRefreshListener, ActiveModel.Observer {

    /**
     * Assigned by HistoryListFragment_Metacode.applyLogger under the name "HistoryListFragment".
     */
    protected Logger logger;

    /**
     * Activity opened when a history item is tapped; injected from ClientAppScope by the
     * metacode's inject method.
     */
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;

    /**
     * One layout wraps the list and the other wraps the empty view; both are bound by
     * applyFindViews, and their spinners are always started and stopped together.
     */
    protected SwipeRefreshLayout swipeRefreshListLayout;
    protected SwipeRefreshLayout swipeRefreshEmptyLayout;
    private CustomerType customerType;

    private JobHistoryModel jobHistoryModel;

    public HistoryListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read from the host activity's intent; onCreateView uses it for colours and the empty
        // view's image and button.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);

        // A new model per fragment instance, registered at once so the load started in
        // onViewCreated reports back here.
        jobHistoryModel = new JobHistoryModel();
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__history_list, container, false);

        int colorPrimary = UiHelper.getCustomerTypePrimaryColor(customerType);
        ProgressWheel listProgressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        listProgressBar.setBarColor(colorPrimary);

        // The lookups below read emptyView, so this call must come first.
        setEmptyView(inflater, view);

        ProfileRecyclerEmptyLayout emptyViewLayout = (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.historyListFragment_emptyLayout);
        emptyViewLayout.setCircleImage(customerType, R.drawable.ic_history_list_empty_placeholder);
        emptyViewLayout.setImageGravity(Gravity.BOTTOM, 4);
        emptyViewLayout.setTitleText(getString(R.string.historyListEmpty_msg));
        emptyViewLayout.setSubtitleText(getString(R.string.historyListEmpty_instruction));
        emptyViewLayout.setActionButton(getString(R.string.historyListEmpty_actionButton), customerType, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Empty view: book now button click");
                // The book-now button only goes back to the previous screen.
                getActivity().onBackPressed();
            }
        });

        ImageView emptyViewListImage = (ImageView) emptyView.findViewById(R.id.historyListFragment_emptyContainerImageView);
        emptyViewListImage.setColorFilter(colorPrimary);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only when the adapter has no items, so a recreated view that still has data does
        // not reload.
        if (adapter == null || adapter.getItemCount() == 0) {
            jobHistoryModel.loadDbHistoryList(false);
        }
    }

    @Override
    public void onDestroy() {
        // Always stops callbacks, but releases the model only when the activity itself is
        // finishing.
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected HistoryListAdapter initAdapter() {
        // The host activity is cast to both adapter interfaces, so it must implement them or this
        // throws ClassCastException.
        return new HistoryListAdapter(
                (HistoryListAdapter.JobItemActionsPerformer) getActivity(),
                (HistoryListAdapter.MapSnapshotProvider) getActivity(),
                new OnListItemSelectedListener<WrappedEntity<BookingDetails>>() {
                    @Override
                    public void onItemSelected(WrappedEntity<BookingDetails> bookingDetailsWrapper) {
                        logger.d("History item selected");
                        BookingDetails bookingDetails = bookingDetailsWrapper.entity;
                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, historyItemActivityClass);
                        intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingDetails.id);
                        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                        // The cancelled flag is added only for CANCELLED bookings; for any other
                        // status the extra is absent.
                        if (bookingDetails.status == BookingStatus.CANCELLED) {
                            intent.putExtra("BOOKING_CANCELLED_STATUS", true);
                        }
                        // Started from the activity, so the result and HISTORY_ITEM_ACTIVITY
                        // request code go to the activity, not to this fragment.
                        activity.startActivityForResult(intent, C.requests.HISTORY_ITEM_ACTIVITY);
                        ActivityAnimationUtils.startActivityInLeft(activity);
                    }
                }, offset -> {
                    // Paging callback: the adapter supplies the offset, and the model fetches the
                    // next page from the web service, reported as LOAD_MORE_HISTORY_ITEMS.
                    logger.d("Load more history items: offset - " + offset);
                    jobHistoryModel.loadWsHistoryList(false, offset);
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setColorSchemeSwipeRefreshLayout(swipeRefreshListLayout);
        setColorSchemeSwipeRefreshLayout(swipeRefreshEmptyLayout);

        swipeRefreshListLayout.setOnRefreshListener(this);
        swipeRefreshEmptyLayout.setOnRefreshListener(this);
    }

    private void setColorSchemeSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // The spinner cycles through both customer-type primary colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.individual_primary_color, R.color.corporate_primary_color);
    }

    /**
     * Ignores the shown flag; tells the host activity whether the empty view is currently visible.
     */
    @Override
    protected void onListShown(boolean shown) {
        ((HistoryListActivity) getActivity()).setAdapterEmptyState(
                emptyView.getVisibility() == View.VISIBLE);
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__history_list_empty;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    public void refreshData() {
        // Both spinner updates are posted to the view's message queue rather than applied
        // directly.
        swipeRefreshListLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshListLayout.setRefreshing(true);
            }
        });

        swipeRefreshEmptyLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshEmptyLayout.setRefreshing(true);
            }
        });
        // The spinners started above are cleared in onTaskSucceeded or onTaskFailed under
        // LOAD_HISTORY_LIST.
        jobHistoryModel.loadWsHistoryList(false);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the database load hides the list behind the progress wheel; web loads rely on the
        // swipe spinners instead.
        if (taskId == C.tasks.LOAD_DB_HISTORY_LIST) {
            setListShown(false);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_HISTORY_LIST: {
                swipeRefreshListLayout.setRefreshing(false);
                swipeRefreshEmptyLayout.setRefreshing(false);

                DetailedBookingsResponse response = (DetailedBookingsResponse) result.value;
                // Stale copies go first so that updateData adds the newer version in their place.
                removeDuplicateBookings(response.bookings);
                updateData(response.bookings);

                // Bookings the server reports as removed are dropped from the adapter.
                if (ArrayUtils.isNotEmpty(response.removedBookings)) {
                    adapter.removeData(response.removedBookings);
                }

                // Tells the adapter whether the server has more pages to offer.
                adapter.setFinishPaging(response.finishPaging);

                showList();
                break;
            }

            case C.tasks.LOAD_DB_HISTORY_LIST: {
                DetailedBookingsResponse response = (DetailedBookingsResponse) result.value;

                // An empty cache goes straight to the web service; otherwise the cache is shown
                // and onRefresh starts the spinners and a web reload.
                if (ArrayUtils.isEmpty(response.bookings)) {
                    jobHistoryModel.loadWsHistoryList(false);
                } else {
                    updateData(response.bookings);
                    showList();
                    onRefresh();
                }

                break;
            }
            case C.tasks.LOAD_MORE_HISTORY_ITEMS: {
                DetailedBookingsResponse response = (DetailedBookingsResponse) result.value;
                removeDuplicateBookings(response.bookings);
                updateData(response.bookings);

                if (ArrayUtils.isNotEmpty(response.removedBookings)) {
                    adapter.removeData(response.removedBookings);
                }

                // Marks the page load as finished in the adapter before the paging flag is
                // updated.
                adapter.setLoaded();
                adapter.setFinishPaging(response.finishPaging);
                showList();
                break;
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Runs for every failure, including the database load, so the progress wheel hidden in
        // onTaskStarted is not left in place.
        showList();

        switch (taskId) {
            case C.tasks.LOAD_HISTORY_LIST: {
                swipeRefreshListLayout.setRefreshing(false);
                swipeRefreshEmptyLayout.setRefreshing(false);
                break;
            }
            case C.tasks.LOAD_MORE_HISTORY_ITEMS: {
                // A failed page load must also be marked finished in the adapter, just as a
                // successful one is.
                adapter.setLoaded();
                break;
            }
        }
    }

    /**
     * Removes each adapter booking that has an incoming booking with the same id and either a
     * higher version or a higher status id. Example: old id 7, version 2, status id 1 against new
     * id 7, version 2, status id 3 is removed; equal version and status keep the old one. The
     * incoming list is not changed.
     */
    private void removeDuplicateBookings(List<BookingDetails> bookingDetails) {
        List<BookingDetails> itemsToRemove = Lists.newArrayList();
        for (BookingDetails oldBooking : adapter.getAllData()) {
            for (BookingDetails newBooking : bookingDetails) {
                if (newBooking.getId().equals(oldBooking.getId()) && (newBooking.version > oldBooking.version
                        || newBooking.status.getId() > oldBooking.status.getId())) {
                    itemsToRemove.add(oldBooking);
                }
            }
        }

        adapter.removeData(itemsToRemove);
    }

    private void updateData(List<BookingDetails> bookingDetails) {
        adapter.updateData(bookingDetails);
    }

    public void searchHistoryByText(String text) {
        View emptySearchLayoutContainer = emptyView.findViewById(R.id.historyListFragment_emptySearchContainer);
        // Empty text restores the normal empty layout; any other text shows the empty-search
        // container instead.
        if (StringUtils.isEmpty(text)) {
            emptySearchLayoutContainer.setVisibility(View.GONE);
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptySearchLayoutContainer.setVisibility(View.VISIBLE);
            swipeRefreshEmptyLayout.setVisibility(View.GONE);
        }
        adapter.filter(text);
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row after the filter changes the list.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * These delegates let the host activity push single-item changes into the adapter.
     */
    public void onItemMarkAsFavoriteChanged(BookingDetails bookingDetails) {
        adapter.onItemMarkedAsFavorite(bookingDetails);
    }

    public void onItemHidden(BookingDetails bookingDetails) {
        adapter.onItemHidden(bookingDetails);
    }

    public void onItemRated(BookingDetails bookingDetails) {
        adapter.onItemRated(bookingDetails);
    }

    public void onItemChanged(BookingDetails bookingDetails) {
        adapter.onItemChanged(bookingDetails);
    }

}
