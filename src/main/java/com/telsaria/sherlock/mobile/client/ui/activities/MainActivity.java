/*
 * Runs the main map screen, where the pickup point is picked on the map and confirmed for now or
 * for a later time, and where the user reaches addresses, favourite bookings, active bookings and
 * the drawer. In onCreate, four models register this activity as their observer; what they load
 * comes back through onTaskSucceeded and onTaskFailed, keyed by task id. Intent extras from the
 * splash, pushes, links and the booking screen are read by handleIntentExtras. Most of them start
 * a booking-details load, and pendingBookingAction carries what to do with that booking until
 * onBookingDetailsLoaded runs. Active-booking updates arrive from the subscription service only
 * between onResume and onPause and redraw the follow-your-driver button. Every sub-screen answers
 * through onActivityResult, matched on its request code.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.MainMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;

/**
 * The main map: the pickup is chosen at the pin (the device's position at first), now or for
 * later, with the service from the carousel. Recent and favourite addresses, favourite bookings,
 * the active bookings (follow your driver) and the drawer menu are reached from here, and the
 * screen also takes the actions sent to it by links, pushes and the booking screen.
 */
public class MainActivity extends BaseSearchAddressOnMapActivity
        implements NavigationMenuFragment.OnChangeCustomerTypeListener, HistoryActionMenuFragment.HistoryActionMenuListener {

    /**
     * Request codes for the screens started from here; onActivityResult matches each answer on
     * them, and any other code goes to the superclass.
     */
    private static final int REQUEST_JOB_TIME = C.requests.SET_JOB_DATE;
    private static final int REQUEST_FAVOURITE_BOOKINGS = C.requests.FAVOURITE_BOOKINGS_ACTION_MENU_ACTIVITY;
    private static final int REQUEST_FAVOURITE_ADDRESSES = C.requests.FAVOURITE_ADDRESSES_ACTION_MENU_ACTIVITY;
    private static final int REQUEST_ACTIVE_BOOKINGS = C.requests.ACTIVE_BOOKINGS_ACTION_MENU_ACTIVITY;
    private static final int REQUEST_MANUAL_ADDRESS = C.requests.ADD_MANUAL_ADDRESS;
    private static final int REQUEST_SUCCESS_CONFIRM_BOOKING = C.requests.SUCCESS_CONFIRM_BOOKING;
    /**
     * Task ids that the models report back with. onTaskSucceeded and onTaskFailed branch on them,
     * and all other ids, such as TASK_RECENT_ADDRESSES, go to the superclass.
     */
    private static final int TASK_LOAD_BOOKING_DETAILS = C.tasks.LOAD_BOOKING_DETAILS;
    private static final int TASK_LOGIN = C.tasks.LOGIN;
    private static final int TASK_LOAD_CUSTOMER_ADDRESSES = C.tasks.LOAD_CUSTOMER_ADDRESS_LIST;
    private static final int TASK_LOAD_PROFILE_DETAILS = C.tasks.LOAD_PROFILE_DETAILS;

    protected Logger logger;

    protected TimeProvider timeProvider;
    protected LocationUtils locationUtils;

    /**
     * Every screen is started through one of these class fields rather than a fixed class, so each
     * intent opens whatever subclass the field holds.
     */
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;
    protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;
    protected Class<? extends WelcomeActivity> welcomeActivityClass;
    protected Class<? extends HistoryListActivity> historyListActivityClass;
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    protected ToolbarView toolbarView;
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    /**
     * Holds both pickup buttons and stands in for the base screen's confirm layout;
     * showConfirmAddressLayout and hideConfirmAddressLayout toggle it.
     */
    protected LinearLayout pickupButtonsLayout;
    protected LinearLayout pickupNowLayout;
    protected LinearLayout pickupLaterLayout;
    protected CustomerTypeTextView confirmPickupTextView;
    protected CustomerTypeTextView confirmPickupDateTextView;
    protected ImageView confirmPickupDateImageView;
    /**
     * Shown only while at least one active booking exists; the count badge below it is shown only
     * from two bookings up.
     */
    protected LinearLayout followYourDriverButton;
    protected LinearLayout activeBookingsCountLayout;
    protected TextView activeBookingsCountTextView;
    protected LinearLayout favoriteAddressButton;
    protected LinearLayout favoriteBookingButton;

    /**
     * Replaced as a whole by each update event and by a list-changed answer from the active
     * bookings screen. It is never edited in place.
     */
    protected ArrayList<BookingListDto> activeBookings;
    protected Address dropAddress;
    /**
     * Set to true on every resume and back to false in initRetains.
     */
    protected boolean monitorActiveJobsServiceInited;
    /**
     * The action menu reports a rated booking through onBookingRating, and that booking's id is
     * removed from this set.
     */
    protected HashSet<UUID> unratedBookingSet;

    /**
     * Each model gets this activity as its observer in onCreate and loses it in onDestroy. It is
     * released only when the activity is finishing.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();
    protected LoginModel loginModel = new LoginModel();
    // apart from the map's model, which releases its tasks whenever the map stops
    protected AddressSearchModel customerAddressesModel = new AddressSearchModel();
    protected ProfileModel profileModel = new ProfileModel();
    /**
     * Created in initFragments. They are looked up again in initViews whenever these fields are
     * still null.
     */
    protected NavigationMenuFragment navigationMenuFragment;
    protected HistoryActionMenuFragment actionMenuFragment;

    /**
     * What to do with the booking being loaded for a link or a push: an e-mail link action, or
     * "rate" for a finished booking.
     */
    private String pendingBookingAction;

    /** The booking shown on the booking-confirmed screen, for its repeat and return shortcuts. */
    private BookingDetails confirmedBooking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The observers are registered right after super.onCreate and before any request below
        // starts, so no task result can arrive while this activity is not yet listening.
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
        loginModel.registerObserver(this);
        customerAddressesModel.registerObserver(this);
        profileModel.registerObserver(this);
        // Only on a first creation. After a recreation, no new login and no extra handling take
        // place.
        if (savedInstanceState == null) {
            // started from the splash: log in again with the stored profile, which reloads the required data
            if (!getIntent().getBooleanExtra("ALREADY_LOGIN", false)) {
                loginModel.login();
            } else {
                // When the splash has already logged in, only the customer's addresses for every
                // logged-in account type and the profile details are loaded. The login path loads
                // the same two after its task succeeds.
                customerAddressesModel.loadCustomerAddresses(ProfileUtils.getLoginCustomerTypes());
                loadProfileDetails();
            }
            // Runs after the loads above have been started. Any booking load it triggers therefore
            // uses the customerType the activity already holds.
            handleIntentExtras(getIntent());
        }
    }

    /**
     * The account holder's name and e-mail (the drawer's name, the booking's caller) are stored from
     * the individual profile, as the account screen stores them.
     */
    protected void loadProfileDetails() {
        // The profile is requested only when a retail login exists. Otherwise nothing is loaded
        // and the stored name and e-mail stay as they are.
        if (ProfileUtils.checkRetailLogin()) {
            profileModel.loadProfileDetails(CustomerType.RETAIL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read this intent. onBookingDetailsLoaded, for one,
        // takes JOB_OPERATION_TYPE from it.
        setIntent(intent);
        // Customer types are enum constants, so != compares them by identity. The switch runs only
        // when the pushed type differs from the current one, and it also closes the drawer and
        // reloads the recent addresses.
        if (intent.hasExtra("CUSTOMER_TYPE") && intent.getSerializableExtra("CUSTOMER_TYPE") != customerType) {
            onChangeCustomerType((CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE"));
        }
        handleIntentExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Active jobs are monitored only while the screen is in the foreground; onPause stops the
        // subscription again.
        subscriptionService.startMonitorActiveJobsSubscription();
        monitorActiveJobsServiceInited = true;
    }

    @Override
    protected void onPause() {
        subscriptionService.stopMonitorActiveJobsSubscription();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        loginModel.unregisterObserver(this);
        customerAddressesModel.unregisterObserver(this);
        profileModel.unregisterObserver(this);
        // Unregistering happens on every destroy, so a dead instance receives no callbacks.
        // Releasing the models happens only when the activity is really finishing, not when it is
        // being recreated.
        if (isFinishing()) {
            jobHistoryModel.release();
            loginModel.release();
            customerAddressesModel.release();
            profileModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initRetains() {
        super.initRetains();
        // Starts from an empty list, so updateActiveBookingsView hides the follow-your-driver
        // button and onFollowYourDriverClick does nothing until the first update event arrives.
        activeBookings = new ArrayList<>();
        unratedBookingSet = new HashSet<>();
        monitorActiveJobsServiceInited = false;
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        navigationMenuFragment = NavigationMenuFragment.newInstance();
        actionMenuFragment = HistoryActionMenuFragment.newInstance();
        // Both fragments are added in one transaction. The action menu has no view and is added by
        // tag, which is the key initViews later uses to find it.
        fragmentManager.beginTransaction()
                .add(R.id.mainActivity_navigationMenuContainer, navigationMenuFragment)
                .add(actionMenuFragment, "HISTORY_ACTION_MENU_FRAGMENT")
                .commit();
    }

    @Override
    protected SearchAddressOnMapFragment initMapFragment(GoogleMapOptions googleMapOptions) {
        // The main screen uses MainMapFragment as its map fragment.
        return MainMapFragment.newInstance(googleMapOptions);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__main);
        super.initViews();

        // When initFragments did not create them this time, the fragment manager already holds
        // them. The navigation menu is found by its container id and the action menu by the tag it
        // was added with.
        if (navigationMenuFragment == null) {
            navigationMenuFragment = (NavigationMenuFragment) getSupportFragmentManager().findFragmentById(R.id.mainActivity_navigationMenuContainer);
        }
        if (actionMenuFragment == null) {
            actionMenuFragment = (HistoryActionMenuFragment) getSupportFragmentManager().findFragmentByTag("HISTORY_ACTION_MENU_FRAGMENT");
        }

        toolbarView.setTitleText(R.string.mainActivity_activityHeader);
        // The left toolbar button opens the drawer from the start edge. The right one opens the
        // history list for the current customer type.
        toolbarView.addLeftButton(R.drawable.ic_main_menu, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Menu button click");
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        toolbarView.addRightButton(R.drawable.ic_main_history, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.i("Open history list screen");
                Intent intent = new Intent(MainActivity.this, historyListActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(MainActivity.this);
            }
        });

        // A boolean resource decides whether the pickup-later button is shown; with GONE it takes
        // no room in the row.
        pickupLaterLayout.setVisibility(getResources().getBoolean(R.bool.pickupLaterButtonAvailable) ? View.VISIBLE : View.GONE);
        pickupNowLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Pickup now click");
                // Pickup now clears any chosen time, so the booking is for as soon as possible and
                // the second button reads "pickup later" again, and then confirms the address.
                jobDate = null;
                updatePickupDateView();
                onConfirmAddressClick();
            }
        });
        pickupLaterLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Pickup later click");
                showPickupLaterDialog();
            }
        });
        followYourDriverButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Follow your driver click");
                onFollowYourDriverClick();
            }
        });
        favoriteAddressButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                startListActivity("MAIN_FAVORITE_ADDRESSES_FRAGMENT", REQUEST_FAVOURITE_ADDRESSES);
            }
        });
        favoriteBookingButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                startListActivity("FAVORITE_BOOKINGS_FRAGMENT", REQUEST_FAVOURITE_BOOKINGS);
            }
        });

        // Sets the first state of the date label and of the active-bookings button before any
        // event or result arrives.
        updatePickupDateView();
        updateActiveBookingsView();
    }

    @Override
    public void updateCustomerTypeViews(CustomerType customerType) {
        super.updateCustomerTypeViews(customerType);
        UiHelper.setStatusBarColor(this, customerType);
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        confirmPickupTextView.setCustomerType(customerType);
        confirmPickupDateTextView.setCustomerType(customerType);
        confirmPickupDateImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        // RETAIL gets the individual selector and every other type gets the corporate one. Both
        // pickup buttons always share the same background.
        int buttonBackground = customerType == CustomerType.RETAIL
                ? R.drawable.selector__confirm_pickup_button_individual
                : R.drawable.selector__confirm_pickup_button_corporate;
        pickupNowLayout.setBackgroundResource(buttonBackground);
        pickupLaterLayout.setBackgroundResource(buttonBackground);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Once the map is ready, the recent pickup addresses are requested for the current
        // customer type. The result comes back under TASK_RECENT_ADDRESSES and is handled by the
        // superclass.
        addressSearchModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, TASK_RECENT_ADDRESSES);
    }

    /**
     * The pickup buttons stand for the confirm button of the map screen.
     */
    @Override
    protected void showConfirmAddressLayout() {
        // The layout is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        pickupButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideConfirmAddressLayout() {
        pickupButtonsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A place where no address was found can still be the pickup once its address is typed in.
     */
    @Override
    protected void onConfirmAddressClick() {
        // A MANUAL address opens the manual-address form with that address. The typed text comes
        // back as REQUEST_MANUAL_ADDRESS, where it becomes the caption and the available services
        // are checked. Any other address goes through the base confirm flow.
        if (currentAddress != null && currentAddress.source == AddressSource.MANUAL) {
            Bundle data = new Bundle();
            data.putSerializable("ADDRESS", currentAddress);
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_MANUAL_ADDRESS_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("data", data);
            startActivityForResult(intent, REQUEST_MANUAL_ADDRESS);
        } else {
            super.onConfirmAddressClick();
        }
    }

    /**
     * Opens the time picker. It starts at the time already chosen, or at the current time when
     * none is set, and it takes the current time as its lower bound. Its answer is handled under
     * REQUEST_JOB_TIME.
     */
    protected void showPickupLaterDialog() {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_TITLE", R.string.mainActivity_pickupLaterDialogTitle);
        intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.mainActivity_pickupNow);
        intent.putExtra("DATE", jobDate != null ? jobDate : timeProvider.getDate());
        intent.putExtra("MIN_DATE", timeProvider.getDate());
        startActivityForResult(intent, REQUEST_JOB_TIME);
    }

    protected void updatePickupDateView() {
        if (jobDate == null) {
            confirmPickupDateTextView.setText(R.string.mainActivity_pickupLater);
        } else {
            // The pattern gives a short weekday, the day without a leading zero, a short month
            // name and a 24-hour time, all in the device locale.
            confirmPickupDateTextView.setText(new SimpleDateFormat("EEE, d MMM, HH:mm", Locale.getDefault()).format(jobDate));
        }
    }

    protected void startListActivity(String fragmentTag, int requestCode) {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentTag);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // Only the active-bookings list receives the current list, so that list can show the
        // bookings without loading them again.
        if (requestCode == REQUEST_ACTIVE_BOOKINGS) {
            intent.putExtra("ACTIVE_BOOKINGS_LIST", activeBookings);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void onFollowYourDriverClick() {
        // A single active booking opens straight on its details. Two or more open the list. With
        // none, nothing happens, and the button is hidden anyway.
        if (activeBookings.size() == 1) {
            startHistoryItemActivity(activeBookings.get(0).id, activeBookings.get(0).customerType);
        } else if (!activeBookings.isEmpty()) {
            startListActivity("ACTIVE_BOOKINGS_FRAGMENT", REQUEST_ACTIVE_BOOKINGS);
        }
    }

    protected void startHistoryItemActivity(UUID bookingId, CustomerType bookingCustomerType) {
        logger.i("Open history item screen");
        Intent intent = new Intent(this, historyItemActivityClass);
        intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingId);
        // The booking's own customer type takes priority, so a booking from another account opens
        // under its own type. The current type is used only when the booking has none.
        intent.putExtra("CUSTOMER_TYPE", bookingCustomerType != null ? bookingCustomerType : customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    protected void updateActiveBookingsView() {
        // A null list counts as 0. For example, 0 bookings hide both the button and the badge, 1
        // shows only the button, and 3 show the button with a badge reading "3".
        int count = activeBookings != null ? activeBookings.size() : 0;
        followYourDriverButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        activeBookingsCountLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        activeBookingsCountTextView.setText(String.valueOf(count));
    }

    protected void onUpdateActiveJobEvent(final BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
        // The views are touched only on the UI thread. The event's list is copied into a new
        // ArrayList, and a null list from the event becomes an empty one.
        runOnUiThread(() -> {
            activeBookings = event.getActiveBookings() != null
                    ? new ArrayList<>(event.getActiveBookings()) : new ArrayList<>();
            updateActiveBookingsView();
        });
    }

    /**
     * The server put the account on hold: the user is told, and moved to another account he is
     * logged in to, if any.
     */
    protected void onAccountOnHoldResponse(final ClientRestAction.ReloginFailedMessage message) {
        runOnUiThread(() -> {
            showMessageFragment(R.string.mainActivity_accountOnHoldMessage);
            // The switch happens only when the account on hold is the one in use. The first other
            // logged-in type in the loop becomes active. If there is no other type, the screen
            // stays on the current account and only the message is shown.
            if (message.invalidCustomerType == customerType) {
                for (CustomerType loginCustomerType : ProfileUtils.getLoginCustomerTypes()) {
                    if (loginCustomerType != customerType) {
                        onChangeCustomerType(loginCustomerType);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onSearchAddressButtonClick() {
        logger.i("Open select address screen");
        Intent intent = new Intent(this, selectAddressActivityClass);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // A MANUAL address is not passed as the pickup, because no address was found at that
        // place.
        if (currentAddress != null && currentAddress.source != AddressSource.MANUAL) {
            intent.putExtra("PICKUP_ADDRESS", currentAddress);
        }
        if (serviceSelectionFragment.getSelectedService() != null) {
            intent.putExtra("SERVICE", serviceSelectionFragment.getSelectedService());
        }
        if (jobDate != null) {
            intent.putExtra("DATE", jobDate);
        }
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    protected void startAddressDetailsActivity(Address selectedAddress) {
        logger.i("Open transport details screen");
        Intent intent = new Intent();
        // An airport address opens flight details and a train station opens train details. Every
        // other address opens ship-terminal details, which is also the only case given
        // ADDRESS_TYPE.
        if (JobHelper.isAirportAddress(selectedAddress)) {
            intent.setClass(this, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(selectedAddress)) {
            intent.setClass(this, trainStationDetailsActivityClass);
        } else {
            intent.setClass(this, shipTerminalDetailsActivityClass);
            intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        }
        intent.putExtra("ADDRESS", selectedAddress);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        if (serviceSelectionFragment.getSelectedService() != null) {
            intent.putExtra("SERVICE", serviceSelectionFragment.getSelectedService());
        }
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void onChangeCustomerType(CustomerType customerType) {
        logger.i("onChangeCustomerType: %s", customerType);
        // Order of steps: close the drawer, recolour the screen, then write the type into the held
        // intent so later reads of it see the new type. After that, the current address is set
        // again under the new type and the recent pickups are reloaded for it.
        drawerLayout.closeDrawer(GravityCompat.START);
        updateCustomerTypeViews(customerType);
        getIntent().putExtra("CUSTOMER_TYPE", customerType);
        if (currentAddress != null) {
            setCurrentAddress(currentAddress);
        }
        addressSearchModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, TASK_RECENT_ADDRESSES);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Extras from the splash, a push, an e-mail link or the booking screen.
     */
    protected void handleIntentExtras(Intent intent) {
        // The booking id is read once and serves the three branches after the first. Only one
        // booking action is taken per intent, in the order confirmed, e-mail link, survey, history
        // item. Each extra is removed once used, so handling the same intent again does not repeat
        // it.
        UUID bookingId = (UUID) intent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID");
        if (intent.hasExtra("JOB_CONFIRMED_ID")) {
            // Only a confirmed booking counts toward the app-rating prompt and sets JOB_CONFIRMED,
            // which opens the booking-confirmed screen once the details load.
            countBookingForAppRating();
            pendingBookingAction = "JOB_CONFIRMED";
            jobHistoryModel.loadBookingDetails(customerType, (UUID) intent.getSerializableExtra("JOB_CONFIRMED_ID"));
            intent.removeExtra("JOB_CONFIRMED_ID");
        } else if (intent.hasExtra("LOAD_BOOKING_FROM_EMAIL") && bookingId != null) {
            pendingBookingAction = intent.getStringExtra("LOAD_BOOKING_FROM_EMAIL");
            jobHistoryModel.loadBookingDetails(customerType, bookingId);
            intent.removeExtra("LOAD_BOOKING_FROM_EMAIL");
        } else if (intent.getBooleanExtra("OPEN_SURVEY_ACTIVITY", false) && bookingId != null) {
            pendingBookingAction = "OPEN_SURVEY_ACTIVITY";
            jobHistoryModel.loadBookingDetails(customerType, bookingId);
            intent.removeExtra("OPEN_SURVEY_ACTIVITY");
        } else if (intent.getBooleanExtra("OPEN_HISTORY_ITEM_ACTIVITY", false) && bookingId != null) {
            intent.removeExtra("OPEN_HISTORY_ITEM_ACTIVITY");
            startHistoryItemActivity(bookingId, customerType);
        }
        // The bonus message and the referral screen are handled apart from the booking branch
        // above, so one intent can carry both a booking action and either of these.
        if (intent.hasExtra("BONUS_PROGRAM_TEXT")) {
            showMessageFragment(intent.getStringExtra("BONUS_PROGRAM_TEXT"));
            intent.removeExtra("BONUS_PROGRAM_TEXT");
        }
        if (intent.getBooleanExtra("OPEN_REFERRAL_ACTIVITY", false)) {
            intent.removeExtra("OPEN_REFERRAL_ACTIVITY");
            Intent discountsIntent = new Intent(this, profileDiscountListActivityClass);
            discountsIntent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
            discountsIntent.putExtra("CUSTOMER_TYPE", customerType);
            startActivity(discountsIntent);
        }
    }

    protected void onBookingDetailsLoaded(BookingDetails bookingDetails) {
        // The action is taken and cleared before anything else, so a second load without a new
        // request does nothing. A booking that arrives with no pending action is ignored, and an
        // action string the switch does not know falls through without effect.
        String action = pendingBookingAction;
        pendingBookingAction = null;
        if (action == null) {
            return;
        }
        switch (action) {
            case "JOB_CONFIRMED": {
                Intent intent = new Intent(this, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "SUCCESS_CONFIRM_BOOKING_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("BOOKING_NUMBER", bookingDetails.number);
                // Carries the operation type that came with the intent set in onNewIntent or at
                // start, for the booking-confirmed screen.
                intent.putExtra("JOB_OPERATION_TYPE", getIntent().getSerializableExtra("JOB_OPERATION_TYPE"));
                // its repeat and return shortcuts answer 101 and 102
                confirmedBooking = bookingDetails;
                startActivityForResult(intent, REQUEST_SUCCESS_CONFIRM_BOOKING);
                break;
            }
            case "REPEAT_BOOKING_ACTION":
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
                break;
            case "RETURN_BOOKING_ACTION":
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.RETURN);
                break;
            case "AMEND_BOOKING_ACTION":
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.AMEND);
                break;
            case "CANCEL_BOOKING_ACTION":
                actionMenuFragment.getCancellationCharge(bookingDetails);
                break;
            case "OPEN_SURVEY_ACTIVITY":
                actionMenuFragment.rateBooking(bookingDetails);
                break;
        }
    }

    /** One more booking made, as the in-app rating prompt counts them (it is offered from the 10th on). */
    protected void countBookingForAppRating() {
        // Reads the stored count, with 0 when none is stored, and writes it back plus one. For
        // example, a stored 9 becomes 10. apply writes it in the background.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putInt("IN_APP_RATING_BOOKING_COUNT", prefs.getInt("IN_APP_RATING_BOOKING_COUNT", 0) + 1).apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        if (requestCode == REQUEST_SUCCESS_CONFIRM_BOOKING) {
            // The stored booking is taken and cleared at once. If it is null, a repeat or return
            // answer falls through to the rating-dialog branch instead.
            BookingDetails bookingDetails = confirmedBooking;
            confirmedBooking = null;
            if (resultCode == C.results.REPEAT_BOOKING && bookingDetails != null) {
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
            } else if (resultCode == C.results.RETURN_BOOKING && bookingDetails != null) {
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.RETURN);
            } else {
                // the booking-confirmed screen closed: the in-app rating prompt, when its time has come
                AppUtils.createApplicationRatingDialog(this, customerType);
            }
        } else if (requestCode == REQUEST_JOB_TIME && resultCode == RESULT_OK) {
            // A missing DATE extra means the dialog's as-soon-as-possible button was chosen, so
            // jobDate becomes null and the label goes back to "pickup later". Either way, the
            // address is then confirmed.
            jobDate = data != null && data.hasExtra("DATE") ? (Date) data.getSerializableExtra("DATE") : null;
            updatePickupDateView();
            onConfirmAddressClick();
        } else if (requestCode == REQUEST_MANUAL_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The typed text becomes the caption of the current address. The address bar is then
            // redrawn and the available services are checked again for this address.
            currentAddress.caption = data.getStringExtra("TEXT");
            mapAddressBarView.setCurrentAddress(currentAddress, AddressSearchType.PICKUP);
            addressSearchModel.checkAvailableServices(currentAddress, customerType);
        } else if (requestCode == REQUEST_FAVOURITE_ADDRESSES && resultCode == RESULT_OK && data != null) {
            FavouriteAddress address = (FavouriteAddress) data.getSerializableExtra("FAVOURITE_ADDRESS");
            if (address != null && mapFragment != null) {
                mapFragment.autoCentering = false;
                // Moves the map to the favourite's coordinates at zoom 16, with automatic centring
                // turned off.
                mapFragment.gotoLocation(new LatLng(address.latitude, address.longitude), 16f);
                setCurrentAddress(address); // the map's own move is not looked up
            }
        } else if (requestCode == REQUEST_FAVOURITE_BOOKINGS && resultCode == RESULT_OK && data != null) {
            BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("FAVOURITE_BOOKING");
            if (bookingDetails != null) {
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
            }
        } else if (requestCode == REQUEST_ACTIVE_BOOKINGS) {
            // A booking picked in the list opens its details. A list-changed answer instead
            // replaces activeBookings with the list sent back and redraws the button.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("ACTIVE_BOOKING")) {
                BookingListDto booking = (BookingListDto) data.getSerializableExtra("ACTIVE_BOOKING");
                startHistoryItemActivity(booking.id, booking.customerType);
            } else if (resultCode == C.results.ACTIVE_BOOKINGS_LIST_CHANGED && data != null) {
                activeBookings = (ArrayList<BookingListDto>) data.getSerializableExtra("ACTIVE_BOOKINGS_LIST");
                updateActiveBookingsView();
            }
        } else if (requestCode == C.requests.PROFILE_INFO_ACTIVITY || requestCode == C.requests.PROFILE_PAYMENT_ACTIVITY || requestCode == C.requests.MY_ADDRESSES_ACTIVITY) {
            // back from the account, payment, discounts or addresses screens of the drawer
            if (!ProfileUtils.checkExistProfileInfo()) {
                Intent intent = new Intent(this, welcomeActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (resultCode == C.results.PROFILE_REMOVE) intent.putExtra("PROFILE_REMOVED", true);
                startActivity(intent);
                finish();
                return;
            }
            // The drawer's login indicators, name and payment type are refreshed after any of
            // these screens, since they may have changed there.
            if (navigationMenuFragment != null) {
                navigationMenuFragment.updateLoginIndicators();
                navigationMenuFragment.updateProfileName();
                navigationMenuFragment.updatePaymentTypeView();
            }
            // Only one follow-up is taken. An account that logged in becomes the active one. If
            // the current type is no longer logged in, the screen switches to the last active
            // type. After the addresses screen, the recent pickups are reloaded.
            if (requestCode == C.requests.PROFILE_INFO_ACTIVITY && resultCode == RESULT_OK && data != null) {
                // an account logged in from the drawer's switch becomes the active one
                navigationMenuFragment.selectAccount((CustomerType) data.getSerializableExtra("CUSTOMER_TYPE"), true);
            } else if (!ProfileUtils.getLoginCustomerTypes().contains(customerType)) {
                onChangeCustomerType(ProfileUtils.getLastActiveCustomerType());
            } else if (requestCode == C.requests.MY_ADDRESSES_ACTIVITY) {
                addressSearchModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, TASK_RECENT_ADDRESSES);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // The booking is acted on only when the response is OK and contains a booking. An error
        // response clears the pending action and shows the server's message.
        if (taskId == TASK_LOAD_BOOKING_DETAILS) {
            BookingDetailsResponse response = (BookingDetailsResponse) result.value;
            if (response != null && response.status == ResponseStatus.OK && response.booking != null) {
                onBookingDetailsLoaded(response.booking);
            } else if (response != null) {
                pendingBookingAction = null;
                showMessageFragment(response.errorMessage);
            }
        } else if (taskId == TASK_LOGIN && result.value != null && ((BaseResponse) result.value).status != ResponseStatus.OK) {
            // the stored profile was refused: the welcome screen tells why
            Intent intent = new Intent(this, welcomeActivityClass);
            intent.putExtra("LOGIN_PROBLEM", true);
            intent.putExtra("LOGIN_DETAILS_MESSAGE", ((BaseResponse) result.value).errorMessage);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            startActivity(intent);
            finish();
        } else if (taskId == TASK_LOGIN) {
            // the required data is loaded: the customer's addresses (recent, favourite, transport) follow, then the recent ones are shown
            customerAddressesModel.loadCustomerAddresses(ProfileUtils.getLoginCustomerTypes());
            loadProfileDetails();
        } else if (taskId == TASK_LOAD_PROFILE_DETAILS) {
            LoadProfileDetailsResponse response = (LoadProfileDetailsResponse) result.value;
            if (response != null && response.status == ResponseStatus.OK && response.profile != null) {
                // The individual's name and e-mail go into the encrypted preferences for later
                // screens.
                encryptedPrefsProvider.getPrefs().edit()
                        .putString("INDIVIDUAL_PROFILE_NAME", response.profile.name)
                        .putString("INDIVIDUAL_PROFILE_EMAIL", response.profile.email)
                        .apply();
                // the drawer shows the individual's name
                if (navigationMenuFragment != null && customerType == CustomerType.RETAIL) {
                    navigationMenuFragment.updateProfileName();
                }
            }
        } else if (taskId == TASK_LOAD_CUSTOMER_ADDRESSES) {
            // This answer uses the same TASK_RECENT_ADDRESSES id as the map's model, so the
            // superclass handles the recent addresses whichever model loaded them.
            customerAddressesModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, TASK_RECENT_ADDRESSES);
        } else {
            super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failed booking load clears the pending action, so a later load cannot act on it. The
        // result then goes to the connection check.
        if (taskId == TASK_LOAD_BOOKING_DETAILS) {
            pendingBookingAction = null;
            onCheckWsConnectionProblem(result);
        } else {
            super.onTaskFailed(result, taskId);
        }
    }

    @Override
    public void onFavouriteBookingCreated(BookingDetails bookingDetails) {
    }

    @Override
    public void onFavouriteBookingRemoved(BookingDetails bookingDetails) {
    }

    @Override
    public void onBookingHidden(BookingDetails bookingDetails) {
    }

    @Override
    public void onBookingCancelled(BookingDetails bookingDetails) {
        // The subscription is stopped and started again at once, so active-job monitoring starts
        // afresh after a cancellation.
        subscriptionService.stopMonitorActiveJobsSubscription();
        subscriptionService.startMonitorActiveJobsSubscription();
    }

    @Override
    public void onBookingRating(BookingDetails bookingDetails) {
        // Removing an id that is not in the set leaves the set unchanged.
        unratedBookingSet.remove(bookingDetails.id);
    }
}
