/*
 * Action menu for one booking-history entry. addMenuItems decides which entries to show from the
 * fields of bookingDetails. Each entry does one of three things: it ends the host activity with a
 * result code and the booking, it swaps a modal fragment into the host's container, or it starts a
 * JobHistoryModel request. Progress and results of those requests come back through the
 * ActiveModel.Observer callbacks. The fragment registers with the model in onCreate and
 * unregisters in onDestroy, and releases the model only when the activity is finishing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.RemoveFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.jeta.Provider;

public class HistoryItemActionsFragment extends BaseMenuModalFragment implements ActiveModel.Observer {
    /**
     * Set through the static injection in the static block below; both newInstance overloads call
     * get() on it without a null check.
     */
    protected static Provider<HistoryItemActionsFragment> provider;

    protected Logger logger;
    /**
     * The companion metacode saves this field to the state Bundle and restores it, and
     * addMenuItems dereferences it without null checks, so it must be set before the menu is
     * built.
     */
    protected BookingDetails bookingDetails;

    /**
     * Each fragment instance creates its own model; it is not the one held by
     * HistoryActiveModelFragment.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    protected StorageBean storageBean;

    static {
        // Runs once when the class is loaded, so the provider is in place before either
        // newInstance can run.
        MetaHelper.injectStatic(HistoryItemActionsFragment.class);
    }

    /**
     * Leaves bookingDetails null; the menu can only be built afterwards if the field is restored
     * from saved state or set by other means.
     */
    public static HistoryItemActionsFragment newInstance() {
        return provider.get();
    }

    public static HistoryItemActionsFragment newInstance(BookingDetails bookingDetails) {
        HistoryItemActionsFragment fragment = provider.get();
        fragment.bookingDetails = bookingDetails;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterObserver in onDestroy, so task callbacks reach this fragment only
        // while it exists.
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // On a configuration change the activity is not finishing, so the model is only
        // unregistered and not released.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The mode is set on the host activity's window, so it affects the whole activity and not
        // only this menu.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void addMenuItems(LinearLayout containerLayout) {
        // Repeat and feedback have no condition and are always shown; every other entry depends on
        // the booking's fields.
        addMenuItem(
                containerLayout,
                R.string.historyItemActivity_repeatAction,
                R.drawable.ic_history_item_action_repeat,
                R.color.repeat_booking_icon_bg,
                new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Menu item click: Repeat booking");
                        onActionButtonClick(C.results.REPEAT_BOOKING);
                    }
                }
        );

        // Return is offered only when the destination is known and the route is not "as directed";
        // if either flag is true, the entry is omitted.
        if (!(bookingDetails.routeInfo.destinationUnknown || bookingDetails.routeInfo.asDirected)) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_returnAction,
                    R.drawable.ic_history_item_action_return,
                    R.color.return_booking_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Return booking");
                            onActionButtonClick(C.results.RETURN_BOOKING);
                        }
                    }
            );
        }

        // Editing depends on the booking's amendable flag as it was when the menu was built.
        if (bookingDetails.amendable) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_editAction,
                    R.drawable.ic_history_item_action_edit,
                    R.color.edit_booking_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Edit booking");
                            onActionButtonClick(C.results.EDIT_BOOKING);
                        }
                    }
            );
        }

        // Exactly one favourite entry is shown: remove when the booking is already a favourite,
        // create otherwise.
        if (bookingDetails.favourite) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_removeFavouriteBookingAction,
                    R.drawable.ic_main_favourite_booking,
                    R.color.create_favourite_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Remove favorite");
                            onActionButtonClick(RemoveFavoriteBookingModalFragment.newInstance(bookingDetails));
                        }
                    }
            );
        } else {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_createFavouriteBookingAction,
                    R.drawable.ic_main_favourite_booking,
                    R.color.create_favourite_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Create favorite");
                            onActionButtonClick(CreateFavoriteBookingModalFragment.newInstance(bookingDetails));
                        }
                    }
            );
        }

        // Shown only for bookings that are not yet hidden and are finished; for example, DONE with
        // hidden false shows it, while CANCELLED with hidden true or any other status hides it.
        if (!bookingDetails.hidden && (bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED)) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_hideAction,
                    R.drawable.ic_history_item_action_hide,
                    R.color.hide_booking_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Hide booking");
                            onActionButtonClick(HideBookingModalFragment.newInstance(bookingDetails));
                        }
                    }
            );
        }

        // Rating needs a DONE booking with no rate yet, so once a rate is stored the entry
        // disappears.
        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_rateAction,
                    R.drawable.ic_history_item_action_rate,
                    R.color.rate_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Rate booking");
                            onActionButtonClick(C.results.RATE_BOOKING);
                        }
                    }
            );
        }

        addMenuItem(
                containerLayout,
                R.string.historyItemActivity_feedbackAction,
                R.drawable.ic_history_item_action_feedback,
                R.color.feedback_icon_bg,
                new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Menu item click: Feedback");
                        onActionButtonClick(BookingFeedbackModalFragment.newInstance(bookingDetails));
                    }
                }
        );

        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_shareActionFull,
                    R.drawable.ic_history_item_action_share,
                    R.color.share_booking_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Share booking");
                            // Sharing does not close the menu here; it only starts the link
                            // request, and the share happens in onTaskSucceeded under
                            // LOAD_BOOKING_LINK.
                            jobHistoryModel.loadBookingLink(bookingDetails.id, bookingDetails.customerType);
                        }
                    }
            );
        }

        if (bookingDetails.cancellable) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_cancelBookingAction,
                    R.drawable.ic_history_item_action_cancel,
                    R.color.cancel_ride_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Cancel booking");
                            // Cancelling first asks for the charge; the confirmation modal opens
                            // only after a successful GET_CANCELLATION_CHARGE result.
                            jobHistoryModel.getCancellationCharge(bookingDetails);
                        }
                    }
            );
        }

        // Lost property is offered only for DONE bookings, the same status that gates rating.
        if (bookingDetails.status == BookingStatus.DONE) {
            addMenuItem(
                    containerLayout,
                    R.string.historyItemActivity_lostPropertyAction,
                    R.drawable.ic_history_item_action_lost_property,
                    R.color.lost_property_icon_bg,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Menu item click: Lost property");
                            onActionButtonClick(LostPropertyModalFragment.newInstance(bookingDetails));
                        }
                    }
            );
        }
    }

    @Override
    public boolean isDisplayArrowImage() {
        return false;
    }

    /**
     * The result is set before onBackPressed so that it is already in place when the host closes;
     * the caller gets the code and the booking under the extra "BOOKING_HISTORY_ITEM".
     */
    protected void onActionButtonClick(int resultCode) {
        logger.i("onActionButtonClick: back with result - %d", resultCode);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        getActivity().setResult(resultCode, returnIntent);
        getActivity().onBackPressed();
    }

    protected void onActionButtonClick(Fragment actionFragment) {
        onActionButtonClick(actionFragment, null);
    }

    /**
     * Replaces the content of the host's baseActionActivity_fragmentContainer, so the host layout
     * must have that id. Adding the change to the back stack lets Back return to this menu; the
     * one-argument overload passes a null entry name.
     */
    protected void onActionButtonClick(Fragment actionFragment, String backStackEntryName) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations are used in order for enter, exit, pop-enter and pop-exit.
        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl, R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer, actionFragment);
        fragmentTransaction.addToBackStack(backStackEntryName);
        fragmentTransaction.commit();
    }

    /**
     * Only the two requests this menu starts show a progress dialog, and other task ids are
     * ignored. The host activity must implement ActivityDialogProvider, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onTaskStarted(int taskId) {
        // 70: cancellation charge request, 116: booking link request
        if (taskId == C.tasks.GET_CANCELLATION_CHARGE || taskId == C.tasks.LOAD_BOOKING_LINK) {
            ((ActivityDialogProvider) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Each handled case first dismisses the dialog opened in onTaskStarted; any other task id
        // is ignored.
        switch (taskId) {
            case C.tasks.LOAD_BOOKING_LINK:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                // The cast of result.value relies on the task id; a value of another response type
                // would throw ClassCastException.
                BookingLinkResponse response = (BookingLinkResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, response.text);
                    // The chooser is started first, and only then does onActionButtonClick close
                    // the menu with SHARE_BOOKING.
                    getActivity().startActivity(Intent.createChooser(shareIntent, getString(R.string.historyItemActivity_shareActionFull)));
                    logger.i("On get cancellation chard result: show cancel booking dialog");
                    onActionButtonClick(C.results.SHARE_BOOKING);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            case C.tasks.GET_CANCELLATION_CHARGE:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CancelBookingResponse response1 = (CancelBookingResponse) result.value;
                if (response1.status == ResponseStatus.OK) {
                    //show cancel booking dialog
                    logger.i("On get cancellation chard result: show cancel booking dialog");
                    // For a COA cancellation type the response's errorMessage is passed as extra
                    // text, and for any other type null is passed; the modal gets the booking as
                    // returned by the server.
                    onActionButtonClick(
                            CancelBookingModalFragment.newInstance(
                                    response1.bookingDetails,
                                    R.string.historyActionMenuFragment_cancelRideDialog_msg,
                                    response1.type == CancellationType.COA ? response1.errorMessage : null
                            )
                    );
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response1.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Runs for any failed task, including those that never opened the dialog, then hands the
        // result to the host's connection check.
        ActivityDialogProvider activity = (ActivityDialogProvider) getActivity();
        activity.dismissProgressDialog();
        activity.onCheckWsConnectionProblem(result);
    }
}
