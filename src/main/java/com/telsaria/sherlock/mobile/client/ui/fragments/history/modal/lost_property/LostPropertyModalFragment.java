/*
 * Shows the lost property items of one booking in a modal list, which a two-button switcher splits
 * into in-progress items (status LOST or FOUND) and finished items (any other status). newInstance
 * stores the booking, onCreateView tints the empty view, and onViewCreated fills the route and
 * date header and wires the buttons. performLoadData asks LostPropertyActiveModel for the list,
 * and the task callbacks build a LostPropertyAdapter from the filtered result and choose the
 * normal, empty or error state. Tapping an item, its remove control or an add button replaces this
 * screen with an add/edit or remove fragment on the back stack. properties and inProgressMode are
 * shared by the load callback and the switcher, so changing tabs refilters without a new request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LostPropertyStatus;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LostPropertyModalFragment
        extends BaseLoadingRecyclerFragment<LostPropertyDto, LostPropertyActiveModel, LostPropertyAdapter> {

    /**
     * Assigned by LostPropertyModalFragment_Metacode.applyLogger under the name
     * LostPropertyModalFragment.
     */
    protected Logger logger;

    /**
     * Set by newInstance or restored from the saved Bundle; every view setup and every request
     * reads it, so it must be non-null before onCreateView runs.
     */
    protected BookingDetails bookingDetails;

    /**
     * Full, unfiltered list from the last OK load; each switcher tap refilters it, and it is
     * written to the saved-state Bundle.
     */
    protected ArrayList<LostPropertyDto> properties;

    /**
     * True shows LOST and FOUND items and false shows the rest; the screen starts on the
     * in-progress tab, and getFilterPredicate reads this flag each time the predicate is applied.
     */
    protected boolean inProgressMode = true;

    /**
     * This view field and the ones below are bound by id in
     * LostPropertyModalFragment_Metacode.applyFindViews.
     */
    protected ProgressWheel listProgressBar;

    protected ImageView backButtonImageView;

    protected ImageView addButtonImageView;

    protected View switcherBox;

    protected TextView inProgressButton;

    protected TextView finishedButton;

    protected TextView pickupTextView;

    protected ImageView dropoffTypeImageView;

    protected TextView dropoffTypeTextView;

    protected TextView dropoffTextView;

    protected TextView jobDateTextView;

    /**
     * The booking is kept only in a field, not in an arguments Bundle; the Metacode class writes
     * that field to the saved-state Bundle and reads it back.
     */
    public static LostPropertyModalFragment newInstance(BookingDetails bookingDetails) {
        LostPropertyModalFragment fragment = new LostPropertyModalFragment();

        fragment.bookingDetails = bookingDetails;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_lost_property, container, false);
        // The empty-state children below are looked up in emptyView after this call.
        setEmptyView(inflater, view);

        ImageView emptyImageView = (ImageView) emptyView.findViewById(
                R.id.lostPropertyModalFragment_emptyContainerImageView);
        TextView emptyActionButton = (TextView) emptyView.findViewById(
                R.id.lostPropertyModalFragment_emptyContainerActionButton);
        FullscreenProgressLayout emptyErrorLayout = (FullscreenProgressLayout) emptyView.findViewById(
                R.id.lostPropertyModalFragment_emptyContainerErrorLayout);

        // The icon and the action button take the customer type's color as a color int, but the
        // error layout takes a color resource id: the individual color for RETAIL and the
        // corporate color for any other type.
        int customerTypeColor = UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType);
        emptyImageView.setColorFilter(customerTypeColor);
        emptyActionButton.setTextColor(customerTypeColor);
        emptyErrorLayout.setCustomerTypeColor(bookingDetails.customerType == CustomerType.RETAIL
                ? R.color.individual_primary_color
                : R.color.corporate_primary_color);

        // The empty state's action button opens the same add screen as the header's add button.
        emptyActionButton.setOnClickListener(createAddAction());

        emptyErrorLayout.disableBackButton();
        emptyErrorLayout.scaleErrorImageView(0.75f);
        // Retry only repeats the load request; the task callbacks then choose the state again.
        emptyErrorLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Error layout click: perform load data");
                performLoadData();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the pickup and dropoff header from the booking's stops and route info, in the
        // primary text color.
        HistoryViewHelper.StopsViewHolder holder = new HistoryViewHelper.StopsViewHolder(pickupTextView,
                dropoffTypeImageView, dropoffTypeTextView, dropoffTextView);
        HistoryViewHelper.updateStopListView(holder, bookingDetails.getStops(), bookingDetails.routeInfo,
                R.color.primary_text);

        // "HH" is the 24-hour clock, so 14:30 shows as 14:30.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        jobDateTextView.setText(dateFormat.format(bookingDetails.date));

        int primaryColor = UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType);
        listProgressBar.setBarColor(primaryColor);
        backButtonImageView.setColorFilter(primaryColor);
        // The add button stays disabled and greyed out until a load succeeds; onTaskSucceeded
        // enables it and tints it with the customer color.
        addButtonImageView.setEnabled(false);
        addButtonImageView.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.clickable_layout_pressed_bg));

        prepareSwitcherBox();

        // With exactly one back-stack entry the back icon becomes a close icon; the click still
        // goes through onBackPressed.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            backButtonImageView.setImageResource(R.drawable.ic_navigation_close);
        }

        backButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Back button click");
                getActivity().onBackPressed();
            }
        });

        addButtonImageView.setOnClickListener(createAddAction());

        // Data is reloaded when the adapter already holds items, for example when coming back
        // from an add, edit or remove screen; with no adapter or an empty one, the base class's
        // onViewCreated has already started the load.
        if (adapter != null && adapter.getItemCount() > 0) {
            performLoadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once no back-stack entries are left, the host activity is finished along with this
        // fragment.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    private void prepareSwitcherBox() {
        // Stays hidden but keeps its space until setContainerState shows it for a load that
        // returned items.
        switcherBox.setVisibility(View.INVISIBLE);

        // Background
        if (bookingDetails.customerType == CustomerType.RETAIL) {
            inProgressButton.setBackgroundResource(R.drawable.selector__lost_property_left_button_individual);
            finishedButton.setBackgroundResource(R.drawable.selector__lost_property_right_button_individual);
        } else {
            inProgressButton.setBackgroundResource(R.drawable.selector__lost_property_left_button_corporate);
            finishedButton.setBackgroundResource(R.drawable.selector__lost_property_right_button_corporate);
        }

        // Highlights whichever mode is current, which is the finished tab when inProgressMode has
        // been restored as false.
        if (inProgressMode) {
            prepareInProgressMode();
        } else {
            prepareFinishedMode();
        }

        inProgressButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // A tap on the tab that is already selected does nothing; otherwise the mode
                // flips, the buttons repaint, and the adapter gets a new filtered copy of
                // properties along with the new mode.
                if (!inProgressMode) {
                    logger.d("Switch to in progress mode");
                    inProgressMode = true;

                    prepareInProgressMode();
                    adapter.setData(
                            Lists.newArrayList(
                                    Iterables.filter(properties, getFilterPredicate())),
                            inProgressMode);
                }
            }
        });

        finishedButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                if (inProgressMode) {
                    logger.d("Switch to finished mode");
                    inProgressMode = false;

                    prepareFinishedMode();
                    adapter.setData(
                            Lists.newArrayList(
                                    Iterables.filter(properties, getFilterPredicate())),
                            inProgressMode);
                }
            }
        });
    }

    /**
     * Highlights the finished tab, with white text and the selected state on the right button and
     * primary text on the left; prepareInProgressMode is its mirror image.
     */
    private void prepareFinishedMode() {
        inProgressButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
        finishedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        inProgressButton.setSelected(false);
        finishedButton.setSelected(true);
    }

    private void prepareInProgressMode() {
        inProgressButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        finishedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));

        inProgressButton.setSelected(true);
        finishedButton.setSelected(false);
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__lost_property_empty;
    }

    /**
     * Returns a new listener on each call, used for both the empty view's action button and the
     * header add button, which opens the add screen with no item.
     */
    private OnOneClickAdapter createAddAction() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Add button click");
                performAddOrEditAction(AddLostPropertyModalFragment.ActionType.ADD, null);
            }
        };
    }

    /**
     * ADD comes with a null item and EDIT with the selected one; the add/edit fragment gets the
     * customer type and booking id so it works on this booking.
     */
    private void performAddOrEditAction(AddLostPropertyModalFragment.ActionType actionType,
            LostPropertyDto lostProperty) {
        logger.i("Show");

        Fragment fragment = AddLostPropertyModalFragment.newInstance(bookingDetails.customerType,
                bookingDetails.id, lostProperty, actionType);
        performAction(fragment);
    }

    /**
     * Swaps this fragment out of the activity container and records the change on the back stack,
     * so Back returns here. Slide-in-up plays on enter and on pop-enter, and slide-out-bottom
     * plays on exit and on pop-exit.
     */
    private void performAction(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected LostPropertyActiveModel initActiveModel() {
        return new LostPropertyActiveModel();
    }

    /**
     * Only sends the request; the results come back through the task callbacks below, keyed by
     * C.tasks.LOAD_LOST_PROPERTIES.
     */
    @Override
    protected void performLoadData() {
        activeModel.loadLostProperties(bookingDetails.id, bookingDetails.customerType);
    }

    //******************************* Loading callbacks *************************************//

    @Override
    public void onTaskStarted(int taskId) {
        super.onTaskStarted(taskId);

        // 82: lost properties loading task
        if (taskId == C.tasks.LOAD_LOST_PROPERTIES) {
            // A reload disables the add button again until the new list arrives.
            addButtonImageView.setEnabled(false);
            addButtonImageView.setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.clickable_layout_pressed_bg));
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        super.onTaskSucceeded(result, taskId);

        if (taskId == C.tasks.LOAD_LOST_PROPERTIES) {
            // For this task id, result.value is cast to LostPropertiesResponse.
            LostPropertiesResponse response = (LostPropertiesResponse) result.value;

            if (response.status == ResponseStatus.OK) {
                // Copies the response list into an ArrayList, which the field type and the
                // Serializable Bundle entry both need.
                properties = Lists.newArrayList(response.properties);
                ArrayList<LostPropertyDto> filteredProperties = Lists.newArrayList(
                        Iterables.filter(properties, getFilterPredicate()));

                // Every OK load builds a new adapter; tapping an item opens the EDIT screen for
                // it, and its remove control opens the remove confirmation for it.
                setListAdapter(new LostPropertyAdapter(filteredProperties, inProgressMode,
                        new OnListItemSelectedListener<LostPropertyDto>() {
                            @Override
                            public void onItemSelected(LostPropertyDto item) {
                                logger.d("Add or edit lost property selected");
                                performAddOrEditAction(AddLostPropertyModalFragment.ActionType.EDIT, item);
                            }
                        },
                        new LostPropertyAdapter.OnItemRemovingListener() {
                            @Override
                            public void onItemRemoving(LostPropertyDto item) {
                                logger.i("Show remove lost property screen");
                                performAction(RemoveLostPropertyModalFragment.newInstance(bookingDetails.customerType,
                                        bookingDetails.id, item));
                            }
                        }));

                // The state depends on the full list, not the filtered one: two finished items
                // with the in-progress tab selected still give NORMAL, so the switcher shows and
                // the finished tab can be reached.
                setContainerState(ArrayUtils.isEmpty(properties) ? ContainerState.EMPTY : ContainerState.NORMAL,
                        result);

                // The add button is enabled only after an OK response; a non-OK status leaves it
                // disabled.
                if (addButtonImageView != null) {
                    addButtonImageView.setEnabled(true);
                    addButtonImageView.setColorFilter(
                            UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
                }
            } else {
                // A non-OK status is shown the same way as a failed request, through the error
                // layout.
                setContainerState(ContainerState.ERROR, result);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        super.onTaskFailed(result, taskId);

        if (taskId == C.tasks.LOAD_LOST_PROPERTIES) {
            setContainerState(ContainerState.ERROR, result);
        }
    }

    /**
     * Returns without changes when the fragment has no view, such as after its view is destroyed;
     * this switcherBox is looked up again from the current view rather than taken from the field.
     */
    private void setContainerState(ContainerState containerState, RestActionResult result) {
        if (getView() == null) {
            return;
        }

        View switcherBox = getView().findViewById(R.id.lostPropertyModalFragment_switcherBox);
        View contentBox = emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerContentBox);
        FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(
                R.id.lostPropertyModalFragment_emptyContainerErrorLayout);

        // NORMAL shows the switcher and hides both empty-view children, EMPTY shows the add
        // prompt, and ERROR shows the error layout with a message built from result; INVISIBLE
        // keeps the switcher's space in the layout.
        switch (containerState) {
            case NORMAL:
                switcherBox.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                contentBox.setVisibility(View.GONE);
                break;
            case EMPTY:
                switcherBox.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.GONE);
                contentBox.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                switcherBox.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                contentBox.setVisibility(View.GONE);

                errorLayout.showErrorMsgLayout(result);
                break;
        }
    }

    /**
     * The predicate reads inProgressMode when it is applied, not when it is created. Any status
     * other than LOST or FOUND, null included, counts as finished.
     */
    private Predicate<LostPropertyDto> getFilterPredicate() {
        return new Predicate<LostPropertyDto>() {
            @Override
            public boolean apply(LostPropertyDto input) {
                return inProgressMode
                        ? (input.status == LostPropertyStatus.LOST || input.status == LostPropertyStatus.FOUND)
                        : (input.status != LostPropertyStatus.LOST && input.status != LostPropertyStatus.FOUND);
            }
        };
    }

    /**
     * Chooses what setContainerState shows: the list, the empty prompt or the error layout.
     */
    private enum ContainerState {
        NORMAL, EMPTY, ERROR
    }

}
