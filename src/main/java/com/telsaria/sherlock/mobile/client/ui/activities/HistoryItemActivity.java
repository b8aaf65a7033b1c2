/*
 * Shows one booking taken by id from the launching intent, loaded through the job history model.
 * The first successful load fills the views and creates the map fragment. Later loads replace the
 * shown booking and refresh everything. Polling of the job version and the driver position runs
 * only between onResume and onPause and only while the booking is active. The passenger's device
 * position is sent on a self-rescheduling handler task under the same conditions plus two
 * preference flags. The details, more-details and action-menu fragments receive every new booking,
 * and the action-menu callbacks feed changes back through the same update path.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMapOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BlurBuilder;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.booking.UpdatePassengerPositionAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryToolbarView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * One booking: the map with the route and the driver's car, the driver card, the arrival time,
 * the booking details in a sliding panel and the action buttons. While the booking is active the
 * job version and the driver position are polled and arrive as bus events. Every change is handed
 * back to the caller as result 111 with the booking.
 */
public class HistoryItemActivity extends BaseFragmentActivity implements ActiveModel.Observer,
        HistoryActionMenuFragment.HistoryActionMenuListener {

    protected Logger logger;

    protected SharedPreferences prefs;
    protected TimeProvider timeProvider;
    protected EventBus bus;
    protected ActionExecutor actionExecutor;
    protected GetDirectionDataAction getDirectionDataAction;
    protected StorageBean storageBean;

    protected FullscreenProgressLayout fullscreenProgressLayout;
    protected SlidingUpPanelLayout slidingLayout;
    protected RelativeLayout mainLayout;
    protected HistoryToolbarView toolbarView;
    protected FrameLayout mapFragmentContainer;
    protected CardView driverLayoutCardView;
    protected DriverInfoLayout driverInfoLayout;
    protected CardView showPassengerLocationLayout;
    protected AppCompatImageView showPassengerLocationIcon;
    protected AppCompatTextView showPassengerLocationTitle;
    protected RelativeLayout showPassengerLocationDetailsLayout;
    protected TextView arrivalTextView;
    protected TextView jobDateMessageTextView;
    protected ScrollView scrollView;
    protected LinearLayout actionButtonLayout;
    protected ImageView actionMenuButton;

    /**
     * Created in the constructor and observed from onCreate to onDestroy; its task callbacks drive
     * the progress layout and the first view fill.
     */
    private JobHistoryModel jobHistoryModel;
    /**
     * Holds both poll streams; stopping them on pause and restarting them from startSubscriptions
     * keeps polling to the time the screen is in front.
     */
    private HistoryItemActivitySubscriptionService subscriptionService;

    private HistoryActionMenuFragment actionMenuFragment;
    private HistoryDetailsFragment detailsFragment;
    private HistoryMoreDetailsFragment moreDetailsFragment;
    private HistoryItemMapFragment mapFragment;

    /**
     * Null until the first successful load and never reset to null afterwards, so null checks
     * elsewhere mean "nothing shown yet".
     */
    protected BookingDetails bookingDetails;
    /**
     * Set true in onResume and false in onPause; both startSubscriptions and the position-sending
     * check read it, so nothing starts while paused.
     */
    private boolean resumed = false;

    /**
     * Created with the looper of the thread that builds the activity, so the position task and its
     * reschedules run on that thread.
     */
    private Handler passengerPositionHandler = new Handler();
    /**
     * Records whether the repeating task is scheduled, so a repeated "on" decision does not post a
     * second copy.
     */
    private boolean passengerPositionSending = false;
    /**
     * Sends once, then schedules itself again; only removeCallbacks in
     * updatePassengerPositionSending breaks the chain.
     */
    private final Runnable passengerPositionTask = new Runnable() {
        @Override
        public void run() {
            sendPassengerPosition();
            // The server interval is in seconds, so a stored 30 gives a 30000 ms delay; when the
            // key is absent the default constant is used.
            passengerPositionHandler.postDelayed(this, prefs.getInt("SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER", C.SHOW_PASSENGER_LOCATION_DEFAULT_INTERVAL) * 1000L);
        }
    };

    /**
     * Both helpers exist before any lifecycle method runs, so onCreate can register the observer
     * at once.
     */
    public HistoryItemActivity() {
        jobHistoryModel = new JobHistoryModel();
        subscriptionService = new HistoryItemActivitySubscriptionService();
    }

    //<editor-fold desc="Base Activity Methods">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before the load starts, so onTaskStarted can show the
        // progress layout for this very load.
        jobHistoryModel.registerObserver(this);
        loadBookingDetails();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__history_item);
        super.initViews();

        // Retail customers get the individual colour and every other customer type the corporate
        // one; toolbar buttons use the same resource.
        int colorRes = getCustomerType() == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color;
        fullscreenProgressLayout.setCustomerTypeColor(colorRes);
        fullscreenProgressLayout.setOnBackButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                finish();
            }
        });
        // Retry repeats the same id-based load; onTaskStarted shows the progress again only while
        // no booking has been shown yet.
        fullscreenProgressLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                loadBookingDetails();
            }
        });

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar back button click");
                finish();
            }
        });
        toolbarView.addRightButton(R.drawable.ic_booking_details_arrow_down, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar collapse button click");
                // Collapsing the panel also resets the scroll position, through the state listener
                // below.
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        toolbarView.setLeftButtonColor(colorRes);
        toolbarView.setRightButtonColor(colorRes);

        slidingLayout.setPanelHeight(AppUtils.dpToPx(220));
        slidingLayout.setScrollableView(scrollView);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The offset is clamped to 0..1 before it reaches the toolbar, so an offset of 1.2
                // animates as 1 and a negative one as 0.
                toolbarView.animateButtons(Math.max(0f, Math.min(1f, slideOffset)));
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // Scrolling back to the top on collapse makes the panel show its top part again
                // the next time it is pulled up.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        driverInfoLayout.setOnCallDriverButtonClickListener(new DriverInfoLayout.OnCallDriverButtonClickListener() {
            @Override
            public void onCallDriverButtonClick() {
                // The card is shown only for a moving driver, but a tap can still arrive before a
                // booking is loaded, hence the null checks.
                if (bookingDetails != null && bookingDetails.driver != null) {
                    AppUtils.call(HistoryItemActivity.this, bookingDetails.driver.phone, true);
                }
            }
        });

        actionMenuButton.setOnClickListener(new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
            @Override
            public void onOneClick(View view) {
                logger.d("Action menu button click");
                if (bookingDetails != null) {
                    // The blurred screenshot is stored before the menu activity starts, so it is
                    // already there under its key when the menu opens.
                    storeBlurredScreen();
                    actionMenuFragment.startActionMenuActivity(bookingDetails);
                }
            }
        });

        showPassengerLocationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // The local flag defaults to true, so the first tap on a never-set preference
                // turns sharing off.
                boolean shown = !prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true);
                logger.d("Show passenger location click: %s", shown);
                // Any tap also marks the guide as seen, so the hint layout hides along with the
                // toggle.
                prefs.edit().putBoolean("SHOW_PASSENGER_LOCATION_LOCAL", shown)
                        .putBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", true).apply();
                updatePassengerLocationViews();
                updatePassengerPositionSending();
            }
        });
        showPassengerLocationDetailsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Dismisses the hint only; the sharing flag and the sending state stay as they
                // are.
                prefs.edit().putBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", true).apply();
                updatePassengerLocationViews();
            }
        });
    }

    @Override
    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking fragments up first means an activity recreated with saved state reuses them
        // instead of adding duplicates.
        actionMenuFragment = (HistoryActionMenuFragment) fragmentManager.findFragmentByTag("HISTORY_ACTION_MENU_FRAGMENT");
        detailsFragment = (HistoryDetailsFragment) fragmentManager.findFragmentById(R.id.history_details_fragment);
        moreDetailsFragment = (HistoryMoreDetailsFragment) fragmentManager.findFragmentById(R.id.history_more_details_fragment);
        mapFragment = (HistoryItemMapFragment) fragmentManager.findFragmentById(R.id.map_fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The action-menu fragment has no container and is found again by its tag.
        if (actionMenuFragment == null) {
            actionMenuFragment = HistoryActionMenuFragment.newInstance();
            transaction.add(actionMenuFragment, "HISTORY_ACTION_MENU_FRAGMENT");
        }
        if (detailsFragment == null) {
            detailsFragment = HistoryDetailsFragment.newInstance();
            transaction.add(R.id.history_details_fragment, detailsFragment);
        }
        if (moreDetailsFragment == null) {
            moreDetailsFragment = HistoryMoreDetailsFragment.newInstance();
            transaction.add(R.id.history_more_details_fragment, moreDetailsFragment);
        }
        // The map fragment is not added here; it needs a booking and is created on the first
        // successful load.
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // After a pause, the stopped polling restarts with the current booking; before the first
        // load this returns without doing anything.
        startSubscriptions();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before updatePassengerPositionSending runs, so that check sees "not
        // resumed" and cancels the repeating task.
        resumed = false;
        subscriptionService.stopJobVersionSubscription();
        subscriptionService.stopDriverPositionSubscription(null);
        updatePassengerPositionSending();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // On a configuration change isFinishing is false, so the model and the driver-position
        // stream survive for the new instance.
        if (isFinishing()) {
            jobHistoryModel.release();
            if (bookingDetails != null) {
                // Uses the booking id, unlike onPause which passes null.
                subscriptionService.stopDriverPositionSubscription(bookingDetails.id);
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
    //</editor-fold>

    protected CustomerType getCustomerType() {
        return customerType;
    }

    private void loadBookingDetails() {
        // The id comes from the launch intent on every call, so retry and reload after cancel
        // always fetch the same booking.
        UUID bookingId = (UUID) getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM_ID");
        jobHistoryModel.loadBookingDetails(customerType, bookingId);
    }

    //<editor-fold desc="ActiveModel.Observer Implementation">
    @Override
    public void onTaskStarted(int taskId) {
        // The full-screen progress covers only the first load; reloads over a shown booking run
        // without it.
        if (taskId == C.tasks.LOAD_BOOKING_DETAILS && bookingDetails == null) {
            fullscreenProgressLayout.setVisibility(View.VISIBLE);
            fullscreenProgressLayout.startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Only the booking-details task is handled here; success of any other task is ignored.
        if (taskId != C.tasks.LOAD_BOOKING_DETAILS) {
            return;
        }
        BookingDetailsResponse response = (BookingDetailsResponse) result.value;
        // A response counts only when its status is OK and it carries a booking; an OK status with
        // a null booking falls into the error branches.
        if (response.status == ResponseStatus.OK && response.booking != null) {
            fullscreenProgressLayout.setVisibility(View.GONE);
            // Must be worked out before onBookingDetailsChanged, which sets the field and would
            // make every load look like a reload.
            boolean firstLoad = bookingDetails == null;
            onBookingDetailsChanged(response.booking);
            if (firstLoad) {
                initMapFragment(response.booking);
            }
            // Restarts polling with the new version and status, so a reload after cancel stops the
            // streams if the booking is no longer active.
            startSubscriptions();
        } else if (bookingDetails == null) {
            fullscreenProgressLayout.showErrorMsgLayout(result);
        } else {
            showMessageFragment(response.errorMessage);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Handles a failure of any task id the same way: full-screen error before the first load,
        // a connection check afterwards.
        if (bookingDetails == null) {
            fullscreenProgressLayout.showErrorMsgLayout(result);
        } else {
            onCheckWsConnectionProblem(result);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Subscription Events">
    protected void onJobUpdatedEvent(final HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event may arrive after finish has been called; skipping it keeps the result
                // and the views of a closing screen unchanged.
                if (isFinishing()) {
                    return;
                }
                logger.i("Job updated: status = %s", event.getBookingDetails().status);
                onBookingDetailsChanged(event.getBookingDetails());
                // Restarting resubscribes with the new job version and decides again whether the
                // driver-position stream is needed for the new status.
                startSubscriptions();
            }
        });
    }

    /**
     * Arrives on the polling thread, so the remaining journey time is worked out here and only the
     * views are updated on the UI thread.
     */
    protected void onReceivedDriverPosition(final HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent event) {
        // A local copy keeps the whole event working on one booking even if a job update replaces
        // the field meanwhile.
        final BookingDetails booking = bookingDetails;
        if (booking == null || booking.driver == null) {
            return;
        }
        // The new coordinates are written into the booking object that is on screen, so later view
        // updates of that object see them.
        booking.driver.latitude = event.getLatitude();
        booking.driver.longitude = event.getLongitude();
        // The route query uses the booking with its new driver position and the last passed stop.
        final RouteResponse delay = getDirectionDataAction.getDriverDelay(
                new HistoryItemMapFragment.MapContext(booking, event.getLastPassedStopId()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Null until the first successful load has created the map.
                if (mapFragment != null) {
                    mapFragment.onReceivedDriverPosition(booking, event.getLastPassedStopId(), event.getDriverRoute());
                }
                updateArrivalView(booking, delay);
            }
        });
    }

    protected void onJobUpdateFailedEvent(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent event) {
        logger.w("Job update failed: polling stopped");
        // Polling stays off until startSubscriptions runs again, on the next resume or the next
        // successful load.
        subscriptionService.stopJobVersionSubscription();
    }
    //</editor-fold>

    private void initMapFragment(BookingDetails bookingDetails) {
        if (mapFragment == null) {
            mapFragment = HistoryItemMapFragment.newInstance(new GoogleMapOptions(), bookingDetails);
            // Allows the commit even after the state has been saved, since this runs from an async
            // load callback whose timing is not tied to the lifecycle.
            getSupportFragmentManager().beginTransaction().replace(R.id.map_fragment, mapFragment).commitAllowingStateLoss();
        }
    }

    private boolean isActive(BookingDetails bookingDetails) {
        // Every status other than DONE and CANCELLED counts as active.
        return bookingDetails.status != BookingStatus.DONE && bookingDetails.status != BookingStatus.CANCELLED;
    }

    private boolean isDriverMoving(BookingDetails bookingDetails) {
        // Depends on the status ids being ordered: every id from DRIVER_ON_WAY to
        // PASSENGER_ON_BOARD inclusive counts, and a booking without a driver never does.
        return bookingDetails.driver != null && bookingDetails.status.getId() >= BookingStatus.DRIVER_ON_WAY.getId()
                && bookingDetails.status.getId() <= BookingStatus.PASSENGER_ON_BOARD.getId();
    }

    /**
     * Polls the job version while the booking is active and the driver position while a driver is
     * on the way or on board; both stop when the screen pauses.
     */
    private void startSubscriptions() {
        // Called from onResume, after each load and after each job update; it acts only when both
        // conditions hold.
        if (!resumed || bookingDetails == null) {
            return;
        }
        // Position sending is decided on every call, before the early return, so it also stops
        // when the booking has ended.
        updatePassengerPositionSending();
        // An ended booking needs no polling, so both streams stop and nothing is started.
        if (!isActive(bookingDetails)) {
            subscriptionService.stopJobVersionSubscription();
            subscriptionService.stopDriverPositionSubscription(bookingDetails.id);
            return;
        }
        Bundle extras = new Bundle();
        extras.putSerializable("CUSTOMER_TYPE", bookingDetails.customerType);
        extras.putSerializable("MONITOR_SERVICE_JOB_ID", bookingDetails.id);
        extras.putInt("MONITOR_SERVICE_JOB_VERSION", bookingDetails.version);
        // The version stream is stopped and rebuilt on every call, so it always polls against the
        // version just shown.
        subscriptionService.stopJobVersionSubscription();
        subscriptionService.initJobVersionObservable(extras);
        subscriptionService.startJobVersionSubscription();

        if (isDriverMoving(bookingDetails)) {
            // The position stream is built once and then only started again; a second start on a
            // running stream is left to the service.
            if (subscriptionService.getDriverPositionObservable() == null) {
                subscriptionService.initDriverPositionObservable(extras);
            }
            subscriptionService.startDriverPositionSubscription();
        } else {
            // Without a moving driver the stream stops, but the built stream is kept for reuse.
            subscriptionService.stopDriverPositionSubscription(null);
        }
    }

    private void onBookingDetailsChanged(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        // A missing customer type is filled from the screen's type, because the result, the share
        // action and the position sending read it from the booking.
        if (bookingDetails.customerType == null) {
            bookingDetails.customerType = customerType;
        }
        Intent data = new Intent();
        data.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        // The result is set again on every change, so the caller always receives the latest
        // booking, whichever way the screen is closed.
        setResult(C.results.REFRESH_DATA, data);
        updateViews(bookingDetails);
    }

    protected void updateViews(BookingDetails bookingDetails) {
        toolbarView.setTitleText(bookingDetails.number);
        // The view lives inside the details fragment and is looked up in the activity, so it is
        // null while that fragment has no view.
        View moreDetailsView = findViewById(R.id.historyDetailsFragment_moreDetailsTextView);
        if (moreDetailsView != null) {
            moreDetailsView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            });
        }
        detailsFragment.updateViews(bookingDetails);
        moreDetailsFragment.updateViews(bookingDetails);

        // The driver card follows the same rule as the driver-position polling; the details flag
        // defaults to true.
        if (isDriverMoving(bookingDetails)) {
            driverLayoutCardView.setVisibility(View.VISIBLE);
            driverInfoLayout.updateInfo(bookingDetails, null, prefs.getBoolean("SHOW_DRIVER_DETAILS", true));
        } else {
            driverLayoutCardView.setVisibility(View.GONE);
        }

        updateJobDateView(bookingDetails);
        updateArrivalView(bookingDetails, null);
        updatePassengerLocationViews();
        updateActionButtons(bookingDetails);
    }

    /**
     * A booking not started yet tells when it is booked for; otherwise the line is hidden.
     */
    protected void updateJobDateView(BookingDetails bookingDetails) {
        BookingStatus status = bookingDetails.status;
        // Needs a known date and a status that is not started yet; every other status hides the
        // line.
        if (bookingDetails.date != null && (status == BookingStatus.BOOKED || status == BookingStatus.NEW
                || status == BookingStatus.WAITING_FOR_CONFIRMATION || status == BookingStatus.WAITING_FOR_PAYMENT)) {
            jobDateMessageTextView.setVisibility(View.VISIBLE);
            // The time pattern comes before the date pattern, joined by a comma, in the device
            // locale.
            jobDateMessageTextView.setText(getString(R.string.historyItemActivity_jobDateMessage,
                    new SimpleDateFormat(HistoryViewHelper.TIME_FORMAT + ", " + HistoryViewHelper.DATE_FORMAT,
                            Locale.getDefault()).format(bookingDetails.date)));
            jobDateMessageTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(getCustomerType()));
        } else {
            jobDateMessageTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows when the driver reaches the pickup, or the passenger the destination, from the
     * remaining journey time; heavier traffic than usual is shown as a delay.
     */
    private void updateArrivalView(BookingDetails bookingDetails, RouteResponse delay) {
        // At pickup no route time is needed, so this wins over every other case.
        if (bookingDetails.status == BookingStatus.DRIVER_AT_PICKUP) {
            arrivalTextView.setVisibility(View.VISIBLE);
            arrivalTextView.setText(R.string.historyItemActivity_driverAtPickup);
            return;
        }
        // With no route data for a moving driver the old text stays as it is; the line hides only
        // when the driver is not moving.
        if (delay == null || delay.duration == null || !isDriverMoving(bookingDetails)) {
            if (!isDriverMoving(bookingDetails)) {
                arrivalTextView.setVisibility(View.GONE);
            }
            return;
        }
        // The traffic estimate wins when present; durations are in seconds, so 1260 gives an
        // arrival time 1,260,000 ms after now.
        long duration = delay.durationInTraffic != null ? delay.durationInTraffic : delay.duration;
        String arrivalTime = new SimpleDateFormat(HistoryViewHelper.TIME_FORMAT, Locale.getDefault())
                .format(new Date(timeProvider.getTimeMillis() + duration * 1000));
        String text = getString(bookingDetails.status == BookingStatus.PASSENGER_ON_BOARD
                ? R.string.historyItemActivity_arrivalAtDestination : R.string.historyItemActivity_arrivalAtPickup, arrivalTime);
        // Integer division truncates: 1260 against a usual 900 gives 6 minutes, 930 against 900
        // gives 0 and shows no delay, and a faster trip gives a negative value and no delay.
        long delayMinutes = (duration - delay.duration) / 60;
        if (delayMinutes > 0) {
            text = text + " " + getString(R.string.historyItemActivity_delay, delayMinutes);
        }
        arrivalTextView.setVisibility(View.VISIBLE);
        arrivalTextView.setText(text);
    }

    /**
     * The switch shows only when the server allows it and the booking is still to be picked up.
     */
    private void updatePassengerLocationViews() {
        // The server flag defaults to false, so the switch stays hidden until the server has
        // switched the feature on.
        boolean available = prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false) && bookingDetails != null
                && isActive(bookingDetails) && bookingDetails.status != BookingStatus.PASSENGER_ON_BOARD;
        showPassengerLocationLayout.setVisibility(available ? View.VISIBLE : View.GONE);
        // The hint shows only with the switch and only until the guide flag has been set by one of
        // the two taps.
        showPassengerLocationDetailsLayout.setVisibility(available
                && !prefs.getBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", false) ? View.VISIBLE : View.GONE);
        // Title and icon tint follow the local flag even while the layout is hidden, so they are
        // already right when it appears.
        boolean shown = prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true);
        showPassengerLocationTitle.setText(shown ? R.string.historyItemActivity_passengerLocationOn
                : R.string.historyItemActivity_passengerLocationOff);
        showPassengerLocationIcon.setColorFilter(shown ? UiHelper.getCustomerTypePrimaryColor(getCustomerType())
                : getResources().getColor(R.color.secondary_text));
    }

    /**
     * While the screen shows an active booking and both the server's and the passenger's settings
     * are on, the device position is sent at once and then every interval the server gives.
     */
    private void updatePassengerPositionSending() {
        boolean send = resumed && bookingDetails != null && isActive(bookingDetails)
                && prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false)
                && prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true);
        // Only the change from off to on posts the task; a repeated "on" leaves the already
        // scheduled chain alone.
        if (send && !passengerPositionSending) {
            passengerPositionHandler.post(passengerPositionTask);
        } else if (!send) {
            passengerPositionHandler.removeCallbacks(passengerPositionTask);
        }
        // After a stop the flag is false again, so the next "on" starts a fresh chain that sends
        // at once.
        passengerPositionSending = send;
    }

    @SuppressWarnings("MissingPermission")
    private void sendPassengerPosition() {
        // The customer type is read before the async location call, so the action uses the type of
        // the booking shown when the send started.
        final CustomerType customerType = bookingDetails.customerType;
        // The listener is tied to this activity, so it is dropped when the activity stops instead
        // of firing into a stopped screen.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
            // The last known location can be null, for example when no fix exists yet; that round
            // sends nothing and the next interval tries again.
            if (location != null) {
                actionExecutor.executeAsync(new UpdatePassengerPositionAction(new CoordinateDto(location.getLatitude(),
                        location.getLongitude()), Collections.singletonList(customerType)), 139);
            }
        });
    }

    //<editor-fold desc="Action Buttons">
    private void updateActionButtons(final BookingDetails bookingDetails) {
        // every button but the persistent menu button goes
        actionButtonLayout.removeViews(0, actionButtonLayout.getChildCount() - 1);

        // The order of these checks decides which buttons survive the two-button limit: cancel,
        // edit, share, rate, repeat, then return.
        if (BooleanUtils.isTrue(bookingDetails.cancellable)) {
            addActionButton(R.string.historyItemActivity_cancelAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                @Override
                public void onOneClick(View v) {
                    logger.d("Action button click: Cancel booking");
                    actionMenuFragment.getCancellationCharge(bookingDetails);
                }
            });
        }
        if (BooleanUtils.isTrue(bookingDetails.amendable)) {
            addActionButton(R.string.historyItemActivity_editAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                @Override
                public void onOneClick(View v) {
                    logger.d("Action button click: Edit booking");
                    actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.AMEND);
                }
            });
        }
        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addActionButton(R.string.historyItemActivity_shareAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                @Override
                public void onOneClick(View v) {
                    logger.d("Action button click: Share booking");
                    actionMenuFragment.shareBooking(bookingDetails, bookingDetails.customerType);
                }
            });
        }
        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            addActionButton(R.string.historyItemActivity_rateAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                @Override
                public void onOneClick(View v) {
                    logger.d("Action button click: Rate booking");
                    actionMenuFragment.rateBooking(bookingDetails);
                }
            });
        }
        // Repeat is always offered but is dropped when two earlier buttons already took the free
        // places.
        addActionButton(R.string.historyItemActivity_repeatAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
            @Override
            public void onOneClick(View v) {
                logger.d("Action button click: Repeat booking");
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
            }
        });
        // Return needs a known route that has a fixed destination and is not as directed.
        if (bookingDetails.routeInfo != null && !bookingDetails.routeInfo.destinationUnknown && !bookingDetails.routeInfo.asDirected) {
            addActionButton(R.string.historyItemActivity_returnAction, new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                @Override
                public void onOneClick(View v) {
                    logger.d("Action button click: Return booking");
                    actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.RETURN);
                }
            });
        }
    }

    /**
     * At most two buttons stand left of the menu button; the rest are reached through the menu.
     */
    private void addActionButton(int titleId, View.OnClickListener listener) {
        // The menu button is always the last child, so with only it present the index is 0; new
        // buttons go in front of it.
        int index = actionButtonLayout.getChildCount() - 1;
        // With two buttons added the child count is 3 and the index 2, so a third button is
        // skipped.
        if (index >= 2) {
            return;
        }
        LinearLayout actionButton = new LinearLayout(this);
        actionButton.setGravity(Gravity.CENTER);
        TextView actionButtonTextView = new TextView(this);
        actionButtonTextView.setText(titleId);
        actionButtonTextView.setGravity(Gravity.CENTER);
        actionButton.addView(actionButtonTextView);
        setActionButtonBackground(actionButton);
        setActionButtonTextColor(actionButtonTextView);
        actionButton.setOnClickListener(listener);
        // Weight 1 with zero width shares the row's width evenly among the buttons.
        actionButtonLayout.addView(actionButton, index,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    protected void setActionButtonTextColor(TextView actionButtonTextView) {
        actionButtonTextView.setTextColor(getResources().getColor(R.color.white_text));
    }

    protected void setActionButtonBackground(LinearLayout actionButton) {
        actionButton.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(getCustomerType()));
    }
    //</editor-fold>

    /**
     * The action menu opens over a blurred picture of this screen.
     */
    private void storeBlurredScreen() {
        View rootView = getWindow().getDecorView();
        // A window not laid out yet has zero size, and creating a bitmap with a zero side throws,
        // so nothing is stored in that case.
        if (rootView.getWidth() > 0 && rootView.getHeight() > 0) {
            Bitmap screen = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(screen));
            // Stored under the key the menu side reads; a screen of zero size leaves whatever was
            // stored before.
            storageBean.store("BLURRED_MAIN_SCREEN_IMAGE", BlurBuilder.blur(this, screen, 0.4f, 10f));
        }
    }

    //<editor-fold desc="HistoryActionMenuListener Implementation">
    @Override
    public void onFavouriteBookingCreated(BookingDetails bookingDetails) {
        // Goes through the common update path, so the result and every view reflect the changed
        // booking before the animation runs.
        onBookingDetailsChanged(bookingDetails);
        detailsFragment.animateCreateFavouriteBooking();
    }

    @Override
    public void onFavouriteBookingRemoved(BookingDetails bookingDetails) {
        onBookingDetailsChanged(bookingDetails);
        detailsFragment.animateRemoveFavouriteBooking();
    }

    @Override
    public void onBookingHidden(BookingDetails bookingDetails) {
        // the list reloads, since the booking leaves it
        setResult(C.results.REFRESH_DATA);
        // The result set here has no booking data and replaces the result with data set by earlier
        // updates.
        finish();
    }

    @Override
    public void onBookingCancelled(BookingDetails bookingDetails) {
        // After a cancel the booking is fetched again from the server, not taken from the
        // callback, so status, buttons and polling follow the server's state.
        loadBookingDetails();
    }

    @Override
    public void onBookingRating(BookingDetails bookingDetails) {
        onBookingDetailsChanged(bookingDetails);
    }
    //</editor-fold>
}
