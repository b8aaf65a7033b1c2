/*
 * Runs the booking details screen. It takes a job from the launching intent, keeps every changing
 * booking value in a serializable RetainContext, and shows the job through stop-list, options and
 * map fragments. Server work goes through five models held by a fragment that has no view; the
 * activity observes them and reacts in onTaskStarted, onTaskSucceeded and onTaskFailed by task id,
 * so most flows are chains in which one task's success starts the next. Opening the screen runs
 * start booking, payment types, services, special instructions, then delay and price. Confirm runs
 * local validation, prebook limit, service capacity, references and init3ds before confirming the
 * job or making an offer, and screens started for a result feed back through onActivityResult.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPreferenceAndUserSelectionListAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.actions.context.EnterSecurityCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.RemoveStopByValueAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobPriceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobReferenceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetPayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateStopCoordinatesAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateStopsNoteAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.SherlockClientApplication;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.discount.DiscountDetailsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BookingDetailsGuideView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The activity receives callbacks from the stop-list and options fragments, observes the models'
 * task events, listens to application start and stop, and learns when the init3ds authentication
 * fragment finishes. Every handler reads and writes the shared retainContext rather than local
 * fields, so each handler leaves retainContext consistent for the next one.
 */
public class BookingDetailsActivity extends BaseToolbarActivity implements
        BookingDetailsStopListFragment.Callbacks,
        BaseBookingDetailsOptionsFragment.Callbacks,
        ActiveModel.Observer, SherlockClientApplication.ApplicationLifecycleListener, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms. onAppStarted compares this with the time the app spent in
     * the background. The product still fits in an int.
     */
    private static final int CONFIRM_BOOKING_CANCELLATION_THRESHOLD = 2 * 60 * 60 * 1000;

    /**
     * Shortest time, in ms, a job-date guide stays up. A dismissal that comes sooner is ignored
     * and does not mark the guide as seen.
     */
    private static final int GUIDE_THROUGH_SHOWING_TIMEOUT = 2000;

    protected CustomerTypeTextView confirmButtonTextView;
    protected CustomerTypeTextView journeyTimeTextView;
    protected ImageView arrowDownImageView;
    protected TextView titleTextView;
    protected View confirmButtonLoadingView;
    /**
     * The confirm button starts disabled in initViews. stopConfirmButtonAnimation enables it only
     * when a calculation result exists and the job has a price or the result names an offer
     * service, which is the same test the click handler makes.
     */
    protected RelativeLayout confirmButton;
    protected SlidingUpPanelLayout slidingLayout;

    /**
     * Holds all booking state that handlers share: the job, cards, instructions, calculation
     * result, per-customer payment codes and timestamps. Almost every method reads
     * retainContext.job, so replacing the job here replaces it for every later step.
     */
    protected RetainContext retainContext;
    /**
     * jobActiveModel and the models below are assigned only in initFragments from
     * BookingDetailsActiveModelFragment. onCreate registers this activity as their observer and
     * onDestroy unregisters it.
     */
    protected JobActiveModel jobActiveModel;
    protected CalculateModel calculateModel;
    private CreditCardModel creditCardModel;
    private PayPalActiveModel payPalActiveModel;
    protected DataLoadingModel dataLoadingModel;
    /**
     * Set in addMapFragment, which runs from onPostCreate. The layout and panel-slide listeners
     * from initViews read it only when those events fire.
     */
    protected BookingDetailsMapFragment mapFragment;
    protected BookingDetailsStopListFragment stopListFragment;
    /**
     * Created and added in initFragments only while the field is still null. Many result handlers
     * push job changes into it through its update methods.
     */
    protected BaseBookingDetailsOptionsFragment detailsOptionsFragment;

    /**
     * Built when MAKE_OFFER succeeds, used to poll for the offer's outcome, stopped in
     * stopCheckOfferService and nulled in onDestroy.
     */
    protected BookingDetailsSubscriptionService subscriptionService;

    /**
     * Set to the negation of isAmend in onCreate. The special-instructions handler sets it back to
     * true once it is false.
     */
    private boolean loadPreferencesForFirstService = true;

    protected Logger logger;
    protected ActionExecutor actionExecutor;
    /**
     * Supplies the InitBookingDataForCustomerAction that initBookingData executes, together with
     * the per-customer payment codes.
     */
    protected MetaFactory factory;
    protected JsonManager jsonManager;
    protected SharedPreferences prefs;
    protected TimeProvider timeProvider;

    /**
     * Targets for the intents this screen starts. They are typed as subclasses of each activity,
     * so a subclass of this screen can send users to its own variants.
     */
    protected Class<? extends MainActivity> mainActivityClass;
    protected Class<? extends DeliveryActivity> deliveryActivity;
    protected Class<? extends RedirectActivity> redirectActivityClass;
    protected Class<? extends SelectAddressActivity> searchAddressActivityClass;
    protected Class<? extends CaymanRedirectActivity> caymanRedirectActivityClass;
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    /**
     * Precondition: the list is not empty, because get(0) would throw otherwise. The only caller
     * checks isNotEmpty first. The saved preference for the current customer type may hold either
     * a card id or a card number, as written by updatePrefsAfterJobConfirmation, so both are
     * compared. The first match wins; with no match, or an empty preference, the first card is
     * kept. Example: cards [A, B] with the preference equal to B's id returns B.
     */
    private CreditCardDto getDefaultCreditCard(List<CreditCardDto> creditCards) {
        CreditCardDto creditCard = creditCards.get(0);
        String creditCardId = prefs.getString(ProfileUtils.getPrefsDefaultCreditCard(customerType), "");
        if (StringUtils.isNotEmpty(creditCardId)) {
            for (CreditCardDto c : creditCards) {
                if (c.id.toString().equals(creditCardId) || c.number.equals(creditCardId)) {
                    creditCard = c;
                    break;
                }
            }
        }
        return creditCard;
    }

    /**
     * Remembers the payment choice of a job that was just confirmed, under keys scoped by customer
     * type. A card without an id is stored by number, which is why getDefaultCreditCard also
     * matches numbers. Keys for an absent card or PayPal account are removed so the next booking
     * does not preselect them. apply() writes in the background.
     */
    private void updatePrefsAfterJobConfirmation() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ProfileUtils.getPrefsDefaultPaymentType(customerType), retainContext.job.paymentTypePojo.code);
        if (retainContext.job.creditCard == null) {
            editor.remove(ProfileUtils.getPrefsDefaultCreditCard(customerType));
        } else if (retainContext.job.creditCard.id == null) {
            editor.putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), retainContext.job.creditCard.number);
        } else {
            editor.putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), retainContext.job.creditCard.id.toString());
        }
        if (retainContext.job.payPalAccount == null) {
            editor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType));
        } else {
            editor.putString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), retainContext.job.payPalAccount.serverEntityId.toString());
        }
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The models used below are assigned only in initFragments, so they must be set by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        calculateModel.registerObserver(this);
        dataLoadingModel.registerObserver(this);
        jobActiveModel.registerObserver(this);
        creditCardModel.registerObserver(this);
        payPalActiveModel.registerObserver(this);
        // Amend jobs start with the flag false.
        loadPreferencesForFirstService = !retainContext.isAmend();
        // Starts the opening chain. START_BOOKING success loads payment types. That success runs
        // initBookingData and loads services. Services success runs serviceChanged, which loads
        // special instructions, and that success recalculates delay and price.
        dataLoadingModel.startBooking(true, JobHelper.getAmendJobId(retainContext.job), customerType);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The map fragment is added after creation completes, so the layout listeners in initViews
        // may run before mapFragment is assigned.
        addMapFragment();
    }

    /**
     * Builds retainContext from the JOB_CONTEXT extra. setJobWithDeliveryUpdate keeps a copy of
     * the stops for delivery data and strips that data from the job. The calculation result is
     * seeded from the job. The last price time is set to now so onResume does not recalculate
     * straight away.
     */
    @Override
    protected void initRetains() {
        super.initRetains();
        Intent intent = getIntent();
        retainContext = new RetainContext();
        retainContext.setJobWithDeliveryUpdate((JobContext) intent.getSerializableExtra("JOB_CONTEXT"));
        retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
        retainContext.lastCalculatePriceTimeMillis = timeProvider.getTimeMillis();

        // Last-used payment codes per customer type; an empty string means none has been saved.
        String prefsRetailPaymentCode = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(CustomerType.RETAIL), "");
        String prefsCorporatePaymentCode = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(CustomerType.CORPORATE), "");

        List<String> paymentTypesCodes = retainContext.job.service.getAvailablePaymentTypes();
        // When the service limits payment types, any saved code it does not allow falls back to
        // its first allowed code. Example: allowed [A, B] and saved C gives A. An empty saved code
        // is also not in the list, so it becomes A too. With no limit list, the saved codes stay
        // as they are.
        if (ArrayUtils.isNotEmpty(paymentTypesCodes)) {
            if (!paymentTypesCodes.contains(prefsRetailPaymentCode)) {
                prefsRetailPaymentCode = paymentTypesCodes.get(0);
            }
            if (!paymentTypesCodes.contains(prefsCorporatePaymentCode)) {
                prefsCorporatePaymentCode = paymentTypesCodes.get(0);
            }
        }

        // New bookings use the saved preference for both customer types. Other operations use the
        // job's own payment code for the active type, falling back to the first allowed code, and
        // read the other type's entry from prefs.
        if (retainContext.job.operationType == BookingOperationType.CREATE) {
            retainContext.customerPaymentsMap.put(CustomerType.RETAIL, prefsRetailPaymentCode);
            retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, prefsCorporatePaymentCode);
        } else {
            String code = retainContext.job.paymentTypePojo.code;
            if (ArrayUtils.isNotEmpty(paymentTypesCodes) && !paymentTypesCodes.contains(code)) {
                code = paymentTypesCodes.get(0);
            }
            if (customerType == CustomerType.RETAIL) {
                retainContext.customerPaymentsMap.put(CustomerType.RETAIL, code);
                retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, prefs.getString(prefsCorporatePaymentCode, ""));
            } else {
                retainContext.customerPaymentsMap.put(CustomerType.RETAIL, prefs.getString(prefsRetailPaymentCode, ""));
                retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, code);
            }

            // Seeds the user's instruction selections from the job. initBookingData passes these
            // to the options screen, and the special-instructions result merges them into the job.
            if (ArrayUtils.isNotEmpty(retainContext.job.instructions)) {
                for (SpecialInstruction i : retainContext.job.instructions) {
                    retainContext.userSelectedInstructions.add((SpecialInstruction) i.cloneSelf());
                }
            }
        }
    }

    @Override
    protected void initFragments() {
        // On recreation the fragment manager restores earlier fragments, so each is looked up
        // before a new one is created and added.
        FragmentManager fragmentManager = getSupportFragmentManager();

        initStopListFragment(fragmentManager);

        if (detailsOptionsFragment == null) {
            detailsOptionsFragment = BookingDetailsOptionsFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.booking_details_options_fragment, detailsOptionsFragment).commit();
        }

        // The model fragment is added without a container and is found again by its tag. The same
        // instance, and so the same models and their running tasks, is reused rather than
        // duplicated.
        BookingDetailsActiveModelFragment activeModelFragment = (BookingDetailsActiveModelFragment) fragmentManager.findFragmentByTag("BOOKING_ACTIVE_MODEL_FRAGMENT");
        if (activeModelFragment == null) {
            activeModelFragment = BookingDetailsActiveModelFragment.newInstance();
            fragmentManager.beginTransaction().add(activeModelFragment, "BOOKING_ACTIVE_MODEL_FRAGMENT").commit();
        }

        // These assignments must happen before onCreate registers the activity as an observer.
        calculateModel = activeModelFragment.getCalculateModel();
        dataLoadingModel = activeModelFragment.getDataLoadingModel();
        jobActiveModel = activeModelFragment.getJobActiveModel();
        creditCardModel = activeModelFragment.getCreditCardModel();
        payPalActiveModel = activeModelFragment.getPayPalActiveModel();
    }

    /**
     * Protected so a subclass can supply its own stop-list fragment. It reuses a restored fragment
     * found by container id before adding a new one.
     */
    protected void initStopListFragment(FragmentManager fragmentManager) {
        stopListFragment = (BookingDetailsStopListFragment) fragmentManager.findFragmentById(R.id.booking_details_stop_list_fragment);
        if (stopListFragment == null) {
            stopListFragment = BookingDetailsStopListFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.booking_details_stop_list_fragment, stopListFragment).commit();
        }
    }

    /**
     * A new map fragment starts with the camera on the app's default position at zoom level 7.
     * With no default position it uses GoogleMapOptions defaults. The transaction is committed
     * even when an existing fragment was found, which then commits nothing.
     */
    private void addMapFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mapFragment = (BookingDetailsMapFragment) getSupportFragmentManager().findFragmentById(R.id.booking_details_map_fragment);
        if (mapFragment == null) {
            GoogleMapOptions options = new GoogleMapOptions();
            LatLng mapCenter = AppUtils.getDefaultMapPosition();
            if (mapCenter != null) {
                options.camera(CameraPosition.fromLatLngZoom(mapCenter, 7));
            }
            mapFragment = BookingDetailsMapFragment.newInstance(options);
            transaction.add(R.id.booking_details_map_fragment, mapFragment);
        }
        transaction.commit();
    }

    @Override
    protected void setToolbar() {
        // The custom title view is inflated and its views looked up before super.setToolbar. The
        // lines after the super call recolor and fill them, so they must already exist.
        View titleView = toolbar.inflateTitleView(R.layout.layout__booking_details_toolbar_title);
        arrowDownImageView = (ImageView) titleView.findViewById(R.id.toolbar_arrowDownImageView);
        titleTextView = (TextView) titleView.findViewById(R.id.toolbar_titleTextView);

        super.setToolbar();

        arrowDownImageView.setColorFilter(UiHelper.getCustomerTypeTextColor(customerType));
        titleTextView.setText(getToolbarTitleText());

        toolbar.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar click: back");
                onBackPressed();
            }
        });

        // The customer-type switch is offered only when the user is logged in with more than one
        // customer type and the job is not an amendment. Tapping the toolbar opens the selection
        // screen, and its answer comes back as SELECT_CUSTOMER_TYPE.
        if (ProfileUtils.getLoginCustomerTypes().size() > 1 && !retainContext.isAmend()) {
            arrowDownImageView.setVisibility(View.VISIBLE);
            toolbar.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Toolbar click: select customer type");
                    Intent intent = new Intent(BookingDetailsActivity.this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_CUSTOMER_TYPE_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    startActivityForResult(intent, C.requests.SELECT_CUSTOMER_TYPE);
                }
            });
        } else {
            arrowDownImageView.setVisibility(View.GONE);
            // The listener is cleared explicitly so that a switch set up earlier does not stay
            // active.
            toolbar.setOnClickListener(null);
        }
        titleTextView.setTextColor(ContextCompat.getColor(BookingDetailsActivity.this,
                customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color : R.color.corporate_primary_text_color));
    }

    /**
     * Called from initBookingData after a customer-type change, so the title and arrow follow the
     * new type's color along with the toolbar itself.
     */
    @Override
    protected void updateToolbarColor(CustomerType customerType) {
        super.updateToolbarColor(customerType);
        titleTextView.setTextColor(UiHelper.getCustomerTypeTextColor(customerType));
        arrowDownImageView.setColorFilter(UiHelper.getCustomerTypeTextColor(customerType));
    }

    /**
     * Amendments always show the amend header. Otherwise the title names the account type.
     * customerTypeChanged later writes the account-type title directly.
     */
    @Override
    protected String getToolbarTitleText() {
        int res = getToolbarTitleByCustomerType();
        return getString(retainContext.isAmend() ? R.string.bookingDetailsActivity_amend_activityHeader : res);
    }

    private int getToolbarTitleByCustomerType() {
        if (customerType == CustomerType.RETAIL) {
            return R.string.selectCustomerTypeFragment_individualAccount;
        } else {
            return R.string.selectCustomerTypeFragment_corporateAccount;
        }
    }

    @Override
    protected void initViews() {
        // The layout is set before super.initViews, and confirmButton and slidingLayout are used
        // right after it, so they must be available once that call returns.
        setContentView(R.layout.activity__booking_details);
        super.initViews();

        confirmButton.setEnabled(false);
        // A click proceeds only with a calculation result, a price or offer service, and passing
        // validateOptions. validateOptions may open a screen and return false. Delivery services
        // collect delivery details first; their DELIVERY_ACTIVITY result validates again and calls
        // prepareBooking.
        confirmButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                if (retainContext.jobCalculationResult != null &&
                        (retainContext.job.price != null || retainContext.jobCalculationResult.offerService != null) && validateOptions()) {
                    if (BooleanUtils.isTrue(retainContext.job.service.delivery)) {
                        checkDeliveryDetails();
                    } else {
                        prepareBooking();
                    }
                }
            }
        });

        // The panel opens expanded. The first global layout sizes its collapsed height from the
        // measured option rows, then removes its listener so the sizing runs once. The map is
        // padded only if both the fragment and the map already exist.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setSlidingLayoutPanelHeight();
                slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                GoogleMap googleMap = mapFragment.getMap();
                if (googleMap != null) {
                    setMapPadding(googleMap);
                }
            }
        });
        // The map padding follows the panel on every slide, so the route stays visible above the
        // options panel.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                GoogleMap googleMap = mapFragment.getMap();
                if (googleMap != null) {
                    setMapPadding(googleMap);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
    }

    /**
     * For prebook jobs, CALCULATE_PREBOOK_LIMIT runs first, and its OK result calls
     * checkServiceCapacity. Asap jobs skip the limit check.
     */
    protected void prepareBooking() {
        //Validation for asap jobs happens in the checkServiceCapacity method
        if (!retainContext.jobCalculationResult.asap) {
            logger.d("Confirm button click: calculate prebook limit");
            calculateModel.calculatePrebookLimit(retainContext.job, retainContext.jobCalculationResult.date, customerType);
        } else {
            logger.d("Confirm button click: check service capacity");
            checkServiceCapacity();
        }
    }

    /**
     * The collapsed panel shows exactly the service and date rows. Example: rows 120 px and 96 px
     * high give a panel height of 216 px. Both rows must already be measured, which is why this
     * runs from a layout listener.
     */
    protected void setSlidingLayoutPanelHeight() {
        int height = findViewById(R.id.bookingDetailsOptionsFragment_serviceLayout).getHeight() +
                findViewById(R.id.bookingDetailsOptionsFragment_dateLayout).getHeight();
        slidingLayout.setPanelHeight(height);
    }

    /**
     * Only an explicit false result, meaning no guide will appear, starts the options fragment's
     * introduction animation. A true or null result leaves the guide to run.
     */
    private void showGuideThroughJobDate() {
        if (BooleanUtils.isFalse(showGuideThroughJobDate(findViewById(R.id.bookingDetailsOptionsFragment_dateLayout)))) {
            detailsOptionsFragment.startIntroductionAnimation();
        }
    }

    /**
     * -1 means no guide is pending, 0 means one is queued for the next layout pass, and any other
     * value is the time in ms it was shown. A dismissal that counts resets it to -1.
     */
    protected long guideThroughJobDateShownDate = -1;

    /**
     * Returns false when there is no date row or service, the service is an offer service, or the
     * matching guide (arrival or pickup) was already seen. Returns true when it queues the guide.
     * Returns null when a guide is already queued or showing, so repeated calls from
     * updateServicesView and the services result do not stack guides.
     */
    private Boolean showGuideThroughJobDate(final View dateLayout) {
        if (dateLayout == null || retainContext.job.service == null || BooleanUtils.isTrue(retainContext.job.service.offerService)) {
            return false;
        }
        final boolean arrivalDetailsExist = retainContext.job.isArrivalDetailsExist();
        if (arrivalDetailsExist && prefs.contains("GUIDE_THROUGH_ARRIVAL_DATE_SHOWN")) {
            return false;
        }
        if (!arrivalDetailsExist && prefs.contains("GUIDE_THROUGH_PICKUP_DATE_SHOWN")) {
            return false;
        }
        // The guide waits for the next layout pass so the date row has its final position. The
        // listener removes itself so it fires only once.
        if (guideThroughJobDateShownDate == -1) {
            guideThroughJobDateShownDate = 0;
            slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showGuideThroughJobDate(dateLayout, arrivalDetailsExist);
                }
            });
            return true;
        } else {
            return null;
        }
    }

    /**
     * Shows the guide anchored on the date row in the customer type's color and records when it
     * appeared. The dismiss callback ignores early dismissals. Example: shown at 10,000 ms and
     * dismissed at 11,500 ms gives a gap of 1,500, which is at most 2,000, so it is ignored.
     * Dismissed at 12,500 ms, it is accepted and the guide is marked as seen.
     */
    private void showGuideThroughJobDate(View dateLayout, boolean arrivalDetailsExist) {
        logger.i("showGuideThroughJobDate");
        BookingDetailsGuideView.showFor(BookingDetailsActivity.this, dateLayout, () -> {
            if (timeProvider.getTimeMillis() - guideThroughJobDateShownDate <= GUIDE_THROUGH_SHOWING_TIMEOUT) {
                return;
            }
            logger.i("showGuideThroughJobDate: dismiss");
            guideThroughJobDateShownDate = -1;
            // Arrival and pickup guides have separate keys, so each is shown until dismissed once,
            // independently of the other.
            if (arrivalDetailsExist) {
                prefs.edit().putBoolean("GUIDE_THROUGH_ARRIVAL_DATE_SHOWN", true).apply();
            } else {
                prefs.edit().putBoolean("GUIDE_THROUGH_PICKUP_DATE_SHOWN", true).apply();
            }
        },
                arrivalDetailsExist ? R.string.guideThrough_arrivalDate_title : R.string.guideThrough_jobDate_title,
                arrivalDetailsExist ? R.string.guideThrough_arrivalDate_text : R.string.guideThrough_jobDate_text,
                customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);
        guideThroughJobDateShownDate = timeProvider.getTimeMillis();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Refreshes the stops whenever the base class refreshes views.
        updateStopListFragment();
    }

    @Override
    protected void onStart() {
        ((SherlockClientApplication) getApplication()).addApplicationLifecycleListener(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recalculates when more than 60,000 ms have passed since the last calculation. Example:
        // last at 100,000 ms and resumed at 170,000 ms; 170,000 > 160,000, so it recalculates.
        // Many result handlers call resetLastCalculatePriceTimeMillis to keep returning from a
        // sub-screen from triggering this.
        if (timeProvider.getTimeMillis() > retainContext.lastCalculatePriceTimeMillis + (/*1 minute*/1 * 60 * 1000)) {
            recalculateDelayAndPrice();
        }
    }

    /**
     * Only start and stop are used; pause and resume do nothing here.
     */
    @Override
    public void onAppPaused() {

    }

    @Override
    public void onAppResumed() {

    }

    @Override
    public void onAppStarted() {
        // If the app was in the background longer than the threshold, the user goes back to the
        // main screen for a new pickup, clearing activities above it. Example: stopped at
        // 1,000,000 ms and started at 9,000,000 ms gives 8,000,000 > 7,200,000, so the main screen
        // opens. Otherwise the stored stop time is cleared.
        if ((timeProvider.getTimeMillis() - retainContext.onBgApplicationStartTimeStamp) > CONFIRM_BOOKING_CANCELLATION_THRESHOLD) {
            Intent mainIntent = new Intent(this, mainActivityClass);
            mainIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
            mainIntent.putExtra("CUSTOMER_TYPE", customerType);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } else {
            retainContext.onBgApplicationStartTimeStamp = 0;
        }
    }

    @Override
    public void onAppStopped() {
        // Stores when the app went to the background, for onAppStarted to compare against.
        retainContext.onBgApplicationStartTimeStamp = timeProvider.getTimeMillis();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroy() {
        ((SherlockClientApplication) getApplication()).removeApplicationLifecycleListener();
        super.onDestroy();

        // Observers are unregistered on every destroy, including recreation. The models are
        // released only when the activity is really finishing, so a recreated instance can pick up
        // the same models and tasks from the retained model fragment.
        subscriptionService = null;

        calculateModel.unregisterObserver(this);
        dataLoadingModel.unregisterObserver(this);
        jobActiveModel.unregisterObserver(this);
        creditCardModel.unregisterObserver(this);
        payPalActiveModel.unregisterObserver(this);

        if (isFinishing()) {
            calculateModel.release();
            dataLoadingModel.release();
            jobActiveModel.release();
            creditCardModel.release();
            payPalActiveModel.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stop-editing screens return here with an updated job. It is split again into the job and
        // the delivery copy before the date, coordinate and note actions refresh it.
        if (intent.hasExtra("JOB_CONTEXT")) {
            retainContext.setJobWithDeliveryUpdate((JobContext) intent.getSerializableExtra("JOB_CONTEXT"));
        }

        actionExecutor.execute(new UpdateJobDateAction(retainContext.job));
        actionExecutor.execute(new UpdateStopCoordinatesAction(retainContext.job));
        actionExecutor.execute(new UpdateStopsNoteAction(retainContext.job));

        // A changed customer type resets the recalculation clock and reloads the booking data for
        // the new type.
        if (intent.hasExtra("CUSTOMER_TYPE")) {
            CustomerType intentCustomerType = (CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE");
            if (customerType != intentCustomerType) {
                customerType = intentCustomerType;
                resetLastCalculatePriceTimeMillis();
                customerTypeChanged();
            }
        }
        // A new job context always refreshes stops and route. Pickup, dropoff or an unknown
        // address type can change which services are available, so services are reloaded, applying
        // any service passed back first. Intermediate-stop changes only refresh the price setting
        // and recalculate.
        if (intent.hasExtra("JOB_CONTEXT")) {
            stopListChanged();
            AddressSearchType addressType = (AddressSearchType) intent.getSerializableExtra("ADDRESS_TYPE");
            if (addressType == null || addressType == AddressSearchType.PICKUP || addressType == AddressSearchType.DROPOFF) {
                resetLastCalculatePriceTimeMillis();
                if (intent.hasExtra("SERVICE")) {
                    actionExecutor.execute(new SetJobServiceAction(retainContext.job, (JobService) intent.getSerializableExtra("SERVICE")));
                }
                // Reloads services for the first stop's address; the result comes back as
                // LOAD_AVAILABLE_SERVICES.
                dataLoadingModel.loadAvailableServices(retainContext.job.stops.get(0).address, retainContext.job.routeInfo, JobHelper.getAmendJobId(retainContext.job));
            } else { // pickup or dropoff unchanged
                getShowPriceSetting();
                recalculateDelayAndPrice();
            }
        }
    }

    /**
     * The bottom padding keeps map content above the panel and confirm button. Example: screen
     * 1920 px, button 150 px and options top at 1200 px give a padding of 570 px. A top position
     * of 0 means the options view has no position yet, so nothing is changed.
     */
    public void setMapPadding(GoogleMap googleMap) {
        View view = detailsOptionsFragment.getView();
        if (view != null) {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            if (location[1] != 0) {
                googleMap.setPadding(0, 10, 0,
                        AppUtils.getScreenHeight() - confirmButton.getHeight() - location[1]);

                mapFragment.updateRoute(retainContext.job, customerType, false);
            }
        }
    }

    @Override
    public void onDeleteStopClick(Stop stop) {
        // The stop is removed from a clone that carries delivery data, matched by address id.
        // Guava's Optional.get throws IllegalStateException if no stop matches. The edited clone
        // is then split back into the job and the delivery copy.
        JobContext jobContext = retainContext.getJobCloneWithDelivery();
        Optional<Stop> removingStop = Iterables.tryFind(jobContext.stops,
                candidateStop -> Objects.equals(candidateStop.address.id, stop.address.id));
        actionExecutor.execute(new RemoveStopByValueAction(jobContext, removingStop.get()));
        retainContext.setJobWithDeliveryUpdate(jobContext);

        stopListChanged();
        recalculateDelayAndPrice();
    }

    @Override
    public void onAddStopClick() {
        // Opens address search for a new intermediate stop with the delivery-enriched job. It is
        // started without a request code, so onActivityResult never sees this screen's outcome.
        logger.i("onAddStopClick: open search address screen");
        Intent searchAddressIntent = new Intent(this, searchAddressActivityClass);
        searchAddressIntent.putExtra("ADDRESS_TYPE", AddressSearchType.INTERMEDIATE);
        searchAddressIntent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        searchAddressIntent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(searchAddressIntent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void onEditStopClick(int editStopPosition, AddressSearchType addressSearchType) {
        // Passes the stop's position and the current service along with a delivery-enriched clone
        // of the job. Like adding a stop, it is started without a request code.
        logger.i("onEditStopClick: open search address screen");
        Intent searchAddressIntent = new Intent(this, searchAddressActivityClass);
        searchAddressIntent.putExtra("ADDRESS_TYPE", addressSearchType);
        searchAddressIntent.putExtra("CUSTOMER_TYPE", customerType);
        searchAddressIntent.putExtra("EDIT_STOP_POSITION", editStopPosition);
        searchAddressIntent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        searchAddressIntent.putExtra("SERVICE", retainContext.job.service);
        startActivity(searchAddressIntent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void onBackPressed() {
        // Releases pending calculations before leaving, so their results do not reach a screen
        // that is closing.
        calculateModel.release();
        super.onBackPressed();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The new type is applied only if it differs and checkAccountAvailableServices accepts the
        // current service and route for it. That check shows its own message when it refuses.
        if (requestCode == C.requests.SELECT_CUSTOMER_TYPE && resultCode == RESULT_OK && data != null) {
            CustomerType resultCustomerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            if (customerType != resultCustomerType && checkAccountAvailableServices(resultCustomerType)) {
                logger.i("On select customer type result");
                customerType = resultCustomerType;
                resetLastCalculatePriceTimeMillis();
                customerTypeChanged();
                serviceChanged();
            }
        } else if (requestCode == C.requests.OPTIONS_ACTIVITY && resultCode == RESULT_OK) {
            // The options screen returns the whole job and instruction list, and they replace the
            // current ones before the view and price update.
            retainContext.job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            retainContext.userSelectedInstructions = (ArrayList<SpecialInstruction>) data.getSerializableExtra("USER_SELECTED_INSTRUCTIONS");

            logger.i("On options activity result: update options view");
            detailsOptionsFragment.updateOptionsView(retainContext.job);
            recalculateDelayAndPrice();
        } else if (requestCode == C.requests.PAYMENT_ACTIVITY && (resultCode == RESULT_OK || resultCode == C.results.ADD_CREDIT_CARD)
                && data != null) {

            // The payment result takes one of three paths: PayPal, card-capable types, or simple
            // types. Each setter clears the other instruments.
            PaymentType paymentType = (PaymentType) data.getSerializableExtra("PAYMENT_METHOD");
            if (AppUtils.isPayPalPayment(paymentType.code)) {
                PayPalAccount payPalAccount = (PayPalAccount) data.getSerializableExtra("PAYPAL_ACCOUNT");
                // No account means the user asked to add one. SAVE_PAYPAL_ACCOUNT leads to a
                // PayPal redirect, and its REDIRECT_PAYPAL result completes the account.
                if (payPalAccount == null) /* adding new PayPal account */ {
                    logger.i("On payment activity result: save PayPal account");
                    resetLastCalculatePriceTimeMillis();
                    payPalActiveModel.saveAccount();
                } else {
                    logger.i("On payment activity result: set PayPal payment type");
                    if (!paymentType.equals(retainContext.job.paymentTypePojo) || !payPalAccount.equals(retainContext.job.payPalAccount)) {
                        setPayPalPaymentType(paymentType, payPalAccount);
                    }
                }
            } else if (Boolean.TRUE.equals(paymentType.creditCardsAvailable)) {
                CreditCardDto creditCard = (CreditCardDto) data.getSerializableExtra("CREDIT_CARD");
                // The card is applied when a new card was added, the payment type changed, or a
                // different card was picked. With a provider that needs the Cayman page and no
                // card returned, that page is opened instead; its REDIRECT_CAYMAN result is
                // handled at the end of this method.
                if (resultCode == C.results.ADD_CREDIT_CARD || !paymentType.equals(retainContext.job.paymentTypePojo) || !Objects.equals(creditCard, retainContext.job.creditCard)) {
                    CreditCardSettings creditCardSettings = getCreditCardSettings();
                    if (creditCardSettings.isCaymanProvider() && creditCard == null) {
                        startCaymanRedirectActivity(creditCardSettings);
                    } else {
                        setCreditCardPaymentType(paymentType, creditCard);
                    }
                }
                // A newly added card also joins the cached list shown on the next payment screen.
                if (resultCode == C.results.ADD_CREDIT_CARD) {
                    logger.i("On payment activity result: add credit card");
                    retainContext.creditCards.add(creditCard);
                }
            } else {
                if (!paymentType.equals(retainContext.job.paymentTypePojo)) {
                    setSimplePaymentType(paymentType);
                }
            }
        } else if (requestCode == C.requests.PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE) {
            // The "payment type not supported" dialog always leads back to the payment screen,
            // whatever it returns.
            onShowPaymentScreen();
        } else if (requestCode == C.requests.REFERENCE_ACTIVITY && resultCode == RESULT_OK) {
            // References are stored only if returned, and the confirm flow then continues at
            // init3ds in either case.
            if (data != null) {
                actionExecutor.execute(new SetJobReferenceAction(retainContext.job,
                        (List) data.getSerializableExtra("REFERENCES")));
            }
            logger.i("On reference activity result: pre-confirm booking");
            resetLastCalculatePriceTimeMillis();
            init3ds(InitType.BOOKING);
        } else if (requestCode == C.requests.REDIRECT && resultCode == RESULT_OK) {
            // A redirect result finishes a booking that the server answered with
            // REDIRECT_REQUIRED, using PayPal feedback when present and the redirect response
            // parameters otherwise.
            resetLastCalculatePriceTimeMillis();
            if (data.hasExtra("PAYPAL_FEEDBACK")) {
                logger.i("On redirect result: complete PayPal booking");
                completePayPalBooking((PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK"));
            } else {
                logger.i("On redirect result: complete booking");
                completeBooking((HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS"));
            }
        } else if (requestCode == C.requests.REDIRECT_PAYPAL && resultCode == RESULT_OK) {
            if (data.hasExtra("PAYPAL_FEEDBACK")) {
                logger.i("On redirect PayPal result: complete account creation");
                completeAccountCreation((PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK"));
                resetLastCalculatePriceTimeMillis();
            }
        } else if (requestCode == C.requests.SELECT_SERVICE && resultCode == RESULT_OK && data != null && data.hasExtra("SERVICE")) {
            logger.i("On select service result");
            JobService service = (JobService) data.getSerializableExtra("SERVICE");
            // onServiceChanged ignores a result that picks the same service.
            onServiceChanged(service);
        } else if (requestCode == C.requests.SELECT_DISCOUNT && resultCode == RESULT_OK) {
            // The discount screen may return an updated job; the view refreshes and the price is
            // recalculated either way.
            if (data != null && data.hasExtra("JOB_CONTEXT")) {
                retainContext.job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            }
            logger.i("On select discount result: update discount view");
            detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
            recalculateDelayAndPrice();
        } else if (requestCode == C.requests.SERVICE_CAPACITY && resultCode == RESULT_OK) {
            logger.i("On service capacity result");
            // The capacity screen returns the job with passenger and luggage values filled in, and
            // confirmation continues at checkCustomerType.
            retainContext.job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            resetLastCalculatePriceTimeMillis();
            checkCustomerType();
        } else if (requestCode == C.requests.SET_JOB_DATE ||
                requestCode == C.requests.SET_PICKUP_CIRCUIT_JOB_DATE && resultCode == RESULT_OK) {

            if (data != null) {
                logger.i("On set job date result: set job date");

                // limit dates that are less than a minute
                Date minLimitDate = new Date(timeProvider.getDate().getTime() + 1 * 60 * 1000);
                Date resultDate = (Date) data.getSerializableExtra("DATE");
                // Dates must be more than 60,000 ms ahead of now, or the job becomes asap.
                // Example: at 12:00:00 a pick of 12:00:30 is not after 12:01:00, so asap is set.
                if (resultDate.after(minLimitDate)) {
                    setJobDate(false, resultDate);
                } else {
                    setJobDate(true, null);
                }
            } else if (requestCode == C.requests.SET_PICKUP_CIRCUIT_JOB_DATE) {
                logger.i("On set job date result: show service screen");
                resetLastCalculatePriceTimeMillis();
                onShowServiceScreen();
            } else {
                logger.i("On set job date result: set asap");
                // A plain date dialog without a date means asap only on RESULT_OK; anything else
                // leaves the job unchanged.
                if (resultCode == RESULT_OK) {
                    setJobDate(true, null);
                }
            }
        } else if (requestCode == C.requests.SET_AS_DIRECTED && resultCode == RESULT_OK) {
            if (data != null) {
                int minutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
                // Zero or missing minutes are ignored; positive minutes are set on the last stop
                // before recalculating.
                if (minutes > 0) {
                    logger.i("On set as directed result: recalculate delay and price");
                    changeAsDirectedMinutes(minutes);
                    recalculateDelayAndPrice();
                }
            }
        } else if (requestCode == C.requests.ENTER_CVC && resultCode == RESULT_OK && data != null) {
            String securityCode = data.getStringExtra("TEXT");
            if (StringUtils.isNotEmpty(securityCode)) {
                logger.i("On enter cvc result: check service capacity");
                // A CVC continues confirmation at checkServiceCapacity and skips the prebook limit
                // step.
                actionExecutor.execute(new EnterSecurityCodeAction(retainContext.job, securityCode));
                resetLastCalculatePriceTimeMillis();
                checkServiceCapacity();
            }
        } else if (requestCode == C.requests.CONFIRM_FIND_PARTNERS_DRIVER && resultCode == RESULT_OK) {
            logger.i("On confirm find partners driver result: make offer");
            Price offerPrice = (Price) data.getSerializableExtra("OFFER_PRICE");
            Price offerExtPrice = (Price) data.getSerializableExtra("OFFER_EXT_PRICE");
            // The confirmed offer price is stored on the job before the offer is made with the
            // calculated offer service, date and asap flag.
            actionExecutor.execute(new SetJobPriceAction(retainContext.job, offerPrice, offerExtPrice));
            resetLastCalculatePriceTimeMillis();
            jobActiveModel.makeOffer(retainContext.job, retainContext.jobCalculationResult.offerService, offerPrice, customerType,
                    retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
        } else if (requestCode == C.requests.SERVICE_UNAVAILABLE && resultCode == RESULT_OK) {
            logger.i("On service unavailable result: show service screen");
            resetLastCalculatePriceTimeMillis();
            onShowServiceScreen();
        } else if (requestCode == C.requests.DELIVERY_ACTIVITY && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            JobContext jobContext = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            retainContext.deliveryContextStops = jobContext.stops;
            if (resultCode == RESULT_OK) {
                resetLastCalculatePriceTimeMillis();
                retainContext.applyDeliveryData();
                if (validateOptions()) {
                    prepareBooking();
                }
            }
        }
        // This is a separate if, outside the chain above, so it runs for any result code once data
        // is present. The returned session id becomes the card to save, and init3ds with SAVE
        // either authenticates it or saves it straight away.
        if (requestCode == C.requests.REDIRECT_CAYMAN && data != null) {
            HashMap<String, String> responseMap = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
            retainContext.saveCard = new CreditCardDto(responseMap.get("session_id"));
            init3ds(InitType.SAVE);
        }
    }

    /**
     * Opens the provider's internal payment page built from the settings URL; its answer returns
     * as REDIRECT_CAYMAN.
     */
    private void startCaymanRedirectActivity(CreditCardSettings creditCardSettings) {
        Intent caymanPaymentIntent = new Intent(this, caymanRedirectActivityClass);
        caymanPaymentIntent.putExtra("CUSTOMER_TYPE", customerType);
        caymanPaymentIntent.putExtra("REDIRECT_INFO", RedirectDto.fromUrl(creditCardSettings.internalPaymentPageURL));
        startActivityForResult(caymanPaymentIntent, C.requests.REDIRECT_CAYMAN);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void onServiceChanged(JobService service) {
        // Services are compared by server id; the same service does nothing. A new service resets
        // the clock and reloads service items and instructions.
        if (!service.serverEntityId.equals(retainContext.job.service.serverEntityId)) {
            actionExecutor.execute(new SetJobServiceAction(retainContext.job, service));
            resetLastCalculatePriceTimeMillis();
            serviceChanged();
        }
    }

    private void updateStopListFragment() {
        // Redraws stops in the current customer type's style.
        stopListFragment.updateStopListLayout(retainContext.job.stops, customerType);
    }

    private void updateConfirmButtonText() {
        // Labels are checked in priority order: offer, then delivery, then amend, then plain
        // confirm. && binds tighter than ||, so either the service's offer flag or an offer
        // service from the calculation selects the offer label.
        if (retainContext.job.service != null && BooleanUtils.isTrue(retainContext.job.service.offerService)
                || retainContext.jobCalculationResult != null && retainContext.jobCalculationResult.offerService != null) {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmOfferButton);
        } else if (retainContext.job.service != null && BooleanUtils.isTrue(retainContext.job.service.delivery)) {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmButton_continue);
        } else {
            if (retainContext.isAmend()) {
                confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmChangesButton);
            } else {
                confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmButton);
            }
        }
    }

    private void updateJourneyTimeView() {
        // A journey time of 0 means none is known yet, and the line is hidden.
        if (retainContext.jobCalculationResult.journeyTime != 0) {
            journeyTimeTextView.setVisibility(View.VISIBLE);
            journeyTimeTextView.setText(getString(R.string.bookingDetailsActivity_journeyTime, retainContext.jobCalculationResult.journeyTime));
        } else {
            journeyTimeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The button stays disabled and the journey line hidden while a calculation runs.
     */
    private void startConfirmButtonAnimation() {
        confirmButton.setEnabled(false);
        journeyTimeTextView.setVisibility(View.GONE);
        confirmButtonLoadingView.animate().alpha(1).setDuration(300);
        Animation animShow = AnimationUtils.loadAnimation(this, R.anim.animation__carousel);
        animShow.setDuration(800);
        confirmButtonLoadingView.startAnimation(animShow);
    }

    private void stopConfirmButtonAnimation() {
        // Re-enables the button using the same condition as the click handler, so a failed
        // calculation leaves it disabled.
        boolean enable = retainContext.jobCalculationResult != null &&
                (retainContext.job.price != null || retainContext.jobCalculationResult.offerService != null);
        confirmButton.setEnabled(enable);
        confirmButtonLoadingView.clearAnimation();
        confirmButtonLoadingView.animate().alpha(0).setDuration(300);
    }

    protected boolean validateOptions() {
        // The checks short-circuit left to right, and each shows its own message or screen on
        // failure. Order matters: serviceExists runs first because the later checks read
        // job.service.
        return serviceExists() && serviceAvailableForPrebook() && serviceSwitchableForAmend() && validateCreditCard() && validateAsDirectedLimit();
    }

    private boolean serviceExists() {
        // Here validate is true when something is wrong; the method returns its negation.
        boolean validate = retainContext.job.service == null;
        if (validate) {
            showMessageFragment(R.string.bookingDetailsActivity_serviceRequired_msg);
        }
        return !validate;
    }

    private boolean serviceAvailableForPrebook() {
        // Offer services can only be booked asap. A prebook job with an offer service is refused
        // with the service's caption in the message.
        boolean validate = !retainContext.jobCalculationResult.asap && BooleanUtils.isTrue(retainContext.job.service.offerService);
        if (validate) {
            showMessageFragment(getString(R.string.bookingDetailsActivity_offerServicePrebookFailed, retainContext.job.service.caption));
        }
        return !validate;
    }

    private boolean serviceSwitchableForAmend() {
        // Amendments cannot move to an offer service, whether it was chosen directly or came from
        // the delay calculation.
        boolean validate = retainContext.isAmend() && (BooleanUtils.isTrue(retainContext.job.service.offerService)
                || retainContext.jobCalculationResult.offerService != null);
        if (validate) {
            showMessageFragment(R.string.bookingDetailsActivity_switchServiceForAmendJob);
        }
        return !validate;
    }

    private boolean validateCreditCard() {
        // Only card-capable payment types are checked. With no card, unless the settings' card
        // type is EPP_ALL or EPP_NEW, the add-card screen opens. If a CVC is needed and the card
        // has none, the CVC screen opens. Both return false so the click stops. The CVC result
        // resumes confirmation itself; after adding a card the user confirms again.
        if (Boolean.TRUE.equals(retainContext.job.paymentTypePojo.creditCardsAvailable)) {
            CreditCardSettings settings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
            if (retainContext.job.creditCard == null
                    && settings.creditCardType != CreditCardType.EPP_ALL
                    && settings.creditCardType != CreditCardType.EPP_NEW) {
                // Show add new credit card screen
                Intent selectPaymentMethodIntent = new Intent(this, baseActionActivityClass);
                selectPaymentMethodIntent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_CREDIT_CARD_FRAGMENT");
                selectPaymentMethodIntent.putExtra("CUSTOMER_TYPE", customerType);
                selectPaymentMethodIntent.putExtra("PAYMENT_METHOD", retainContext.job.paymentTypePojo);
                selectPaymentMethodIntent.putExtra("CVC_REQUIRED", retainContext.job.paymentTypePojo.cvcRequiredForNewCreditCards);
                startActivityForResult(selectPaymentMethodIntent, C.requests.PAYMENT_ACTIVITY);
                return false;
            } else if (CreditCardUtils.checkCvcRequired(retainContext.job, settings.creditCardType)
                    && retainContext.job.creditCard != null && StringUtils.isBlank(retainContext.job.creditCard.securityNumber)) {
                // Show CVC is required screen
                logger.i("Validate credit card: show enter CVC screen");
                Intent enterCvcIntent = new Intent(this, baseActionActivityClass);
                enterCvcIntent.putExtra("FRAGMENT_CONTENT_TAG", "ENTER_CVC_FRAGMENT");
                enterCvcIntent.putExtra("CUSTOMER_TYPE", customerType);
                enterCvcIntent.putExtra("CREDIT_CARD_TYPE", CreditCardUtils.getCreditCardNumberTypeByName(retainContext.job.creditCard.type));
                startActivityForResult(enterCvcIntent, C.requests.ENTER_CVC);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onShowPriceInfoScreen() {
        // Price details open only with price lines that may be shown, or with a tariff description
        // for the service.
        if ((retainContext.job.price != null && ArrayUtils.isNotEmpty(retainContext.job.price.priceDetails) && retainContext.showPrice)
                || (retainContext.job.service != null && StringUtils.isNotEmpty(retainContext.job.service.tariffDescription))) {
            showPriceInfo();
        }
    }

    protected void showPriceInfo() {
        logger.i("showPriceInfo");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "PRICE_INFO_FRAGMENT");
        // The flag lets the info screen hide amounts when prices may not be shown.
        intent.putExtra("SHOW_PRICE", retainContext.showPrice);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        startActivity(intent);
    }

    @Override
    public void onShowOptionsScreen() {
        logger.i("onShowOptionsScreen");
        startActivityForResult(createOptionsScreenIntent(), C.requests.OPTIONS_ACTIVITY);
    }

    /**
     * Protected so a subclass can add extras. It passes the available instruction fields and the
     * user's current selections.
     */
    protected Intent createOptionsScreenIntent() {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "OPTIONS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        intent.putExtra("SPECIAL_INSTRUCTION_FIELDS", retainContext.specialInstructionFields);
        intent.putExtra("USER_SELECTED_INSTRUCTIONS", retainContext.userSelectedInstructions);
        return intent;
    }

    @Override
    public void onShowPaymentScreen() {
        // With no available payment types, nothing opens.
        List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        if (ArrayUtils.isNotEmpty(paymentTypes)) {
            if (retainContext.job.service != null) {

                // Logic for payment types changing when service is changed
                List<String> availablePaymentCodes = retainContext.job.service.getAvailablePaymentTypes();
                Map<String, String> paymentMessages = retainContext.job.service.getUnavailablePaymentTypes(jsonManager);
                // Types the current service does not allow stay in the list but are marked
                // unavailable, with the service's message for that code.
                if (ArrayUtils.isNotEmpty(availablePaymentCodes)) {
                    for (PaymentType paymentType : paymentTypes) {
                        if (!availablePaymentCodes.contains(paymentType.code)) {
                            paymentType.available = false;
                            paymentType.unavailableMessage = paymentMessages.get(paymentType.code);
                        }
                    }
                }
            }
            // Show select payment method screen
            logger.i("Show select payment screen");
            Intent selectPaymentMethodIntent = new Intent(this, baseActionActivityClass);
            selectPaymentMethodIntent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_PAYMENT_FRAGMENT");
            selectPaymentMethodIntent.putExtra("CUSTOMER_TYPE", customerType);
            selectPaymentMethodIntent.putExtra("JOB_CONTEXT", retainContext.job);
            selectPaymentMethodIntent.putExtra("CREDIT_CARDS", retainContext.creditCards);
            selectPaymentMethodIntent.putExtra("PAYMENT_TYPES", new ArrayList<PaymentType>(paymentTypes));
            startActivityForResult(selectPaymentMethodIntent, C.requests.PAYMENT_ACTIVITY);
        }
    }

    @Override
    public void onShowDateScreen() {
        // No service gives a "service required" message. Asap-only and offer services cannot take
        // a date. Jobs with arrival details edit them on the matching transport screen chosen by
        // pickup address kind. Other jobs get the pickup-circuit dialog when a circuit message is
        // pending, or the plain date dialog otherwise.
        if (retainContext.job.service != null) {
            if (BooleanUtils.isTrue(retainContext.job.service.asapOnly)) {
                showMessageFragment(R.string.serviceSelection_confirmAsapOnly);
            } else if (BooleanUtils.isFalse(retainContext.job.service.offerService)) {
                JobContext jobClone = retainContext.job;
                Address address = jobClone.getPickupAddress();
                if (jobClone.isArrivalDetailsExist()) {
                    logger.i("Open transport details screen");
                    Intent intent = new Intent();
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("JOB_CONTEXT", jobClone);
                    intent.putExtra("ADDRESS", address);
                    intent.putExtra("CHANGE_ARRIVAL_DETAILS", true);
                    if (JobHelper.isAirportAddress(address)) {
                        intent.setClass(this, flightDetailsActivityClass);
                    } else if (JobHelper.isTrainStationAddress(address)) {
                        intent.setClass(this, trainStationDetailsActivityClass);
                    } else if (JobHelper.isShipTerminalAddress(address)) {
                        intent.setClass(this, shipTerminalDetailsActivityClass);
                        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                    }
                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInUp(this);
                } else {
                    if (StringUtils.isNotBlank(retainContext.pickupCircuitDateTimeDialogMessage)) {
                        showPickupCircuitDateTimeDialog(true);
                    } else {
                        showDateTimeDialog();
                    }
                }
            } else {
                showMessageFragment(getString(R.string.bookingDetailsActivity_offerServicePrebookFailed,
                        retainContext.job.service.caption));
            }
        } else {
            showMessageFragment(R.string.bookingDetailsActivity_serviceRequired);
        }
    }

    @Override
    public void onShowDiscountScreen() {
        BookingSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType));

        Intent discountIntent = new Intent(this, baseActionActivityClass);
        discountIntent.putExtra("CUSTOMER_TYPE", customerType);
        discountIntent.putExtra("JOB_CONTEXT", retainContext.job);

        // With no discount on the job: if only promo codes are enabled, the add-promo screen opens
        // directly; otherwise the discount list opens. With a discount, the remove screen opens
        // for it, checking promo code, then loyalty card, then voucher.
        if (retainContext.job.promoCode == null && retainContext.job.loyaltyCard == null
                && retainContext.job.voucher == null) {
            if (settings != null && settings.discountSettings.promoCodesUsed
                    && !settings.discountSettings.vouchersUsed && !settings.discountSettings.loyaltyCardsUsed) {
                logger.i("onShowDiscountScreen: add screen");
                discountIntent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_DISCOUNT_FRAGMENT");
                discountIntent.putExtra("DISCOUNT_TYPE", DiscountType.PROMO_CODE);
            } else {
                logger.i("onShowDiscountScreen: discounts screen");
                discountIntent.putExtra("FRAGMENT_CONTENT_TAG", "DISCOUNTS_FRAGMENT");
            }
        } else {
            logger.i("onShowDiscountScreen: remove screen");
            discountIntent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_DISCOUNT_FRAGMENT");
            if (retainContext.job.promoCode != null) {
                discountIntent.putExtra("DISCOUNT_TYPE", DiscountType.PROMO_CODE);
            } else if (retainContext.job.loyaltyCard != null) {
                discountIntent.putExtra("DISCOUNT_TYPE", DiscountType.LOYALTY_CARD);
            } else {
                discountIntent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
            }
        }
        startActivityForResult(discountIntent, C.requests.SELECT_DISCOUNT);
    }

    @Override
    public void onShowServiceScreen() {
        logger.i("Show select service screen");
        Intent selectServiceIntent = new Intent(this, baseActionActivityClass);
        selectServiceIntent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_SERVICE_FRAGMENT");
        selectServiceIntent.putExtra("CUSTOMER_TYPE", customerType);
        selectServiceIntent.putExtra("JOB_CONTEXT", retainContext.job);
        startActivityForResult(selectServiceIntent, C.requests.SELECT_SERVICE);
    }

    /**
     * The plain date dialog, whose asap button sets the job to asap.
     */
    private void showDateTimeDialog() {
        logger.i("showDateTimeDialog");
        Intent selectJobDateIntent = createDateTimeFragmentIntent();
        selectJobDateIntent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.bookingDetailsActivity_setTimeDialog_asap);
        startActivityForResult(selectJobDateIntent, C.requests.SET_JOB_DATE);
    }

    /**
     * The circuit dialog shows the stored circuit message and turns the asap button into "change
     * service". The flag controls whether a negative button appears.
     */
    private void showPickupCircuitDateTimeDialog(boolean isCheckServiceDialog) {
        logger.i("showPickupCircuitDateTimeDialog");
        Intent selectJobDateIntent = createDateTimeFragmentIntent();
        selectJobDateIntent.putExtra("DIALOG_MESSAGE", retainContext.pickupCircuitDateTimeDialogMessage);
        selectJobDateIntent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.bookingDetailsActivity_serviceUnavailableDialog_changeService);
        selectJobDateIntent.putExtra("IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE", isCheckServiceDialog);
        startActivityForResult(selectJobDateIntent, C.requests.SET_PICKUP_CIRCUIT_JOB_DATE);
    }

    /**
     * The earliest allowed date is now. The dialog starts at the job's date, or now when the job
     * has none.
     */
    private Intent createDateTimeFragmentIntent() {
        Intent selectJobDateIntent = new Intent(this, baseActionActivityClass);
        selectJobDateIntent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
        selectJobDateIntent.putExtra("CUSTOMER_TYPE", customerType);
        selectJobDateIntent.putExtra("DIALOG_TITLE", R.string.bookingDetailsActivity_setTimeDialog_title);
        selectJobDateIntent.putExtra("MIN_DATE", timeProvider.getDate());
        selectJobDateIntent.putExtra("DATE", retainContext.job.date != null ? retainContext.job.date : timeProvider.getDate());
        return selectJobDateIntent;
    }

    /**
     * Runs only for as-directed routes and reads job.service, so callers need a service. The
     * allowed range is from the service's minimum (0 if unset) to the prefs maximum (1380 if
     * unset). Example: minimum 60 and 30 minutes chosen opens the as-directed picker and returns
     * false; its result comes back as SET_AS_DIRECTED.
     */
    protected boolean validateAsDirectedLimit() {
        if (retainContext.job.routeInfo != null && retainContext.job.routeInfo.asDirected) {
            int maxMinutes = prefs.getInt("MAX_AS_DIRECTED_MINUTES", 1380);
            int minMinutes = 0;
            if (retainContext.job.service.routeSettings.minAsDirectedMinutes != null) {
                minMinutes = retainContext.job.service.routeSettings.minAsDirectedMinutes;
            }
            if (retainContext.job.routeInfo.asDirectedMinutes < minMinutes
                    || retainContext.job.routeInfo.asDirectedMinutes > maxMinutes) {
                AppUtils.showAsDirectedFragment(this, customerType, retainContext.job.routeInfo.asDirectedMinutes,
                        minMinutes, maxMinutes, null);
                return false;
            }
        }
        return true;
    }

    protected void setJobDate(boolean asap, Date date) {
        // The delay passed is 0; delay comes later from the calculation. jobDateChanged refreshes
        // the date view and recalculates.
        actionExecutor.execute(new SetJobDateAction(retainContext.job, asap, date, 0));
        jobDateChanged();
    }

    private void changeAsDirectedMinutes(int minutes) {
        // As-directed minutes belong to the final stop, at index size − 1.
        actionExecutor.execute(new SetAsDirectedDropoffStopAction(retainContext.job, retainContext.job.stops.size() - 1, minutes));
        updateStopListFragment();
    }

    /**
     * Run after payment types load and after each customer-type change. The factory action applies
     * the remembered payment code for the active type. Cards load in the background, and
     * LOAD_CREDIT_CARD_LIST then picks a default card. The rest refreshes stops, button, payment,
     * discount and options views for the type.
     */
    protected void initBookingData() {
        actionExecutor.execute(factory.getInitBookingDataForCustomerAction(retainContext.job, customerType, retainContext.customerPaymentsMap));

        getShowPriceSetting();

        actionExecutor.execute(new UpdateStopCoordinatesAction(retainContext.job));
        actionExecutor.execute(new UpdateStopsNoteAction(retainContext.job));

        if (ProfileUtils.checkCreditCardAvailable(actionExecutor, customerType)) {
            creditCardModel.loadCreditCards(customerType,
                    JobHelper.getAmendJobId(retainContext.job)); // update payment view after getting credit card
        }

        updateToolbarColor(customerType);

        updateStopListFragment();
        updateConfirmButtonLayout();
        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
        detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
        detailsOptionsFragment.updateOptionsView(retainContext.job);
    }

    protected void updateConfirmButtonLayout() {
        // Button, loading placeholder and journey text all follow the customer type's colors.
        confirmButton.setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.selector__confirm_booking_button_individual : R.drawable.selector__confirm_booking_button_corporate);
        confirmButtonLoadingView.setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.shape__booking_confirm_button_individual_placeholder : R.drawable.shape__booking_confirm_button_corporate_placeholder);
        confirmButtonTextView.setCustomerType(customerType);
        journeyTimeTextView.setTextColor(customerType == CustomerType.RETAIL ?
                getResources().getColor(R.color.confirm_job_button_subtext_individual_color) :
                getResources().getColor(R.color.confirm_job_button_subtext_corporate_color));
    }

    protected void stopListChanged() {
        updateStopListFragment();
        // Redraws the route; setMapPadding passes false for the same third argument, and this call
        // passes true.
        mapFragment.updateRoute(retainContext.job, customerType, true);
    }

    private void jobDateChanged() {
        Address address = retainContext.job.getPickupAddress();
        // The date view shows arrival-style details only for transport pickups other than ship
        // terminals, matching the branch in recalculateDelayAndPrice.
        detailsOptionsFragment.updateDateView(address, retainContext.job.delay, retainContext.job.asap,
                retainContext.job.date, retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(address));
        recalculateDelayAndPrice();
    }

    protected void serviceChanged() {
        // A circuit message belongs to the previous service, so it is cleared before the new
        // service's items are computed.
        retainContext.pickupCircuitDateTimeDialogMessage = null;
        retainContext.jobServiceItems = new ArrayList<>(actionExecutor.execute(
                new GetBookingAvailableServiceAction(retainContext.job, customerType)));
        updateServicesView();
        updateConfirmButtonText();
        // No bookable items shows a message and stops there. Otherwise special instructions load,
        // and their result triggers the recalculation.
        if (ArrayUtils.isEmpty(retainContext.jobServiceItems)) {
            showMessageFragment(R.string.bookingDetailsActivity_serviceUnavailable);
        } else {
            dataLoadingModel.loadSpecialInstructions(retainContext.job.service, JobHelper.getAmendJobId(retainContext.job));
        }
    }

    /**
     * Decides whether the current service and route can be kept under another customer type. The
     * service list is requested with the job's prebook state. The current service in the list
     * means true. An empty list refuses with a message for the route kind. A non-empty list
     * without the current service is judged by its first service's support for as-directed,
     * unknown destination or wait-and-return. Example: an as-directed route whose first service
     * lacks as-directed support gives a message and false.
     */
    private boolean checkAccountAvailableServices(CustomerType resultCustomerType) {
        List<JobService> services = actionExecutor.execute(new GetAvailableServiceListAction(resultCustomerType, BooleanUtils.isFalse(retainContext.job.asap)));
        if (ArrayUtils.isNotEmpty(services) && ArrayUtils.isInArray(services, retainContext.job.service)) {
            return true;
        } else {
            if (ArrayUtils.isEmpty(services)) {
                if (retainContext.job.routeInfo != null && !retainContext.job.routeInfo.isSimpleRoute()) {
                    if (retainContext.job.routeInfo.asDirected) {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_asDirectedUnavailable));
                    } else if (retainContext.job.routeInfo.destinationUnknown) {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_destinationUnknownUnavailable));
                    } else {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_waitAndReturnUnavailable));
                    }
                } else {
                    showMessageFragment(getString(R.string.bookingDetailsActivity_serviceUnavailable));
                }
                return false;
            } else if (retainContext.job.routeInfo != null) {
                JobService service = services.get(0);
                // Without route info no route type needs support, so the service is accepted.
                if (retainContext.job.routeInfo.asDirected) {
                    if (service.routeSettings.asDirectedAvailable) {
                        return true;
                    } else {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_asDirectedUnavailable));
                        return false;
                    }
                } else if (retainContext.job.routeInfo.destinationUnknown) {
                    if (service.routeSettings.destinationUnknownAvailable) {
                        return true;
                    } else {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_destinationUnknownUnavailable));
                        return false;
                    }
                } else if (retainContext.job.routeInfo.waitAndReturn) {
                    if (service.routeSettings.waitAndReturnAvailable) {
                        return true;
                    } else {
                        showMessageFragment(getString(R.string.bookingDetailsActivity_waitAndReturnUnavailable));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Besides refreshing the service list, it tries the job-date guide, which now has a service to
     * check.
     */
    protected void updateServicesView() {
        detailsOptionsFragment.updateServices(retainContext.jobServiceItems, retainContext.job.service, retainContext.showPrice);
        showGuideThroughJobDate();
    }

    /**
     * Card and PayPal account belong to the previous account, so both are dropped before
     * initBookingData restores the new type's remembered payment. PayPal payments clear the
     * account through the action first.
     */
    protected void customerTypeChanged() {
        titleTextView.setText(getToolbarTitleByCustomerType());
        mapFragment.changeRouteColor(customerType);

        if (AppUtils.isPayPalPayment(retainContext.job.paymentTypePojo.code)) {
            actionExecutor.execute(new SetPayPalAccountAction(retainContext.job, null));
        }
        retainContext.job.creditCard = null;
        retainContext.job.payPalAccount = null;

        updateDeliveryContactsCustomerType();
        initBookingData();
    }

    /**
     * Delivery contacts are kept in the delivery copy of stops, so they are retagged there.
     */
    private void updateDeliveryContactsCustomerType() {
        for (Stop stop : retainContext.deliveryContextStops) {
            if (stop.contact != null) {
                stop.contact.customerType = customerType;
            }
        }
    }

    /**
     * Prices must be allowed in general, and jobs with an unknown destination must also pass the
     * stricter route-based check.
     */
    private void getShowPriceSetting() {
        retainContext.showPrice = actionExecutor.execute(new CheckShowPriceWithoutDestinationUnknownAction(customerType));
        if (retainContext.showPrice && isDestinationUnknownJob(retainContext.job)) {
            // check the show price setting for a job with unknown destination
            retainContext.showPrice = isShowPriceForDestinationUnknownJob();
        }
    }

    protected boolean isShowPriceForDestinationUnknownJob() {
        return actionExecutor.execute(new CheckShowPriceDestinationUnknownAction(customerType, retainContext.job.routeInfo));
    }

    /**
     * Setting this pushes the next onResume recalculation at least a minute away.
     */
    private void resetLastCalculatePriceTimeMillis() {
        retainContext.lastCalculatePriceTimeMillis = timeProvider.getTimeMillis();
    }

    public void recalculateDelayAndPrice() {
        // Pending calculations are released first, so older results do not overwrite this round.
        // Clearing the price disables confirming until a new price arrives.
        calculateModel.release();
        // reset the price until it is recalculated
        actionExecutor.execute(new SetJobPriceAction(retainContext.job, null, null));
        if (retainContext.job.service != null) {
            resetLastCalculatePriceTimeMillis();
            // There are three paths. Arrival jobs, except at ship terminals, go to
            // CALCULATE_ARRIVAL_DELAY, and asap jobs go to CALCULATE_DELAY; both null the
            // calculation result until it arrives. Prebook jobs build the result locally and
            // compute journey time and price as CALCULATE_PREBOOK_PRICE at once. With no service,
            // only the price is cleared.
            if (retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(retainContext.job.getPickupAddress())) {
                retainContext.jobCalculationResult = null;
                calculateModel.calculateArrivalDelay(retainContext.job, customerType);
            } else if (retainContext.job.asap) {
                retainContext.jobCalculationResult = null;
                calculateModel.calculateDelay(retainContext.job, customerType);
            } else {
                Address pickupAddress = retainContext.job.getPickupAddress();
                retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
                detailsOptionsFragment.updateDateView(pickupAddress, retainContext.jobCalculationResult.delay, retainContext.jobCalculationResult.asap,
                        retainContext.jobCalculationResult.date, retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(pickupAddress));
                calculateModel.calculateJourneyTime(retainContext.job, retainContext.jobCalculationResult.asap, retainContext.jobCalculationResult.date, customerType);
                calculatePrice(retainContext.job.service, retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_PREBOOK_PRICE);
            }
        }
    }

    /**
     * Reads the date from jobCalculationResult, so a result must exist. taskId decides which
     * success branch handles the response.
     */
    protected void calculatePrice(JobService jobService, boolean asap, int taskId) {
        calculateModel.calculatePrice(retainContext.job, customerType, jobService, asap, retainContext.jobCalculationResult.date, taskId);
    }

    private void addPaymentType(PaymentType paymentType) {
        logger.i("addPaymentType: " + (paymentType != null ? paymentType.code : "null"));
        actionExecutor.execute(new AddPaymentTypeAction(retainContext.job, paymentType));
        // The choice is remembered per customer type, so switching types and back restores it
        // through initBookingData.
        retainContext.customerPaymentsMap.put(customerType, paymentType.code);
        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
        recalculateDelayAndPrice();
    }

    /**
     * Each setter clears the other instruments before storing the type, so the job carries at most
     * one of card and PayPal account.
     */
    private void setPayPalPaymentType(PaymentType paymentType, PayPalAccount payPalAccount) {
        actionExecutor.execute(new SetPayPalAccountAction(retainContext.job, payPalAccount));
        retainContext.job.creditCard = null;
        addPaymentType(paymentType);
    }

    private void setCreditCardPaymentType(PaymentType paymentType, CreditCardDto creditCard) {
        actionExecutor.execute(new SetJobCreditCardAction(retainContext.job, creditCard));
        retainContext.job.payPalAccount = null;
        addPaymentType(paymentType);
    }

    private void setSimplePaymentType(PaymentType paymentType) {
        retainContext.job.creditCard = null;
        retainContext.job.payPalAccount = null;
        addPaymentType(paymentType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskStarted(int taskId) {
        // Tasks that block the flow show the progress dialog. Prebook price and delay calculations
        // show inline progress and lock the confirm button instead. Delay also starts price
        // progress so the dropoff time appears sooner. Offer search posts a dialog with its own
        // text under the same tag.
        if (taskId == C.tasks.SAVE_CREDIT_CARD || taskId == C.tasks.LOAD_AVAILABLE_SERVICES || taskId == C.tasks.CALCULATE_PREBOOK_LIMIT || taskId == C.tasks.CONFIRM_JOB || taskId == C.tasks.START_BOOKING || taskId == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES) {
            showProgressDialog();
        } else if (taskId == C.tasks.CALCULATE_PREBOOK_PRICE) {
            startConfirmButtonAnimation();
            detailsOptionsFragment.startPriceProgress(retainContext.showPrice);
        } else if (taskId == C.tasks.CALCULATE_OFFER_PRICE) {
            showProgressDialog();
        } else if (taskId == C.tasks.SAVE_PAYPAL_ACCOUNT || taskId == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION) {
            showProgressDialog();
        } else if (taskId == C.tasks.LOAD_REFERENCE_SCHEMA) {
            showProgressDialog();
        } else if (taskId == C.tasks.CALCULATE_DELAY || taskId == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            startConfirmButtonAnimation();
            detailsOptionsFragment.startDelayProgress();
            detailsOptionsFragment.startPriceProgress(retainContext.showPrice); // in order for the dropoff time to appear earlier
        } else if (taskId == C.tasks.MAKE_OFFER) {
            dialogManager.postOnce(ClientProgressDialogFragment.newInstance(customerType,
                    getString(R.string.bookingDetailsActivity_offerServiceSearchDriver_msg)), "PROGRESS_DIALOG");
        } else if (taskId == C.tasks.INIT_3DS) {
            showProgressDialog();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSucceeded(RestActionResult taskResult, int taskId) {
        // Services loaded: the dialog closes and the date guide may start. Only an OK status
        // refreshes services.
        if (taskId == C.tasks.LOAD_AVAILABLE_SERVICES) {
            dismissProgressDialog();
            showGuideThroughJobDate();
            if (((LoadServicesResponse) taskResult.value).status == ResponseStatus.OK) {
                serviceChanged();
            }
        } else if (taskId == C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS) {
            LoadSpecialInstructionsResponse loadSpecialInstructionsResponse = (LoadSpecialInstructionsResponse) taskResult.value;
            if (loadSpecialInstructionsResponse.status == ResponseStatus.OK) {
                if (ArrayUtils.isNotEmpty(loadSpecialInstructionsResponse.instructions)) {
                    logger.i("On load available special instructions result: update view");
                    // The field list is replaced rather than extended, and the action merges the
                    // fields and user selections into the job.
                    retainContext.specialInstructionFields.clear();
                    retainContext.specialInstructionFields.addAll(loadSpecialInstructionsResponse.instructions);
                    actionExecutor.execute(new AddPreferenceAndUserSelectionListAction(retainContext.job, retainContext.specialInstructionFields,
                            retainContext.userSelectedInstructions));
                    detailsOptionsFragment.updateOptionsView(retainContext.job);
                }
            }
            if (!loadPreferencesForFirstService) {
                loadPreferencesForFirstService = true;
            }
            // Recalculation waits for a service and for as-directed minutes within limits;
            // validateAsDirectedLimit shows the picker otherwise.
            if (retainContext.job.service != null && validateAsDirectedLimit()) {
                logger.i("On load available special instructions result: recalculate delay and price");
                recalculateDelayAndPrice();
            }
        } else if (taskId == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES) {
            // Booking data must exist before services load, because loading uses the job's first
            // stop and route.
            initBookingData();
            dataLoadingModel.loadAvailableServices(retainContext.job.stops.get(0).address, retainContext.job.routeInfo,
                    JobHelper.getAmendJobId(retainContext.job));
        } else if (taskId == C.tasks.CALCULATE_PREBOOK_LIMIT) {
            PrebookLimitResponse prebookLimitResponse = (PrebookLimitResponse) taskResult.value;
            // An OK limit continues at checkServiceCapacity. Otherwise the server's message is
            // shown and the dialog closes.
            if (prebookLimitResponse.status == ResponseStatus.OK) {
                logger.i("Calculate prebook limit: check service capacity");
                checkServiceCapacity();
            } else {
                dismissProgressDialog();
                showMessageFragment(prebookLimitResponse.errorMessage);
            }
        } else if (taskId == C.tasks.CONFIRM_JOB) {
            dismissProgressDialog();
            ConfirmJobResponse confirmJobResponse = (ConfirmJobResponse) taskResult.value;
            // On success, payment choices are saved and the main screen opens on top with the new
            // job id, clearing this screen. REDIRECT_REQUIRED opens the PayPal or the generic
            // redirect screen, whose result arrives as REDIRECT. A PRICE_HAS_CHANGED failure also
            // recalculates.
            if (confirmJobResponse.status == ResponseStatus.OK) {
                updatePrefsAfterJobConfirmation();
                logger.i("On confirm job result: go to main screen");
                Intent mainIntent = new Intent(this, mainActivityClass);
                mainIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                mainIntent.putExtra("JOB_CONFIRMED_ID", confirmJobResponse.jobId);
                mainIntent.putExtra("JOB_OPERATION_TYPE", retainContext.job.operationType);
                mainIntent.putExtra("CUSTOMER_TYPE", customerType);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            } else if (confirmJobResponse.status == ResponseStatus.REDIRECT_REQUIRED) {
                logger.i("On confirm job result: redirect");
                Intent redirectIntent = new Intent();
                redirectIntent.putExtra("CUSTOMER_TYPE", customerType);
                redirectIntent.putExtra("REDIRECT_INFO", confirmJobResponse.redirectInfo);
                if (!AppUtils.isPayPalPayment(retainContext.job.paymentTypePojo.code)) {
                    redirectIntent.setClass(this, redirectActivityClass);
                } else {
                    redirectIntent.setClass(this, PayPalRedirectActivity.class);
                }
                startActivityForResult(redirectIntent, C.requests.REDIRECT);
                ActivityAnimationUtils.startActivityInUp(this);
            } else {
                showMessageFragment(confirmJobResponse.errorMessage);
                if (confirmJobResponse.status == ResponseStatus.PRICE_HAS_CHANGED) {
                    logger.i("On confirm job result: recalculate delay and price");
                    recalculateDelayAndPrice();
                }
            }
        } else if (taskId == C.tasks.START_BOOKING) {
            BookingStartedResponse startBookingResponse = (BookingStartedResponse) taskResult.value;
            if (startBookingResponse.status == ResponseStatus.OK) {
                // An existing request id is kept; only a job without one takes the server's.
                if (retainContext.job.requestId == null) {
                    retainContext.job.requestId = startBookingResponse.requestId;
                }
                logger.i("On start booking result: init booking data; load available services");
                dataLoadingModel.loadAvailablePaymentTypes(JobHelper.getAmendJobId(retainContext.job));
            } else {
                dismissProgressDialog();
                showMessageFragment(startBookingResponse.errorMessage);
            }
        } else if (taskId == C.tasks.CALCULATE_DELAY || taskId == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            detailsOptionsFragment.stopDelayProgress();
            // Non-OK responses stop price progress here, because no price calculation will follow.
            DelayResponse delayResponse = (DelayResponse) taskResult.value;
            if (delayResponse.status != ResponseStatus.OK) {
                detailsOptionsFragment.stopPriceProgress(retainContext.showPrice); // in order for the dropoff time to appear earlier
            }

            // Failures other than PICKUP_CIRCUIT_LOCKED mark the date failed, unlock the button,
            // show the message and end handling.
            if (delayResponse.status != ResponseStatus.OK && delayResponse.status != ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                logger.i("On calculate delay result: failed");
                detailsOptionsFragment.setDateFailed();
                stopConfirmButtonAnimation();
                showMessageFragment(delayResponse.errorMessage);
                return;
            }

            // A locked circuit with no offer service nulls the result, which blocks confirm, and
            // keeps the message for the circuit date dialog. Transport pickups, and jobs where the
            // service's offer-flag check holds, get the service-unavailable screen, told whether
            // other services exist. Other asap-only services get a message, and the rest get the
            // circuit date dialog without a negative button.
            if (delayResponse.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED && delayResponse.offerService == null) {
                retainContext.jobCalculationResult = null;
                logger.i("On calculate delay result: show service unavailable screen");
                if (StringUtils.isNotEmpty(delayResponse.errorMessage)) {
                    retainContext.pickupCircuitDateTimeDialogMessage = delayResponse.errorMessage;
                }

                if (JobHelper.isTransportAddress(retainContext.job.getPickupAddress())
                        || !BooleanUtils.isNotTrue(retainContext.job.service.offerService)) {
                    Intent serviceUnavailableIntent = new Intent(this, baseActionActivityClass);
                    serviceUnavailableIntent.putExtra("FRAGMENT_CONTENT_TAG", "SERVICE_UNAVAILABLE_FRAGMENT");
                    serviceUnavailableIntent.putExtra("CUSTOMER_TYPE", customerType);
                    serviceUnavailableIntent.putExtra("DIALOG_MESSAGE", delayResponse.errorMessage);
                    serviceUnavailableIntent.putExtra("AVAILABLE_SERVICE_EXIST",
                            ArrayUtils.isNotEmpty(retainContext.jobServiceItems) && retainContext.jobServiceItems.size() > 1);
                    startActivityForResult(serviceUnavailableIntent, C.requests.SERVICE_UNAVAILABLE);
                } else {
                    if (retainContext.job.service.asapOnly) {
                        AppUtils.showMessageFragment(this, R.drawable.ic_booking_details_service_unavailable,
                                getString(R.string.bookingDetailsActivity_serviceUnavailableDialog_title), delayResponse.errorMessage, customerType);
                    } else {
                        showPickupCircuitDateTimeDialog(false);
                    }
                }
                detailsOptionsFragment.setDateFailed();
                stopConfirmButtonAnimation();
                return;
            }

            // For arrival jobs, a locked circuit that offers a service forces asap. On OK, the
            // calculated date and delay are written to the job.
            if (taskId == C.tasks.CALCULATE_ARRIVAL_DELAY) {
                ArrivalDelayResponse arrivalDelayResponse = (ArrivalDelayResponse) taskResult.value;
                retainContext.jobCalculationResult = new JobCalculationResult(arrivalDelayResponse);
                if (delayResponse.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                    retainContext.jobCalculationResult.asap = true;
                } else if (delayResponse.status == ResponseStatus.OK) {
                    actionExecutor.execute(new SetJobDateAction(retainContext.job,
                            arrivalDelayResponse.asap, arrivalDelayResponse.date, arrivalDelayResponse.delay));
                }
            } else {
                // Asap jobs rebuild the result from the job and add the returned delay and offer
                // service. The button label may change to the offer label.
                retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
                retainContext.jobCalculationResult.delay = delayResponse.delay;
                retainContext.jobCalculationResult.offerService = delayResponse.offerService;
                if (StringUtils.isNotEmpty(delayResponse.errorMessage)) {
                    retainContext.pickupCircuitDateTimeDialogMessage = delayResponse.errorMessage;
                }
                updateConfirmButtonText();
            }
            Address pickupAddress = retainContext.job.getPickupAddress();
            detailsOptionsFragment.updateDateView(pickupAddress, retainContext.jobCalculationResult.delay,
                    retainContext.jobCalculationResult.asap, retainContext.jobCalculationResult.date,
                    retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(pickupAddress));
            // Only OK goes on to price (as CALCULATE_PRICE) and journey time. A locked circuit
            // that offers a service just unlocks the button.
            if (delayResponse.status == ResponseStatus.OK) {
                calculatePrice(retainContext.job.service, retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_PRICE);
                calculateModel.calculateJourneyTime(retainContext.job, retainContext.jobCalculationResult.asap,
                        retainContext.jobCalculationResult.date, customerType);
            } else {
                stopConfirmButtonAnimation();
            }
        } else if (taskId == C.tasks.CALCULATE_JOURNEY_TIME) {
            JourneyTimeResponse journeyTimeResponse = (JourneyTimeResponse) taskResult.value;
            if (journeyTimeResponse.status == ResponseStatus.OK) {
                // Traffic-aware duration is preferred, then plain duration. Without either, the
                // previous value stays.
                if (journeyTimeResponse.durationInTraffic != null) {
                    retainContext.jobCalculationResult.journeyTime = journeyTimeResponse.durationInTraffic;
                } else if (journeyTimeResponse.duration != null) {
                    retainContext.jobCalculationResult.journeyTime = journeyTimeResponse.duration;
                }
                logger.i("On calculate journey time: update view");
                updateJourneyTimeView();
            }
        } else if (taskId == C.tasks.CALCULATE_OFFER_PRICE) {
            dismissProgressDialog();
            PriceResponse priceResponse = (PriceResponse) taskResult.value;
            if (priceResponse.status == ResponseStatus.OK) {
                // A priced offer opens the partner-driver confirmation; accepting returns
                // CONFIRM_FIND_PARTNERS_DRIVER.
                if (priceResponse.price != null) {
                    logger.i("On calculate offer price result: confirm find partners driver");
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("SHOW_PRICE", retainContext.showPrice);
                    intent.putExtra("OFFER_PRICE", priceResponse.price);
                    intent.putExtra("OFFER_EXT_PRICE", priceResponse.extPrice);
                    startActivityForResult(intent, C.requests.CONFIRM_FIND_PARTNERS_DRIVER);
                }
            } else {
                showMessageFragment(priceResponse.errorMessage);
            }
        } else if (taskId == C.tasks.CALCULATE_PRICE || taskId == C.tasks.CALCULATE_PREBOOK_PRICE) {
            PriceResponse priceResponse = (PriceResponse) taskResult.value;
            if (priceResponse.status == ResponseStatus.OK) {
                // An OK price is stored on the job. Discounts the server excluded are removed and
                // explained. Rounded as-directed minutes are shown and applied to the last stop.
                actionExecutor.execute(new SetJobPriceAction(retainContext.job, priceResponse.price, priceResponse.extPrice));
                if (priceResponse.discount != null) {
                    logger.i("On calculate price result: update discount");
                    excludeDiscounts(priceResponse.discount.excludedDiscounts);
                    detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
                }
                if (priceResponse.asDirectedMinutesRounding != null) {
                    if (StringUtils.isNotEmpty(priceResponse.asDirectedMinutesRounding.caption)) {
                        AppUtils.showMessageFragment(this, R.drawable.ic_booking_details_as_directed,
                                getString(R.string.bookingDetailsActivity_asDirectedRounded_title),
                                priceResponse.asDirectedMinutesRounding.caption, customerType);
                    }
                    if (priceResponse.asDirectedMinutesRounding.asDirectedRoundedMinutes != null) {
                        changeAsDirectedMinutes(priceResponse.asDirectedMinutesRounding.asDirectedRoundedMinutes);
                    }
                }
            } else if (priceResponse.status == ResponseStatus.PAYMENT_TYPE_NOT_SUPPORTED) {
                // The unsupported-payment message shows only if the response's service is still
                // the selected one, so answers for a service the user has since left are ignored.
                JobService selectedService = detailsOptionsFragment.getSelectedService();
                if (selectedService != null && Objects.equals(selectedService.serverEntityId, priceResponse.service.serverEntityId)) {
                    showPaymentNotSupportedMessage(priceResponse.errorMessage);
                }
            } else if (priceResponse.status != ResponseStatus.PICKUP_CIRCUIT_LOCKED
                    || StringUtils.isEmpty(retainContext.pickupCircuitDateTimeDialogMessage)) {
                showMessageFragment(priceResponse.errorMessage);
            }
            logger.i("On calculate price result: update price");
            // Every price outcome ends here. The button is enabled only if a price is now set.
            stopConfirmButtonAnimation();
            detailsOptionsFragment.updatePriceView(retainContext.job, customerType, retainContext.showPrice);
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
        } else if (taskId == C.tasks.MAKE_OFFER) {
            JobOfferResponse jobOfferResponse = (JobOfferResponse) taskResult.value;
            if (jobOfferResponse.status == ResponseStatus.OK) {
                logger.i("On make offer result: start check offer service");
                // On success, polling for the offer starts and the progress dialog stays up;
                // outcomes arrive in onCheckJobOfferEvent.
                initBookingDetailsSubscriptionService(jobOfferResponse.offerId, jobOfferResponse.service);
                subscriptionService.startJobOfferCheckSubscription();
            } else {
                dismissProgressDialog();
                showMessageFragment(jobOfferResponse.errorMessage);
                if (jobOfferResponse.status == ResponseStatus.PRICE_HAS_CHANGED) {
                    logger.i("On make offer result: recalculate delay and price");
                    recalculateDelayAndPrice();
                }
            }
        } else if (taskId == C.tasks.LOAD_REFERENCE_SCHEMA) {
            dismissProgressDialog();
            ReferenceSchemaResponse referenceSchemaResponse = (ReferenceSchemaResponse) taskResult.value;
            if (referenceSchemaResponse.status == ResponseStatus.OK) {
                // Corporate references are asked only when the schema lists any; otherwise
                // confirmation continues at init3ds.
                if (ArrayUtils.isNotEmpty(referenceSchemaResponse.references)) {
                    // Show profile references screen
                    logger.i("On load reference schema result: show references screen");
                    Intent selectReferencesIntent = new Intent(this, baseActionActivityClass);
                    selectReferencesIntent.putExtra("FRAGMENT_CONTENT_TAG", "REFERENCES_FRAGMENT");
                    selectReferencesIntent.putExtra("CUSTOMER_TYPE", customerType);
                    selectReferencesIntent.putExtra("REFERENCES", new ArrayList<>(referenceSchemaResponse.references));
                    startActivityForResult(selectReferencesIntent, C.requests.REFERENCE_ACTIVITY);
                } else {
                    logger.i("On load reference schema result: pre-confirm booking");
                    init3ds(InitType.BOOKING);
                }
            } else {
                showMessageFragment(referenceSchemaResponse.errorMessage);
            }
        } else if (taskId == C.tasks.LOAD_CREDIT_CARD_LIST) {
            LoadCreditCardResponse creditCardsResponse = (LoadCreditCardResponse) taskResult.value;
            if (creditCardsResponse.status == ResponseStatus.OK) {
                // The cached cards are rebuilt from the response. A card-capable payment type with
                // no card picked gets the default card from getDefaultCreditCard.
                retainContext.creditCards.clear();
                logger.i("On load credit card list result: update payment view");
                if (ArrayUtils.isNotEmpty(creditCardsResponse.creditCards)) {
                    for (ShortCreditCard card : creditCardsResponse.creditCards) {
                        retainContext.creditCards.add(new CreditCardDto(card));
                    }
                    if (retainContext.job.paymentTypePojo != null && Boolean.TRUE.equals(retainContext.job.paymentTypePojo.creditCardsAvailable)) {
                        if (retainContext.job.creditCard == null) {
                            CreditCardDto creditCard = getDefaultCreditCard(retainContext.creditCards);
                            actionExecutor.execute(new SetJobCreditCardAction(retainContext.job, creditCard));
                            detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
                        }
                    }
                } else {
                    // No credit cards, but the job has a credit card payment type
                    if (retainContext.job.paymentTypePojo != null && BooleanUtils.isTrue(retainContext.job.paymentTypePojo.creditCardsAvailable)) {
                        // Needs at least one available type, because of get(0). The fallback
                        // starts at the first available type, narrowed to the service's allowed
                        // codes when that leaves any. A default type that takes neither cards nor
                        // PayPal is then preferred. Example: available [card, cash (default),
                        // PayPal] and allowed [cash, PayPal] gives [cash, PayPal] and picks cash.
                        List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
                        PaymentType paymentType = availablePaymentTypes.get(0);
                        List<String> serviceAvailablePaymentCodes = retainContext.job.service.getAvailablePaymentTypes();
                        if (ArrayUtils.isNotEmpty(serviceAvailablePaymentCodes)) {
                            availablePaymentTypes = FluentIterable.from(availablePaymentTypes)
                                    .filter(candidate -> serviceAvailablePaymentCodes.contains(candidate.code)).toList();
                            if (ArrayUtils.isNotEmpty(availablePaymentTypes)) {
                                paymentType = availablePaymentTypes.get(0);
                            }
                        }
                        for (PaymentType candidate : availablePaymentTypes) {
                            if (BooleanUtils.isTrue(candidate.defaultType)
                                    && !BooleanUtils.isTrue(candidate.creditCardsAvailable)
                                    && !AppUtils.isPayPalPayment(candidate.code)) {
                                paymentType = candidate;
                                break;
                            }
                        }
                        actionExecutor.execute(new AddPaymentTypeAction(retainContext.job, paymentType));
                        retainContext.customerPaymentsMap.put(customerType, paymentType.code);
                        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);

                        // clear credit card
                        retainContext.job.creditCard = null;
                    }
                }
            }
        } else if (taskId == C.tasks.INIT_3DS) {
            Init3DSResponse init3DSResponse = (Init3DSResponse) taskResult.value;
            // OK with redirect content shows the authentication page in a fragment over the root
            // layout; it reports back through onInit3dsAuthFinished. Otherwise a message appears
            // only when the server sent text.
            if (init3DSResponse.status == ResponseStatus.OK && init3DSResponse.redirectDto != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.bookingDetailsActivity_rootLayout,
                                Init3dsAuthFragment.newInstance(init3DSResponse.redirectDto.html, init3DSResponse.initType)).commit();
            } else {
                if (StringUtils.isNotBlank(init3DSResponse.errorMessage)) {
                    dismissProgressDialog();
                    showMessageFragment(init3DSResponse.errorMessage);
                }
            }
        } else if (taskId == C.tasks.SAVE_CREDIT_CARD) {
            dismissProgressDialog();
            SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) taskResult.value;
            if (saveCreditCardResponse.status == ResponseStatus.OK) {
                logger.d("Credit Card Added");

                // The saved card goes under the first card-capable payment type. With none
                // available, the card is neither cached nor applied.
                Optional<PaymentType> cardPaymentType = FluentIterable.from(actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType)))
                        .filter(candidate -> Boolean.TRUE.equals(candidate.creditCardsAvailable))
                        .first();

                if (cardPaymentType.isPresent()) {
                    retainContext.creditCards.add(saveCreditCardResponse.creditCard);
                    setCreditCardPaymentType(cardPaymentType.get(), saveCreditCardResponse.creditCard);
                }
            } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                showMessageFragment(saveCreditCardResponse.errorMessage);
            }
        } else if (taskId == C.tasks.SAVE_PAYPAL_ACCOUNT) {
            dismissProgressDialog();
            SavePayPalAccountResponse savePayPalAccountResponse = (SavePayPalAccountResponse) taskResult.value;
            // Saving a PayPal account succeeds only through a redirect; any other status shows the
            // server's message.
            if (savePayPalAccountResponse.status == ResponseStatus.REDIRECT_REQUIRED && savePayPalAccountResponse.redirectInfo != null) {
                startPayPalActivity(savePayPalAccountResponse.redirectInfo);
            } else {
                showMessageFragment(savePayPalAccountResponse.errorMessage);
            }
        } else if (taskId == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION) {
            dismissProgressDialog();
            PayPalResponse payPalResponse = (PayPalResponse) taskResult.value;
            if (payPalResponse.status == ResponseStatus.OK && payPalResponse.account != null) {
                // The new account is attached to the first PayPal payment type found.
                List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
                for (PaymentType paymentType : availablePaymentTypes) {
                    if (AppUtils.isPayPalPayment(paymentType.code)) {
                        logger.i("On complete PayPal account creation result: set payment type");
                        setPayPalPaymentType(paymentType, payPalResponse.account);
                        break;
                    }
                }
            } else {
                showMessageFragment(payPalResponse.errorMessage);
            }
        }
    }

    /**
     * Authentication runs when the settings require it and the action needs a card: SAVE always
     * does, BOOKING only with a card-capable type. Bookings authenticate the job's card and send
     * the request id for new bookings or the job id for amendments; saves authenticate saveCard.
     * Without authentication, SAVE saves directly and BOOKING continues at preConfirmBooking.
     */
    private void init3ds(InitType initType) {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));

        boolean isPaymentTypeWithCreditCard = initType == InitType.SAVE;
        isPaymentTypeWithCreditCard = isPaymentTypeWithCreditCard ||
                (initType == InitType.BOOKING && Boolean.TRUE.equals(retainContext.job.paymentTypePojo.creditCardsAvailable));

        boolean validateCard = creditCardSettings.isInit3dsRequired() && isPaymentTypeWithCreditCard;
        if (validateCard) {
            creditCardModel.init3ds(creditCardSettings.initCreditCardPath, customerType,
                    initType == InitType.BOOKING ? retainContext.job.creditCard : retainContext.saveCard, initType,
                    initType == InitType.BOOKING && !retainContext.isAmend() ? retainContext.job.requestId : null,
                    initType == InitType.BOOKING && retainContext.isAmend() ? retainContext.job.id : null);
        } else if (initType == InitType.SAVE) {
            saveCard();
        } else {
            preConfirmBooking();
        }
    }

    private void saveCard() {
        // Saves the pending card for the current customer type; the result arrives as
        // SAVE_CREDIT_CARD.
        creditCardModel.saveCreditCard(customerType, retainContext.saveCard, true);
    }

    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        // Continues whichever flow started the authentication.
        if (initType == InitType.SAVE) {
            saveCard();
        } else {
            preConfirmBooking();
        }
    }

    public void showPaymentNotSupportedMessage(String errorMessage) {
        // A full-window clickable overlay swallows touches for 500 ms, so taps on the services
        // list cannot start another change while the dialog opens. The fragment also stops its own
        // service interaction. The dialog's result reopens the payment screen.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        final View interruptLayer = new View(this);
        interruptLayer.setVisibility(View.VISIBLE);
        interruptLayer.setClickable(true);
        interruptLayer.postDelayed(() -> decorView.removeView(interruptLayer), 500);
        decorView.addView(interruptLayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        detailsOptionsFragment.interruptUserInteractionWithServices();

        Intent messageIntent = new Intent(this, baseActionActivityClass);
        messageIntent.putExtra("FRAGMENT_CONTENT_TAG", "PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT");
        messageIntent.putExtra("DIALOG_MESSAGE", errorMessage);
        messageIntent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(messageIntent, C.requests.PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE);
    }

    @Override
    public void onTaskFailed(RestActionResult taskResult, int taskId) {
        // Failures of blocking tasks close the dialog and report the connection problem. A failed
        // START_BOOKING finishes the screen, since nothing later can run. Inline calculations stop
        // their progress and redraw the price. Journey time, credit card list and special
        // instruction failures have no branch here.
        if (taskId == C.tasks.SAVE_CREDIT_CARD || taskId == C.tasks.LOAD_AVAILABLE_SERVICES || taskId == C.tasks.CALCULATE_PREBOOK_LIMIT ||
                taskId == C.tasks.CONFIRM_JOB || taskId == C.tasks.START_BOOKING) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
            if (taskId == C.tasks.START_BOOKING) {
                finish();
            }
        } else if (taskId == C.tasks.CALCULATE_PREBOOK_PRICE) {
            detailsOptionsFragment.updatePriceView(retainContext.job, customerType, retainContext.showPrice);
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.CALCULATE_DELAY || taskId == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            detailsOptionsFragment.stopDelayProgress();
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.CALCULATE_PRICE) {
            detailsOptionsFragment.updatePriceView(retainContext.job, customerType, retainContext.showPrice);
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.CALCULATE_OFFER_PRICE) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.MAKE_OFFER) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.LOAD_REFERENCE_SCHEMA) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.SAVE_PAYPAL_ACCOUNT) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
        } else if (taskId == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION || taskId == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES || taskId == C.tasks.INIT_3DS) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(taskResult);
        }
    }

    protected void checkDeliveryDetails() {
        // Any progress dialog is closed first. The screen receives a delivery-enriched clone of
        // the job and answers as DELIVERY_ACTIVITY.
        dismissProgressDialog();
        logger.i("Show delivery details screen");
        Intent intent = new Intent(this, deliveryActivity);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        startActivityForResult(intent, C.requests.DELIVERY_ACTIVITY);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    private void checkServiceCapacity() {
        // Jobs that need capacity details pause for the capacity screen, whose result resumes at
        // checkCustomerType.
        if (retainContext.job.isServiceCapacityRequired()) {
            dismissProgressDialog();
            // Show screen to select number of passengers, bags and so on
            logger.i("Show service capacity screen");
            Intent serviceCapacityIntent = new Intent(this, baseActionActivityClass);
            serviceCapacityIntent.putExtra("FRAGMENT_CONTENT_TAG", "SERVICE_CAPACITY_FRAGMENT");
            serviceCapacityIntent.putExtra("CUSTOMER_TYPE", customerType);
            serviceCapacityIntent.putExtra("JOB_CONTEXT", retainContext.job);
            startActivityForResult(serviceCapacityIntent, C.requests.SERVICE_CAPACITY);
        } else {
            checkCustomerType();
        }
    }

    /**
     * Corporate bookings without an offer service, whose payment type asks for a reference, load
     * the reference schema first; the rest go to init3ds.
     */
    private void checkCustomerType() {
        // Only need to ask references for a job without offer service
        if (customerType == CustomerType.CORPORATE && retainContext.jobCalculationResult.offerService == null
                && BooleanUtils.isTrue(retainContext.job.paymentTypePojo.askReference)) {
            dataLoadingModel.loadReferenceSchema();
        } else {
            init3ds(InitType.BOOKING);
        }
    }

    /**
     * There are three endings. A calculated offer service first prices the offer, leading to
     * partner confirmation. A chosen offer service makes the offer with the job's price. Any other
     * job is confirmed directly.
     */
    private void preConfirmBooking() {
        if (retainContext.jobCalculationResult.offerService != null) {
            calculatePrice(retainContext.jobCalculationResult.offerService, retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_OFFER_PRICE);
        } else if (BooleanUtils.isTrue(retainContext.job.service.offerService)) {
            jobActiveModel.makeOffer(retainContext.job, retainContext.job.service, retainContext.job.price,
                    customerType, retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
        } else {
            confirmBooking();
        }
    }

    protected void confirmBooking() {
        // Uses the calculated date and asap flag rather than the job's; the answer arrives as
        // CONFIRM_JOB.
        jobActiveModel.confirmJob(retainContext.job, customerType, retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
    }

    protected void completeBooking(final HashMap<String, String> parameters) {
        // Finishes a booking after a generic redirect, with the parameters the redirect page
        // returned.
        jobActiveModel.completeJob(parameters, customerType);
    }

    protected void completePayPalBooking(PayPalFeedbackDto payPalFeedback) {
        jobActiveModel.completePayPalJob(payPalFeedback, customerType);
    }

    protected void completeAccountCreation(PayPalFeedbackDto payPalFeedback) {
        payPalActiveModel.completeAccountCreation(customerType, payPalFeedback);
    }

    /**
     * The PayPal page for adding an account returns as REDIRECT_PAYPAL; booking redirects use
     * REDIRECT instead.
     */
    protected void startPayPalActivity(final RedirectDto redirectInfo) {
        logger.i("startPayPalActivity");
        Intent redirectIntent = new Intent(this, PayPalRedirectActivity.class);
        redirectIntent.putExtra("CUSTOMER_TYPE", customerType);
        redirectIntent.putExtra("REDIRECT_INFO", redirectInfo);
        startActivityForResult(redirectIntent, C.requests.REDIRECT_PAYPAL);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    protected void onCheckJobOfferEvent(final BookingDetailsSubscriptionService.CheckJobOfferEvent event) {
        // A missing driver or an unknown state ends polling with a message. A found driver ends
        // polling and confirms the offer. Other states keep polling.
        switch (event.offerStatus.state) {
            case DRIVER_NOT_FOUND:
            case UNKNOWN: {
                stopCheckOfferService();
                showMessageFragment(R.string.bookingDetailsActivity_offerServiceDriverNotFound);
                break;
            }
            case DRIVER_FOUND: {
                stopCheckOfferService();
                confirmOffer(event.offerId, event.service);
                break;
            }
        }
    }

    protected void confirmOffer(UUID offerId, JobService offerService) {
        // Confirms against the offer id and service the server reported, with the calculated date
        // and asap flag.
        jobActiveModel.confirmOffer(retainContext.job, offerId, offerService, customerType, retainContext.jobCalculationResult.date,
                retainContext.jobCalculationResult.asap);
    }

    private void initBookingDetailsSubscriptionService(UUID offerId, JobService service) {
        // The service reads the customer type, offer id and service from this bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("CUSTOMER_TYPE", customerType);
        bundle.putSerializable("JOB_OFFER_ID", offerId);
        bundle.putSerializable("SERVICE", service);
        subscriptionService = new BookingDetailsSubscriptionService(bundle);
    }

    private void stopCheckOfferService() {
        subscriptionService.stopJobOfferCheckSubscription();
        dismissProgressDialog();
    }

    /**
     * Each excluded discount is removed from the job, and the reasons are joined one per line.
     * Example: reasons "A" and "B" give "A\nB". Nothing is shown when the joined text is blank.
     */
    private void excludeDiscounts(List<DiscountDetailsDto> excludedDiscounts) {
        if (ArrayUtils.isNotEmpty(excludedDiscounts)) {
            String excludeMessage = "";
            for (DiscountDetailsDto discountDetails : excludedDiscounts) {
                if (discountDetails.loyaltyCard != null) {
                    actionExecutor.execute(new AddLoyaltyCardAction(retainContext.job, null));
                } else if (discountDetails.voucher != null) {
                    actionExecutor.execute(new AddVoucherAction(retainContext.job, null));
                } else if (discountDetails.promoCode != null) {
                    actionExecutor.execute(new AddPromoCodeAction(retainContext.job, null));
                }
                if (StringUtils.isNotEmpty(excludeMessage)) {
                    excludeMessage = excludeMessage + "\n";
                }
                excludeMessage = excludeMessage + discountDetails.reason;
            }
            if (StringUtils.isNotBlank(excludeMessage)) {
                AppUtils.showMessageFragment(this, R.drawable.ic_discount_percent,
                        getString(R.string.bookingDetailsActivity_discountExcludedTitle), excludeMessage, customerType);
            }
        }
    }

    private boolean isDestinationUnknownJob(JobContext job) {
        // A job without route info never counts as destination-unknown.
        return job.routeInfo != null && job.routeInfo.destinationUnknown;
    }

    private CreditCardSettings getCreditCardSettings() {
        return actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after finishing, as the activity leaves.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    /**
     * Lets this screen's owner supply the action that loads booking data for a customer type and
     * its remembered payment codes.
     */
    interface MetaFactory {
        InitBookingDataForCustomerAction getInitBookingDataForCustomerAction(JobContext jobContext,
                CustomerType activeCustomerType,
                HashMap<CustomerType, String> userPaymentTypes);
    }

    /**
     * Everything a booking flow needs across handlers. The job is kept without delivery data, and
     * deliveryContextStops keeps that data separately. Screens that need delivery data receive
     * getJobCloneWithDelivery instead of the job.
     */
    public static class RetainContext implements Serializable {
        public JobContext job;
        public ArrayList<CreditCardDto> creditCards = new ArrayList<>();
        public ArrayList<SpecialInstructionFieldDto> specialInstructionFields = new ArrayList<>();
        public JobCalculationResult jobCalculationResult;

        // User specified values
        public HashMap<CustomerType, String> customerPaymentsMap = new HashMap<>();
        public ArrayList<SpecialInstruction> userSelectedInstructions = new ArrayList<>();
        /**
         * Null until the first serviceChanged call fills it.
         */
        public ArrayList<ServiceItem> jobServiceItems;

        // data for save card
        public CreditCardDto saveCard;
        public ArrayList<Stop> deliveryContextStops;
        public long lastCalculatePriceTimeMillis;

        //When the application returns from the background after more than two hours,
        //it switches to the main screen.
        public long onBgApplicationStartTimeStamp;

        public String pickupCircuitDateTimeDialogMessage;
        public boolean showPrice;

        /**
         * Stops are copied into the delivery list before the job's delivery data is cleared, so
         * the data survives in the copy.
         */
        public void setJobWithDeliveryUpdate(JobContext job) {
            this.job = job;
            deliveryContextStops = Lists.newArrayList();
            for (Stop stop : job.stops) {
                deliveryContextStops.add((Stop) stop.cloneCascade());
            }
            this.job.clearDeliveryData();
        }

        /**
         * Only the clone gets delivery data; the stored job stays without it.
         */
        public JobContext getJobCloneWithDelivery() {
            JobContext jobClone = job.deepClone();
            jobClone.applyDeliveryData(deliveryContextStops);
            return jobClone;
        }

        /**
         * Writes delivery data into the stored job itself, used after the delivery screen returns
         * OK and before booking.
         */
        public void applyDeliveryData() {
            job.applyDeliveryData(deliveryContextStops);
        }

        public boolean isAmend() {
            return job.operationType == BookingOperationType.AMEND;
        }
    }

    /**
     * Values the server calculated for this booking round. Confirmation, offers and price use them
     * instead of the job's own date and asap flag.
     */
    public static class JobCalculationResult implements Serializable {
        public JobService offerService;
        public Date date;
        public int journeyTime;
        public Integer delay;
        public boolean asap;

        /**
         * The date is copied into a new Date, so later edits to the job's Date do not change it. A
         * null delay becomes 0.
         */
        public JobCalculationResult(JobContext job) {
            date = job.date != null ? new Date(job.date.getTime()) : null;
            delay = job.delay == null ? 0 : job.delay;
            asap = job.asap;
        }

        /**
         * Takes the arrival calculation's values as they are, so delay and date may be null here.
         */
        public JobCalculationResult(ArrivalDelayResponse arrivalDelayResponse) {
            asap = arrivalDelayResponse.asap;
            date = arrivalDelayResponse.date;
            delay = arrivalDelayResponse.delay;
            offerService = arrivalDelayResponse.offerService;
        }
    }
}
