/*
 * Shows the user's active bookings in a centered RecyclerView and turns a swipe on a row into a
 * cancellation flow. A swipe asks jobHistoryModel for the cancellation charge. The result comes
 * back through the ActiveModel.Observer callbacks and either opens CancelBookingModalFragment,
 * targeted back at this fragment, or shows an error. A confirmed cancellation returns through
 * onActivityResult, which removes the row and hands the list to the activity as its result.
 * Event-bus updates replace the whole list on the UI thread. When the list is empty, a looping
 * placeholder animation is built lazily, paused and resumed with the fragment, and torn down once
 * rows reappear.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the booking list, the model that prices cancellations and the placeholder animator as
 * per-instance state. logger and factory are never assigned in this class:
 * ActiveBookingsListFragment_Metacode fills them in, and both must be set before onViewCreated or
 * initAdapter uses them.
 */
public class ActiveBookingsListFragment extends BaseRecyclerFragment<ActiveBookingsListAdapter> implements ActiveModel.Observer {
    private static final int APPEAR_ANIMATION_DURATION = 500;
    private static final int DISAPPEAR_ANIMATION_DURATION = 300;
    /**
     * The driver's trip across the placeholder map lasts 5000 ms, ten times one appear step.
     * RESTART_ANIMATION_DELAY is the set's start delay, so it is waited before every loop, the
     * first one included.
     */
    private static final int DRIVER_ANIMATION_DURATION = 5000;
    private static final int RESTART_ANIMATION_DELAY = 500;

    /**
     * These offsets are converted from dp to pixels once, when the class is initialized. The
     * animators and initEmptyPlaceholder share them, so each loop starts from the exact values the
     * appear animators begin at. The top view starts 40 dp above its place and the bottom view 28
     * dp below it.
     */
    private static final int EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y = -AppUtils.dpToPx(40);
    private static final int EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y = AppUtils.dpToPx(28);
    private static final int EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X = AppUtils.dpToPx(20);
    private static final int EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y = AppUtils.dpToPx(62);

    /**
     * One interpolator instance serves every appear animator; it overshoots the end value slightly
     * before settling, giving the views a small bounce.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    protected Logger logger;

    protected MetaFactory factory;

    protected CustomerType customerType;

    /**
     * The same list is handed to the adapter, saved and restored by the metacode, replaced with a
     * fresh copy on every UpdateActiveJobsEvent, and sent back to the activity after a confirmed
     * cancellation.
     */
    protected ArrayList<BookingListDto> activeBookings;
    protected OnListItemSelectedListener<BookingListDto> listItemSelectedListener;

    /**
     * There is one model per fragment instance. It is observed from onCreate until onDestroy and
     * released there only when the activity is finishing.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();
    /**
     * Null whenever the empty placeholder is not being animated; onResume and onPause test it to
     * decide whether there is anything to resume or pause.
     */
    protected AnimatorSet emptyPlaceholderAnimatorSet;
    /**
     * Kept in a field so onEmptyViewVisibilityChanged can detach it; while it is attached, it
     * makes the set loop.
     */
    protected AnimatorListenerAdapter emptyPlaceholderEndAnimationListener;

    public ActiveBookingsListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A re-created fragment takes a new listener from the host before the adapter is made.
        if (listItemSelectedListener == null && getActivity() instanceof BaseActionActivity) {
            listItemSelectedListener = ((BaseActionActivity) getActivity())
                    .new ActionListItemSelectedListener<BookingListDto>("ACTIVE_BOOKING");
        }
        // Observing starts after super.onCreate, and onDestroy unregisters before anything else,
        // so model callbacks only reach a fragment that is fully set up.
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    /**
     * Nothing is shown when a task starts; only the success and failure of GET_CANCELLATION_CHARGE
     * are acted on below.
     */
    @Override
    public void onTaskStarted(int taskId) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            RecyclerView list = (RecyclerView) root.findViewById(R.id.baseRecyclerFragment_list);

            // The cast requires the base layout to place the list inside a RelativeLayout.
            // Centering the list with WRAP_CONTENT height lets a short list sit mid-screen,
            // leaving container area around it that takes the back tap.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) list.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            list.setLayoutParams(layoutParams);

            // A transparent list with no overscroll effect lets the backdrop show through and
            // avoids the edge glow on a list that may not fill the screen.
            list.setBackgroundColor(Color.TRANSPARENT);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the container around the list, rather than on a row, acts as Back and closes
        // this screen.
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("List container click: back");
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected ActiveBookingsListAdapter initAdapter() {
        // With no connection, no adapter is made and null is returned, so adapter stays null.
        // onUpdateActiveJobEvent checks for this, and setEmptyView shows the connection message
        // based on the same test.
        if (AppUtils.checkInternetConnection()) {
            // The swipe-to-remove listener does not remove anything itself. It asks
            // jobHistoryModel for the cancellation charge of the swiped booking, by id and
            // customer type. The answer continues in onTaskSucceeded or onTaskFailed under
            // C.tasks.GET_CANCELLATION_CHARGE.
            return factory.getActiveBookingsListAdapter(activeBookings,
                    item -> jobHistoryModel.getCancellationCharge(item.id, item.customerType), listItemSelectedListener);
        }
        return null;
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__item_active_job_list_empty;
    }

    @Override
    protected void setEmptyView(LayoutInflater inflater, View root) {
        super.setEmptyView(inflater, root);
        // Offline, the empty layout's default texts are replaced with the connection-issue message
        // and instruction; online, they are left as inflated.
        if (!AppUtils.checkInternetConnection()) {
            TextView messageTextView = (TextView) emptyView.findViewById(R.id.activeBookingsListFragment_messageTextView);
            TextView instructionTextView = (TextView) emptyView.findViewById(R.id.activeBookingsListFragment_instructionTextView);

            messageTextView.setText(R.string.activeBookingsListFragment_connectionIssue_msg);
            instructionTextView.setText(R.string.activeBookingsListFragment_connectionIssue_instruction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only happens while the placeholder is showing: start runs a set that was never
        // started, and resume continues one that onPause paused.
        if (emptyPlaceholderAnimatorSet != null) {
            startEmptyPlaceholderAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (emptyPlaceholderAnimatorSet != null) {
            emptyPlaceholderAnimatorSet.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no model callback reaches this fragment during teardown;
        // the model is released only when the activity is finishing.
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }

        super.onDestroy();

        Activity parentActivity = getActivity();
        // If no back stack entry is left, this fragment was the bottom screen, so its activity is
        // closed along with it.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            parentActivity.finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // Only a confirmed result from CancelBookingModalFragment counts, that is, from the target
        // set in onTaskSucceeded, with a non-null intent. Any other request code, a non-OK result
        // or null data leaves the list as it is.
        if (requestCode == C.requests.CONFIRM_CANCEL_BOOKING && resultCode == Activity.RESULT_OK && data != null) {
            // Settles the pending swipe in the adapter with the flag pair (true, false) and no
            // follow-up Runnable, unlike the (false, true) pair that the charge callbacks pass.
            adapter.onItemRemoved(true, false, null);

            Intent intent = new Intent();
            intent.putExtra("ACTIVE_BOOKINGS_LIST", activeBookings);

            // The whole current list goes back under ACTIVE_BOOKINGS_LIST with a changed-list
            // result code; the activity delivers it to its caller only when it finishes.
            getActivity().setResult(C.results.ACTIVE_BOOKINGS_LIST_CHANGED, intent);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.GET_CANCELLATION_CHARGE) {
            // The value is cast without a check, so the GET_CANCELLATION_CHARGE task must yield a
            // CancelBookingResponse.
            final CancelBookingResponse response = (CancelBookingResponse) result.value;
            // The next step is handed to the adapter as a Runnable instead of running here; the
            // dialog or the error message is shown from inside it.
            adapter.onItemRemoved(false, true, new Runnable() {
                @Override
                public void run() {
                    if (response.status == ResponseStatus.OK) {
                        getString(R.string.historyActionMenuFragment_cancelRideDialog_msg);

                        String coaErrorMessage = null;
                        // An error text reaches the modal only for COA cancellations; for other
                        // types, null is passed even when the response carries a message.
                        if (response.type == CancellationType.COA) {
                            coaErrorMessage = response.errorMessage;
                        }

                        logger.i("On get cancellation charge result: show cancel booking dialog");
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);

                        CancelBookingModalFragment fragment = CancelBookingModalFragment.newInstance(response.bookingId,
                                response.customerType, R.string.historyActionMenuFragment_cancelRideDialog_msg, coaErrorMessage);

                        // The target fragment and request code route the modal's result back to
                        // onActivityResult as CONFIRM_CANCEL_BOOKING. The modal replaces this
                        // fragment in the container and goes on the back stack, so Back returns
                        // here. commitAllowingStateLoss keeps the commit from throwing if state
                        // was already saved when the response arrived.
                        fragment.setTargetFragment(ActiveBookingsListFragment.this, C.requests.CONFIRM_CANCEL_BOOKING);
                        fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        ((BaseFragmentActivity) getActivity()).showMessageFragment(response.errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, int taskId) {
        // A failed charge request also settles the swipe with (false, true). It then lets the host
        // activity, which must implement ActivityDialogProvider, report the connection problem.
        if (taskId == C.tasks.GET_CANCELLATION_CHARGE) {
            adapter.onItemRemoved(false, true, new Runnable() {
                @Override
                public void run() {
                    ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
                }
            });
        }
    }

    protected void onUpdateActiveJobEvent(final BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent updateActiveJobsEvent){
        // The event's list is copied into a new ArrayList, which keeps the field the ArrayList
        // type that the saved state and result intent use; later changes to the event's list do
        // not reach it. The field is updated even when there is no adapter, so the newest list is
        // still kept.
        activeBookings = new ArrayList<BookingListDto>(updateActiveJobsEvent.getActiveBookings());
        if (adapter != null) {
            // The adapter is changed on the UI thread, as RecyclerView requires. The change is
            // skipped if the activity is gone or finishing by the time the Runnable runs.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getActivity() != null && !getActivity().isFinishing()){
                        adapter.replaceData(activeBookings);
                    }
                }
            });
        }
    }

    @Override
    protected void onEmptyViewVisibilityChanged(boolean isEmptyViewVisible) {
        // The animator set is built once per showing of the placeholder and reused across pause
        // and resume.
        if (isEmptyViewVisible) {
            if (emptyPlaceholderAnimatorSet == null) {
                prepareEmptyViewAnimation();
            }
            startEmptyPlaceholderAnimation();
        } else if (emptyPlaceholderAnimatorSet != null) {
            // end() jumps the set to its end and fires onAnimationEnd, which would restart the
            // loop, so the restart listener is detached around that call. The set is then dropped,
            // and the next showing builds a new one.
            emptyPlaceholderAnimatorSet.removeListener(emptyPlaceholderEndAnimationListener);
            emptyPlaceholderAnimatorSet.end();
            emptyPlaceholderAnimatorSet.addListener(emptyPlaceholderEndAnimationListener);
            emptyPlaceholderAnimatorSet = null;
        }
    }

    protected void prepareEmptyViewAnimation() {
        final View topView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_topView);
        final View bottomView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_bottomView);
        final ImageView positionPinImageView = (ImageView) emptyView.findViewById(
                R.id.activeBookingsListFragment_emptyPlaceholder_positionPinImageView);
        final View driverView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_driverView);
        final View routeImageView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_routeImageView);

        // One set runs the whole cycle, each step chained with after on the step before it. Timed
        // from the end of the 500 ms start delay: the top view slides in over 0-500 ms, the bottom
        // view over 500-1000, the pin scales up 1000-1500, the driver 1250-1750, the route fades
        // in 1750-2250, and the driver drives 2250-7250. Then the route fades, the pin shrinks and
        // the bottom view slides out, 300 ms each, up to 8150, and the driver shrinks as the top
        // view leaves, ending at 8600.
        emptyPlaceholderAnimatorSet = new AnimatorSet();
        emptyPlaceholderAnimatorSet.setStartDelay(RESTART_ANIMATION_DELAY);

        //Appear animation
        //Top view
        ObjectAnimator topViewAppearAnimation = ObjectAnimator.ofFloat(topView, "translationY",
                EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y, 0);
        topViewAppearAnimation.setDuration(APPEAR_ANIMATION_DURATION);
        topViewAppearAnimation.setInterpolator(OVERSHOOT_INTERPOLATOR);

        //Bottom view
        ObjectAnimator bottomViewAppearAnimation = ObjectAnimator.ofFloat(bottomView, "translationY",
                EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y, 0);
        bottomViewAppearAnimation.setDuration(APPEAR_ANIMATION_DURATION);
        bottomViewAppearAnimation.setInterpolator(OVERSHOOT_INTERPOLATOR);

        //Map appear animations
        //Map position pin scale animation
        ObjectAnimator positionPinAppearAnimationScaleX = ObjectAnimator.ofFloat(positionPinImageView, "scaleX", 0, 1);
        positionPinAppearAnimationScaleX.setDuration(APPEAR_ANIMATION_DURATION);
        positionPinAppearAnimationScaleX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator positionPinAppearAnimationScaleY = ObjectAnimator.ofFloat(positionPinImageView, "scaleY", 0, 1);
        positionPinAppearAnimationScaleY.setDuration(APPEAR_ANIMATION_DURATION);
        positionPinAppearAnimationScaleY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        //Driver scale animation
        ObjectAnimator driverAppearAnimationScaleX = ObjectAnimator.ofFloat(driverView, "scaleX", 0, 1);
        driverAppearAnimationScaleX.setDuration(APPEAR_ANIMATION_DURATION);
        // Half an appear step of delay, 250 ms, makes the driver pop up just after the pin; the
        // route then waits for the driver's scale to finish.
        driverAppearAnimationScaleX.setStartDelay(APPEAR_ANIMATION_DURATION / 2);
        driverAppearAnimationScaleX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator driverAppearAnimationScaleY = ObjectAnimator.ofFloat(driverView, "scaleY", 0, 1);
        driverAppearAnimationScaleY.setDuration(APPEAR_ANIMATION_DURATION);
        driverAppearAnimationScaleY.setStartDelay(APPEAR_ANIMATION_DURATION / 2);
        driverAppearAnimationScaleY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        //Route appear
        ObjectAnimator routeImageViewAppearAnimation = ObjectAnimator.ofFloat(routeImageView, "alpha", 0, 1);
        routeImageViewAppearAnimation.setDuration(APPEAR_ANIMATION_DURATION);

        emptyPlaceholderAnimatorSet.play(topViewAppearAnimation).before(bottomViewAppearAnimation);
        // Builder attaches with and after to the animator passed to play, so all four scale
        // animators start together once the bottom view lands.
        emptyPlaceholderAnimatorSet.play(positionPinAppearAnimationScaleX).with(positionPinAppearAnimationScaleY)
                .with(driverAppearAnimationScaleX).with(driverAppearAnimationScaleY).after(bottomViewAppearAnimation);
        emptyPlaceholderAnimatorSet.play(routeImageViewAppearAnimation).after(driverAppearAnimationScaleX);

        //Driver translation animation
        ObjectAnimator driverTranslationXAnimation = ObjectAnimator.ofFloat(driverView, "translationX",
                EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X, AppUtils.dpToPx(42), AppUtils.dpToPx(16), AppUtils.dpToPx(10), -AppUtils.dpToPx(2));
        driverTranslationXAnimation.setDuration(DRIVER_ANIMATION_DURATION);

        ObjectAnimator driverTranslationYAnimation = ObjectAnimator.ofFloat(driverView, "translationY",
                EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y, -AppUtils.dpToPx(11), -AppUtils.dpToPx(16), AppUtils.dpToPx(7), AppUtils.dpToPx(9));
        driverTranslationYAnimation.setDuration(DRIVER_ANIMATION_DURATION);
        emptyPlaceholderAnimatorSet.play(driverTranslationXAnimation).with(driverTranslationYAnimation).after(routeImageViewAppearAnimation);

        //Disappear animation
        //Map animation
        ObjectAnimator routeImageViewDisappearAnimation = ObjectAnimator.ofFloat(routeImageView, "alpha", 1, 0);
        routeImageViewDisappearAnimation.setDuration(DISAPPEAR_ANIMATION_DURATION);

        ObjectAnimator positionPinDisappearAnimationScaleX = ObjectAnimator.ofFloat(positionPinImageView, "scaleX", 1, 0);
        positionPinDisappearAnimationScaleX.setDuration(DISAPPEAR_ANIMATION_DURATION);

        ObjectAnimator positionPinDisappearAnimationScaleY = ObjectAnimator.ofFloat(positionPinImageView, "scaleY", 1, 0);
        positionPinDisappearAnimationScaleY.setDuration(DISAPPEAR_ANIMATION_DURATION);

        //Bottom view disappear animation
        ObjectAnimator bottomViewDisappearAnimation = ObjectAnimator.ofFloat(bottomView, "translationY", 0,
                EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y);
        bottomViewDisappearAnimation.setDuration(DISAPPEAR_ANIMATION_DURATION);

        //Map disappear animation
        ObjectAnimator driverDisappearAnimationScaleX = ObjectAnimator.ofFloat(driverView, "scaleX", 1, 0);
        driverDisappearAnimationScaleX.setDuration(DISAPPEAR_ANIMATION_DURATION);

        ObjectAnimator driverDisappearAnimationScaleY = ObjectAnimator.ofFloat(driverView, "scaleY", 1, 0);
        driverDisappearAnimationScaleY.setDuration(DISAPPEAR_ANIMATION_DURATION);

        ObjectAnimator topViewDisappearAnimation = ObjectAnimator.ofFloat(topView, "translationY", 0,
                EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y);
        topViewDisappearAnimation.setDuration(DISAPPEAR_ANIMATION_DURATION);
        // The top view waits 150 ms, so it leaves while the driver is already shrinking.
        topViewDisappearAnimation.setStartDelay(DISAPPEAR_ANIMATION_DURATION / 2);


        emptyPlaceholderAnimatorSet.play(routeImageViewDisappearAnimation).after(driverTranslationXAnimation);
        emptyPlaceholderAnimatorSet.play(positionPinDisappearAnimationScaleX).with(positionPinDisappearAnimationScaleY)
                .after(routeImageViewDisappearAnimation);
        emptyPlaceholderAnimatorSet.play(bottomViewDisappearAnimation).after(positionPinDisappearAnimationScaleX);
        emptyPlaceholderAnimatorSet.play(driverDisappearAnimationScaleX).with(driverDisappearAnimationScaleY)
                .with(topViewDisappearAnimation).after(bottomViewDisappearAnimation);

        // Restarting the set when it ends makes the cycle loop until onEmptyViewVisibilityChanged
        // detaches this listener; each restart waits the start delay again.
        emptyPlaceholderEndAnimationListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emptyPlaceholderAnimatorSet.start();
            }
        };
        emptyPlaceholderAnimatorSet.addListener(emptyPlaceholderEndAnimationListener);
        // On each start, the first and every loop, the views are reset to the first frame's pose,
        // so the previous cycle's ending state or the raw layout never carries into the new run.
        emptyPlaceholderAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                initEmptyPlaceholder(topView, bottomView, positionPinImageView, driverView, routeImageView);

            }
        });
    }

    /**
     * These values match the from-values of the appear animators: top view up 40 dp, bottom view
     * down 28 dp, pin and driver scaled to zero, driver at (20, 62) dp, route invisible.
     */
    private void initEmptyPlaceholder(final View topView, final View bottomView, final ImageView positionPinImageView,
                                      final View driverView, final View routeImageView) {
        topView.setTranslationY(EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y);
        bottomView.setTranslationY(EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y);

        positionPinImageView.setScaleX(0);
        positionPinImageView.setScaleY(0);

        driverView.setScaleX(0);
        driverView.setScaleY(0);
        driverView.setTranslationX(EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X);
        driverView.setTranslationY(EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y);

        routeImageView.setAlpha(0);
    }

    private void startEmptyPlaceholderAnimation() {
        // isStarted stays true while the set is paused, so a paused set is resumed rather than
        // restarted from its first frame.
        if (!emptyPlaceholderAnimatorSet.isStarted()) {
            emptyPlaceholderAnimatorSet.start();
        } else {
            emptyPlaceholderAnimatorSet.resume();
        }
    }

    /**
     * The listener is kept only on this instance and is not saved. After the fragment is recreated
     * onCreate takes a new one from the host.
     */
    public static ActiveBookingsListFragment newInstance(ArrayList<BookingListDto> activeBookings, CustomerType customerType,
            OnListItemSelectedListener<BookingListDto> listItemSelectedListener) {
        ActiveBookingsListFragment fragment = new ActiveBookingsListFragment();
        // The fields are set directly rather than through an arguments Bundle; activeBookings and
        // customerType survive re-creation only through the metacode's save and restore.
        fragment.activeBookings = activeBookings;
        fragment.customerType = customerType;
        fragment.listItemSelectedListener = listItemSelectedListener;
        return fragment;
    }

    /**
     * Makes the list adapter for initAdapter; ActiveBookingsListFragment_Metacode.inject supplies
     * an implementation backed by the client app scope.
     */
    interface MetaFactory {
        ActiveBookingsListAdapter getActiveBookingsListAdapter(List<BookingListDto> data,
                        SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> listItemRemovingListener,
                        OnListItemSelectedListener<BookingListDto> listItemSelectedListener);
    }
}
