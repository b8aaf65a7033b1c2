/*
 * Runs the follow-up actions for a booking history item. The host screen calls the public methods
 * to open tagged action screens, start a quick booking, fetch a cancellation charge or get a share
 * link. Screen results come back through onActivityResult, and task results from the two models
 * come back through the observer callbacks. A quick booking opens an as-directed minutes picker, a
 * flight, train or ship terminal details screen, or the plain booking details screen; the
 * transport screens may first need terminals, berths or a parent address loaded. The host activity
 * is cast to HistoryActionMenuListener, ActivityDialogProvider and BaseFragmentActivity without
 * checks, so it must be all three.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.QuickBookingResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

/**
 * Acts as an observer of both models registered in onCreate, so every task they run reports to
 * onTaskStarted, onTaskSucceeded or onTaskFailed here, told apart only by task id.
 */
public class HistoryActionMenuFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * Callbacks to the host activity for outcomes this fragment does not handle itself; the host
     * is cast to this interface whenever one of them fires.
     */
    public interface HistoryActionMenuListener {

        void onFavouriteBookingCreated(BookingDetails bookingDetails);

        void onFavouriteBookingRemoved(BookingDetails bookingDetails);

        void onBookingHidden(BookingDetails bookingDetails);

        void onBookingCancelled(BookingDetails bookingDetails);

        void onBookingRating(BookingDetails bookingDetails);
    }

    protected Logger logger;

    /**
     * Read only for MAX_AS_DIRECTED_MINUTES, which sets the upper bound of the as-directed picker;
     * 1380 is used when the key is absent.
     */
    protected SharedPreferences prefs;

    /**
     * Runs the SetAsDirectedDropoffStopAction once the user picks a positive number of as-directed
     * minutes.
     */
    protected ActionExecutor actionExecutor;

    /**
     * Host activity for the tagged action fragments; the FRAGMENT_CONTENT_TAG extra tells it which
     * fragment to show.
     */
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * The details activity classes are typed against base classes, so any subclass assigned here
     * is the one launched.
     */
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;

    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    /**
     * Created and registered in onCreate, unregistered in onDestroy, and released only when the
     * activity is finishing.
     */
    private JobHistoryModel jobHistoryModel;
    private AddressSearchModel addressSearchModel;

    /**
     * Holds the job being routed while an address load runs, because the load result arrives later
     * through a task callback. It stays null until openArrivalDetailsActivity reaches its load
     * branch.
     */
    private RetainContext retainContext;

    /**
     * Snapshot of the job, customer type and stop index, read by the LOAD_* result branches, the
     * CREATE_NEW_STOP result and the ship terminal branch of startArrivalDetailsActivity.
     */
    private static class RetainContext implements Serializable {

        public JobContext job;
        public CustomerType customerType;
        /**
         * Zero when the pickup address is the transport address; otherwise the index of the first
         * ship terminal or berth stop.
         */
        public int stopIndex;
    }

    /**
     * Filled by the static injection below; newInstance depends on it, so instances are obtained
     * from it rather than by calling the constructor.
     */
    protected static Provider<HistoryActionMenuFragment> provider;

    static {
        // Runs once when the class loads, so provider is set before newInstance can be called.
        MetaHelper.injectStatic(HistoryActionMenuFragment.class);
    }

    /**
     * Returns whatever instance the injected provider supplies.
     */
    public static HistoryActionMenuFragment newInstance() {
        return provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each model gets this fragment as its observer straight after creation, so task callbacks
        // from either model reach the switch blocks below.
        jobHistoryModel = new JobHistoryModel();
        jobHistoryModel.registerObserver(this);
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering always happens, so a destroyed fragment gets no more task callbacks.
        jobHistoryModel.unregisterObserver(this);
        addressSearchModel.unregisterObserver(this);

        // When the activity is not finishing, as during a configuration change, the models are
        // left unreleased.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
            addressSearchModel.release();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs every result, including ones this fragment ignores.
        logger.d("onActivityResult (requestCode = %1$d; resultCode = %2$d)", requestCode, resultCode);

        // Results from the action menu, hide and cancel screens share this request code; the
        // result code names the chosen action. Cancelled results and results without data are
        // ignored.
        if (requestCode == C.requests.HISTORY_ACTION_MENU_ACTIVITY
                && resultCode != Activity.RESULT_CANCELED
                && data != null) {

            // The item comes back under the same extra key that startBaseActionActivity and
            // cancelRide used to send it.
            BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
            // Repeat, return and edit all start a quick booking that differs only in operation
            // type. Favourite, hide and cancel outcomes go to the host, and rating opens the
            // survey. Unmatched result codes do nothing.
            switch (resultCode) {

                case C.results.REPEAT_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.REPEAT);
                    break;

                case C.results.RETURN_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.RETURN);

                    break;

                case C.results.EDIT_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.AMEND);

                    break;

                case C.results.CREATE_FAVOURITE_BOOKING:

                    ((HistoryActionMenuListener) getActivity()).onFavouriteBookingCreated(bookingDetails);

                    break;

                case C.results.REMOVE_FAVOURITE_BOOKING:

                    ((HistoryActionMenuListener) getActivity()).onFavouriteBookingRemoved(bookingDetails);

                    break;

                case C.results.HIDE_BOOKING:

                    ((HistoryActionMenuListener) getActivity()).onBookingHidden(bookingDetails);

                    break;

                case C.results.RATE_BOOKING:

                    rateBooking(bookingDetails);

                    break;

                // Comes from the cancel ride screen opened by cancelRide after the cancellation
                // charge was loaded.
                case C.results.CANCEL_RIDE:

                    ((HistoryActionMenuListener) getActivity()).onBookingCancelled(bookingDetails);

                    break;
            }

        } else if (requestCode == C.requests.SURVEY_ACTIVITY
                && resultCode == Activity.RESULT_OK && data != null) {

            // The survey screen was opened by rateBooking, and the host is notified only when it
            // ends with RESULT_OK.
            BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
            ((HistoryActionMenuListener) getActivity()).onBookingRating(bookingDetails);

        } else if (requestCode == C.requests.SET_AS_DIRECTED
                && resultCode == Activity.RESULT_OK) {

            // Nothing happens unless a job is returned and the picked minutes are positive; a
            // missing minutes extra reads as 0 and is ignored.
            if (data != null && data.hasExtra("JOB_CONTEXT")) {
                int minutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
                if (minutes > 0) {
                    JobContext job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
                    CustomerType customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");

                    // The as-directed minutes apply to the last stop: with 3 stops, index 3 - 1 =
                    // 2. The action runs before the job screen opens, so that screen gets the
                    // updated job.
                    actionExecutor.execute(new SetAsDirectedDropoffStopAction(
                            job,
                            job.stops.size() - 1,
                            minutes));

                    // After the minutes are set, the job follows the same routing as a quick
                    // booking without an as-directed route.
                    startQuickJobActivity(job, customerType);
                }
            }

        } else if (requestCode == C.requests.CREATE_NEW_STOP
                && resultCode == Activity.RESULT_OK && data != null) {
            // The picker opened by showTerminalsFragment returns the chosen terminal or berth; the
            // job and customer type come from the retainContext stored before the list was loaded.
            Address address = (Address) data.getSerializableExtra("ADDRESS");
            startArrivalDetailsActivity(
                    retainContext.job,
                    retainContext.customerType,
                    address);
        }
    }

    /**
     * Task ids not listed here start without a progress dialog; each listed task's dialog is
     * dismissed in onTaskSucceeded or onTaskFailed.
     */
    @Override
    public void onTaskStarted(int taskId) {
        // Tasks of the job history and address search models that show a progress dialog
        switch (taskId) {
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.GET_CANCELLATION_CHARGE:
            case C.tasks.QUICK_BOOKING:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_AIRPORT_BY_ID:
            case C.tasks.LOAD_TERMINAL_BY_ID:
            case C.tasks.LOAD_TRAIN_STATION_BY_ID:
            case C.tasks.LOAD_BOOKING_LINK:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Dispatches each finished task by id; every branch except one follow-up case dismisses
        // the progress dialog first.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        switch (taskId) {
            // Answers loadTerminals for an airport. One terminal opens arrival details at once,
            // several open the picker, and an empty list falls back to the airport itself. With 3
            // terminals, for example, the picker opens with TERMINALS_FRAGMENT.
            case C.tasks.LOAD_TERMINAL_LIST:
                activity.dismissProgressDialog();
                LoadRelatedAddressesResponse terminalSearchResponse = (LoadRelatedAddressesResponse) result.value;
                if (terminalSearchResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(terminalSearchResponse.addresses)) {
                        if (terminalSearchResponse.addresses.size() == 1) {
                            startArrivalDetailsActivity(
                                    retainContext.job,
                                    retainContext.customerType,
                                    terminalSearchResponse.addresses.get(0));
                        } else {
                            showTerminalsFragment(
                                    terminalSearchResponse.addresses,
                                    terminalSearchResponse.parentAddress.getCaption(),
                                    AddressSource.AIRPORT_TERMINAL,
                                    retainContext.customerType);
                        }
                    } else {
                        startArrivalDetailsActivity(
                                retainContext.job,
                                retainContext.customerType,
                                terminalSearchResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(terminalSearchResponse.errorMessage);
                }
                break;
            // Unlike terminals, any non-empty berth list opens the picker, even a list of one. An
            // empty list opens ship details for the parent address at the retained stop index.
            case C.tasks.LOAD_BERTH_LIST:
                activity.dismissProgressDialog();
                LoadRelatedAddressesResponse berthsResponse = (LoadRelatedAddressesResponse) result.value;
                if (berthsResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(berthsResponse.addresses)) {
                        showTerminalsFragment(
                                berthsResponse.addresses,
                                berthsResponse.parentAddress.getCaption(),
                                AddressSource.BERTH,
                                retainContext.customerType);
                    } else {
                        startShipDetailsActivity(
                                retainContext.job,
                                retainContext.customerType,
                                berthsResponse.parentAddress,
                                retainContext.stopIndex);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(berthsResponse.errorMessage);
                }
                break;
            // When the lookup is OK but finds no terminal, the dialog stays open because a second
            // load starts; its LOAD_AIRPORT_BY_ID result dismisses it. A non-OK status falls back
            // to the job's pickup address.
            case C.tasks.LOAD_TERMINAL_BY_ID:
                AddressResponse terminalByIdResponse = (AddressResponse) result.value;
                if (terminalByIdResponse.status == ResponseStatus.OK) {
                    if (terminalByIdResponse.address != null) {
                        activity.dismissProgressDialog();
                        startArrivalDetailsActivity(
                                retainContext.job,
                                retainContext.customerType,
                                terminalByIdResponse.address);
                    } else {
                        // The follow-up lookup uses the parentId of the job's pickup address.
                        addressSearchModel.loadAirportById(retainContext.job.getPickupAddress().parentId);
                    }
                } else {
                    activity.dismissProgressDialog();
                    startArrivalDetailsActivity(
                            retainContext.job,
                            retainContext.customerType,
                            retainContext.job.getPickupAddress());
                }
                break;
            // Both lookups share one outcome: the loaded address when it is OK and present,
            // otherwise the pickup address.
            case C.tasks.LOAD_AIRPORT_BY_ID:
            case C.tasks.LOAD_TRAIN_STATION_BY_ID:
                activity.dismissProgressDialog();
                AddressResponse addressByIdResponse = (AddressResponse) result.value;
                if (addressByIdResponse.status == ResponseStatus.OK && addressByIdResponse.address != null) {
                    startArrivalDetailsActivity(
                            retainContext.job,
                            retainContext.customerType,
                            addressByIdResponse.address);
                } else {
                    startArrivalDetailsActivity(
                            retainContext.job,
                            retainContext.customerType,
                            retainContext.job.getPickupAddress());
                }
                break;
            // On success the link text is offered through the system share chooser as plain text.
            case C.tasks.LOAD_BOOKING_LINK:
                activity.dismissProgressDialog();
                BookingLinkResponse sendLinkResponse = (BookingLinkResponse) result.value;
                if (sendLinkResponse.status == ResponseStatus.OK) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sendLinkResponse.text);
                    activity.startActivity(
                            Intent.createChooser(intent, getString(R.string.historyItemActivity_shareActionFull)));

                    logger.i("History list adapter: on swipe - share booking click");
                } else {
                    activity.showMessageFragment(sendLinkResponse.errorMessage);
                }
                break;
            // The server message reaches the cancel screen only for COA cancellations; every other
            // type passes null as ERROR_MESSAGE.
            case C.tasks.GET_CANCELLATION_CHARGE:
                activity.dismissProgressDialog();
                CancelBookingResponse cancelResponse = (CancelBookingResponse) result.value;
                if (cancelResponse.status == ResponseStatus.OK) {
                    cancelRide(cancelResponse.bookingDetails,
                            R.string.historyActionMenuFragment_cancelRideDialog_msg,
                            cancelResponse.type == CancellationType.COA ? cancelResponse.errorMessage : null);
                } else {
                    activity.showMessageFragment(cancelResponse.errorMessage);
                }
                break;
            // An OK quick booking whose route is as-directed opens the minutes picker first, and
            // its answer returns as SET_AS_DIRECTED. Any other OK booking is routed at once.
            // Statuses not handled below only close the dialog.
            case C.tasks.QUICK_BOOKING:
                activity.dismissProgressDialog();

                QuickBookingResponse quickBookingResponse = (QuickBookingResponse) result.value;
                if (quickBookingResponse.status == ResponseStatus.OK) {
                    if (quickBookingResponse.job.routeInfo != null && quickBookingResponse.job.routeInfo.asDirected) {
                        logger.i("On quick booking result: show as directed screen");
                        Intent intent = new Intent(activity, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "AS_DIRECTED_FRAGMENT");
                        intent.putExtra("CUSTOMER_TYPE", quickBookingResponse.customerType);
                        // The picker starts at the booking's own minutes, within 0 and the stored
                        // maximum.
                        intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE",
                                quickBookingResponse.job.routeInfo.asDirectedMinutes);
                        intent.putExtra("DIALOG_NUMBER_MIN_VALUE", 0);
                        intent.putExtra("DIALOG_NUMBER_MAX_VALUE",
                                prefs.getInt("MAX_AS_DIRECTED_MINUTES", 1380));
                        // The job and customer type also travel inside a nested bundle under the
                        // data key, besides the top-level CUSTOMER_TYPE.
                        Bundle data = new Bundle();
                        data.putSerializable("JOB_CONTEXT", quickBookingResponse.job);
                        data.putSerializable("CUSTOMER_TYPE", quickBookingResponse.customerType);
                        intent.putExtra("data", data);
                        startActivityForResult(intent, C.requests.SET_AS_DIRECTED);
                    } else {
                        startQuickJobActivity(quickBookingResponse.job, quickBookingResponse.customerType);
                    }
                } else if (quickBookingResponse.status == ResponseStatus.ADDRESS_SEARCH_FAILED) {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(
                            R.string.searchAddressActivity_serviceUnavailable);
                } else if (quickBookingResponse.status == ResponseStatus.RESTRICTED_ADDRESS) {
                    // A restricted address with a blank server message shows the generic
                    // restricted text instead.
                    if (StringUtils.isBlank(quickBookingResponse.errorMessage)) {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(
                                R.string.searchAddressActivity_addressRestricted);
                    } else {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(quickBookingResponse.errorMessage);
                    }
                }
                break;
        }
    }

    /**
     * Handles every task id the same way, closing any progress dialog and letting the host decide
     * whether the failure is a connection problem.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }

    /**
     * The chosen action returns to onActivityResult under HISTORY_ACTION_MENU_ACTIVITY.
     */
    public void startActionMenuActivity(BookingDetails bookingDetails) {
        logger.i("Show history item actions dialog");
        startBaseActionActivity(bookingDetails, "HISTORY_ITEM_ACTIONS_FRAGMENT", C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * Asynchronous; the answer arrives as GET_CANCELLATION_CHARGE and, when OK, opens the cancel
     * ride screen.
     */
    public void getCancellationCharge(BookingDetails bookingDetails) {
        jobHistoryModel.getCancellationCharge(bookingDetails);
    }

    /**
     * Uses the action menu request code, so a HIDE_BOOKING result is passed to the host like any
     * menu choice.
     */
    public void hideBooking(BookingDetails bookingDetails) {
        logger.i("Show hide booking dialog");
        startBaseActionActivity(bookingDetails, "HISTORY_ITEM_HIDE_FRAGMENT", C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * messageId is a string resource for the screen's text; serverError may be null.
     */
    private void cancelRide(BookingDetails bookingDetails, int messageId, String serverError) {
        logger.i("Show cancel ride screen");
        Intent intent = new Intent(getContext(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT");
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
        intent.putExtra("MESSAGE_ID", messageId);
        intent.putExtra("ERROR_MESSAGE", serverError);
        startActivityForResult(intent, C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * Started without a request code, so whatever the feedback screen returns is never handled
     * here.
     */
    public void createFeedback(BookingDetails bookingDetails) {
        logger.i("Show create feedback screen");
        startBaseActionActivity(bookingDetails, "HISTORY_ITEM_FEEDBACK_FRAGMENT", null);
    }

    /**
     * A null requestCode launches without expecting a result; any other value routes the result
     * back to onActivityResult.
     */
    private void startBaseActionActivity(BookingDetails bookingDetails, String fragmentTag, Integer requestCode) {
        Intent intent = new Intent(getContext(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentTag);
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Asynchronous; the outcome is handled in the QUICK_BOOKING branch of onTaskSucceeded.
     */
    public void quickBooking(BookingDetails bookingDetails, BookingOperationType operationType) {
        jobHistoryModel.quickBooking(bookingDetails, operationType);
    }

    /**
     * Sends both the item id and the whole item; the item returned with RESULT_OK is passed on to
     * onBookingRating.
     */
    public void rateBooking(BookingDetails bookingDetails) {
        logger.d("rateBooking");
        Intent intent = new Intent(getContext(), SurveyActivity.class);
        intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingDetails.id);
        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        startActivityForResult(intent, C.requests.SURVEY_ACTIVITY);
    }

    /**
     * The link arrives later as LOAD_BOOKING_LINK and is offered through the share chooser.
     */
    public void shareBooking(BookingDetails bookingDetails, CustomerType customerType) {
        jobHistoryModel.loadBookingLink(bookingDetails.id, customerType);
    }

    /**
     * Routes a quick-booked job. A transport pickup address goes to the arrival flow at stop 0;
     * otherwise the first ship terminal or berth stop goes there with its index; a job with
     * neither opens the plain booking details screen.
     */
    private void startQuickJobActivity(JobContext job, CustomerType customerType) {
        Address pickupAddress = job.getPickupAddress();

        if (JobHelper.isTransportAddress(pickupAddress)) {
            openArrivalDetailsActivity(job, customerType, pickupAddress, 0);
        } else {
            int berthStopIndex = findAnyBerthStopIndex(job);
            // The search starts at index 1, so any positive value is a real stop and -1 means
            // none; for stops home, cruise terminal, hotel it returns 1.
            if (berthStopIndex > 0) {
                openArrivalDetailsActivity(job, customerType, job.stops.get(berthStopIndex).address, berthStopIndex);
            } else {
                logger.i("startQuickJobActivity");
                Intent intent = new Intent();
                intent.setClass(getActivity(), bookingDetailsActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("JOB_CONTEXT", job);
                getActivity().startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        }
    }

    /**
     * Addresses that already name a train station, airport terminal or berth open their screen at
     * once. Airports, ship terminals and meeting points first need related data loaded, whose
     * result is routed from onTaskSucceeded using retainContext.
     */
    private void openArrivalDetailsActivity(
            JobContext job,
            CustomerType customerType,
            Address quickJobAddress,
            int stopIndex) {
        if (quickJobAddress.source == AddressSource.TRAIN
                || quickJobAddress.source == AddressSource.AIRPORT_TERMINAL) {
            startArrivalDetailsActivity(job, customerType, quickJobAddress);
        } else if (quickJobAddress.source == AddressSource.BERTH) {
            startShipDetailsActivity(job, customerType, quickJobAddress, stopIndex);
        } else {
            logger.i("startQuickJobActivity: load transport data (pickup address source = %s)",
                    quickJobAddress.source);

            // Replaced on every load, so a result always applies to the most recent job routed
            // here.
            retainContext = new RetainContext();
            retainContext.job = job;
            retainContext.customerType = customerType;
            retainContext.stopIndex = stopIndex;

            if (quickJobAddress.source == AddressSource.AIRPORT) {
                addressSearchModel.loadTerminals(quickJobAddress);
            } else if (quickJobAddress.source == AddressSource.SHIP_TERMINAL) {
                addressSearchModel.loadBerths(quickJobAddress);
            } else if (quickJobAddress.source == AddressSource.AIRPORT_MEETING_POINT) {
                // Meeting point addresses are resolved through their parentId rather than their
                // own data.
                addressSearchModel.loadTerminalById(quickJobAddress.parentId);
            } else if (quickJobAddress.source == AddressSource.TRAIN_MEETING_POINT) {
                addressSearchModel.loadTrainStationById(quickJobAddress.parentId);
            }
        }
    }

    /**
     * Returns the index of the first stop after the pickup whose address is a ship terminal or a
     * berth, or -1 when there is none.
     */
    private int findAnyBerthStopIndex(JobContext job) {
        for (int i = 1; i < job.stops.size(); i++) {
            Stop stop = job.stops.get(i);
            if (stop.address.source == AddressSource.SHIP_TERMINAL ||
                    stop.address.source == AddressSource.BERTH) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the details screen from the address kind: airport, train station or ship terminal.
     * Every path adds the same job, customer type and address extras.
     */
    private void startArrivalDetailsActivity(JobContext job,
                                             CustomerType customerType,
                                             Address address) {
        logger.i("startArrivalDetailsActivity");
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", job);
        intent.putExtra("ADDRESS", address);
        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(activity, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(activity, trainStationDetailsActivityClass);
        } else if (JobHelper.isShipTerminalAddress(address)) {
            intent.setClass(activity, shipTerminalDetailsActivityClass);
            // Terminal addresses reached this way refer to the retained stop.
            intent.putExtra("SAVED_STOP", retainContext.stopIndex);
        }
        activity.startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(activity);
    }

    /**
     * Opens the ship terminal details screen for a given stop, deriving the address role from its
     * position. With 4 stops, index 0 is PICKUP, 3 is DROPOFF, and 1 or 2 is INTERMEDIATE.
     */
    private void startShipDetailsActivity(JobContext job,
                                          CustomerType customerType,
                                          Address address,
                                          int stopIndex) {
        logger.i("startShipDetailsActivity");
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, shipTerminalDetailsActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", job);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("SAVED_STOP", stopIndex);

        // Index 0 is checked first, so a job with a single stop reports PICKUP, not DROPOFF.
        AddressSearchType type = stopIndex == 0
                ? AddressSearchType.PICKUP
                : (stopIndex == job.stops.size() - 1
                   ? AddressSearchType.DROPOFF
                   : AddressSearchType.INTERMEDIATE);

        intent.putExtra("ADDRESS_TYPE", type);
        activity.startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(activity);
    }

    /**
     * Opens the picker for terminals or berths, and its choice returns as CREATE_NEW_STOP. The
     * address role is always PICKUP, whichever list is shown.
     */
    private void showTerminalsFragment(
            List<Address> terminals,
            String parentAddressName,
            AddressSource addressSource,
            CustomerType customerType) {
        logger.i("showTerminalsFragment");

        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        // Airport terminals use the terminals fragment; any other source, here only BERTH, uses
        // the cruise meeting points fragment.
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                addressSource == AddressSource.AIRPORT_TERMINAL
                        ? "TERMINALS_FRAGMENT"
                        : "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        // Copied into an ArrayList, which is Serializable, so putExtra accepts it whatever List
        // type the response holds.
        intent.putExtra("TERMINALS", new ArrayList<>(terminals));
        intent.putExtra("PARENT_ADDRESS_NAME", parentAddressName);
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }
}
