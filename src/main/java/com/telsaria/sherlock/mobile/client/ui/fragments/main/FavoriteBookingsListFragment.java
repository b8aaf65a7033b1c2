/*
 * Shows the user's favourite bookings in a recycler list, with swipe-to-remove and item selection.
 * onCreate makes sure a listener and a JobHistoryModel exist and registers this fragment as the
 * model's observer. initAdapter loads the bookings for the logged-in customer types through the
 * action executor and wraps them in the adapter. A swipe asks the model to remove a booking, and
 * results for the REMOVE_FAVOURITE_BOOKING task come back through the observer callbacks, which
 * tell the adapter whether to keep the removal. A tap on the container outside the list acts as
 * Back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class FavoriteBookingsListFragment extends BaseRecyclerFragment<FavoriteBookingsListAdapter>
        implements ActiveModel.Observer {

    protected ActionExecutor actionExecutor;

    protected Logger logger;

    /**
     * List owned by the adapter. initAdapter replaces it with a new ArrayList copy of the loaded
     * bookings, so the adapter can change it without touching what the action returned.
     */
    protected ArrayList<BookingDetails> favoriteBookings;

    /**
     * Observed from onCreate until onDestroy; its release call is skipped unless the activity is
     * finishing.
     */
    protected JobHistoryModel jobHistoryModel;

    protected OnListItemSelectedListener<BookingDetails> listItemSelectedListener;

    /**
     * Passed to the empty-view animator in onCreateView.
     */
    protected CustomerType customerType;

    /**
     * Fields are set directly rather than through arguments. If the system recreates the
     * fragment, favoriteBookings and customerType are retained by the metacode, and onCreate makes
     * a new jobHistoryModel and takes a new listItemSelectedListener from the host.
     */
    public static FavoriteBookingsListFragment newInstance(
            CustomerType customerType, OnListItemSelectedListener<BookingDetails> listener) {
        FavoriteBookingsListFragment fragment = new FavoriteBookingsListFragment();
        fragment.jobHistoryModel = new JobHistoryModel();
        fragment.customerType = customerType;
        fragment.listItemSelectedListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A re-created fragment takes a new listener from the host before the adapter is made.
        if (listItemSelectedListener == null && getActivity() instanceof BaseActionActivity) {
            listItemSelectedListener = ((BaseActionActivity) getActivity())
                    .new ActionListItemSelectedListener<BookingDetails>("FAVOURITE_BOOKING");
        }
        super.onCreate(savedInstanceState);

        if (jobHistoryModel == null) {
            jobHistoryModel = new JobHistoryModel();
        }
        // Registration pairs with the unregister in onDestroy; without it the remove-task
        // callbacks below never arrive.
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class returns no view, the layout changes and the empty-view setup are
        // skipped and null is passed on.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            RecyclerView rv = v.findViewById(R.id.baseRecyclerFragment_list);

            // The cast requires the list's parent to be a RelativeLayout. WRAP_CONTENT together
            // with CENTER_IN_PARENT lets a short list sit in the middle instead of filling the
            // whole height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv.setLayoutParams(params);

            rv.setBackgroundColor(Color.TRANSPARENT);
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

            FavoriteBookingsEmptyListAnimator.init(emptyView, customerType);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is on listContainer, so taps that land on it outside the list's own rows
        // close the screen.
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Container click: back");
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no task result reaches a destroyed fragment. On a
        // configuration change the activity is not finishing, so release is skipped.
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected FavoriteBookingsListAdapter initAdapter() {
        // With no logged-in customer types there is nothing to load. Null is returned, no adapter
        // is made, and favoriteBookings keeps its previous value.
        List<CustomerType> loginProfileTypes = ProfileUtils.getLoginCustomerTypes();

        if (ArrayUtils.isEmpty(loginProfileTypes))
            return null;

        // execute returns the bookings directly, so this call completes only once the list is
        // loaded.
        List<BookingDetails> bookings = actionExecutor.execute(new GetFavouriteBookingsAction(loginProfileTypes));
        favoriteBookings = new ArrayList<>(bookings);
        FavoriteBookingsListAdapter adapter = new FavoriteBookingsListAdapter(favoriteBookings,
                new SwipeToRemoveAdapter.OnItemRemoveListener<BookingDetails>() {
                    @Override
                    public void onRemove(BookingDetails item) {
                        // The swipe only asks the model to remove the booking. Whether the removal
                        // stands is decided later in onTaskSucceeded or onTaskFailed.
                        jobHistoryModel.removeFavouriteBooking(item);
                    }
                },
                listItemSelectedListener);

        return adapter;
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__favorite_bookings_empty;
    }

    @Override
    public void onTaskStarted(int taskId) {

    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // task id of removing a favourite booking
        if (taskId == C.tasks.REMOVE_FAVOURITE_BOOKING) {
            // result.value is cast to BaseResponse. The removal is confirmed only when the status
            // is ResponseStatus.OK; any other status passes false to the adapter.
            BaseResponse baseResponse = (BaseResponse) result.value;
            adapter.onItemRemoved(baseResponse.status == ResponseStatus.OK, true, null);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // task id of removing a favourite booking
        if (taskId == C.tasks.REMOVE_FAVOURITE_BOOKING) {
            // A failed task always reports false, with the same remaining arguments as the success
            // path.
            adapter.onItemRemoved(false, true, null);
        }
    }
}
