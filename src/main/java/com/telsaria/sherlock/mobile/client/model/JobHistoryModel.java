/*
 * Gives the booking history screens one entry point per request. Each public method builds one
 * action object from its arguments. It then passes that action to the inherited execute, along
 * with a hyphenated name and a task constant. No method keeps state or returns a value, so
 * whatever an action produces is handled through execute and not here. The history list and search
 * calls read their customer types from ProfileUtils.getLoginCustomerTypes() at call time, while
 * the booking-level calls take a customer type or a BookingDetails from the caller. Several pairs
 * of methods reuse the same name and task constant, so these two values cannot tell those pairs
 * apart.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingShareInfoAction;
import com.telsaria.sherlock.mobile.client.actions.booking.cancellation.CancelBookingAction;
import com.telsaria.sherlock.mobile.client.actions.booking.cancellation.GetCancellationChargeAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.LoadComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsDbAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsDbAction;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmTipsAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyResultAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadTipsRangeAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadUnratedBookingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;

import java.util.List;
import java.util.UUID;

/**
 * Adds no fields of its own, so each request depends only on its arguments and, for the list and
 * search calls, on ProfileUtils.
 */
public class JobHistoryModel extends ActiveModel {
    /**
     * Reports under LOAD_DB_HISTORY_LIST, which keeps this load's task constant apart from the
     * LOAD_HISTORY_LIST used by loadWsHistoryList. The onlyDoneBooking flag reaches
     * LoadHistoryJobsDbAction unchanged.
     */
    public void loadDbHistoryList(boolean onlyDoneBooking) {
        LoadHistoryJobsDbAction loadDbHistoryListAction = new LoadHistoryJobsDbAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking);
        execute(this, new ActiveModelTask(loadDbHistoryListAction, "load-db-history-list", C.tasks.LOAD_DB_HISTORY_LIST));
    }

    /**
     * The customer types are looked up each time this is called, so if the login changes between
     * calls, the next call requests the new set of types.
     */
    public void loadWsHistoryList(boolean onlyDoneBooking) {
        LoadHistoryJobsAction loadWsHistoryListAction = new LoadHistoryJobsAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking);
        execute(this, new ActiveModel.ActiveModelTask(loadWsHistoryListAction, "load-ws-history-list", C.tasks.LOAD_HISTORY_LIST));
    }

    /**
     * Uses the same action class and the same name as the one-argument overload, but adds
     * bookingOffset and reports under LOAD_MORE_HISTORY_ITEMS instead of LOAD_HISTORY_LIST. A load
     * that starts at an offset therefore has its own task constant. No range check is made on
     * bookingOffset here.
     */
    public void loadWsHistoryList(boolean onlyDoneBooking, int bookingOffset) {
        LoadHistoryJobsAction loadWsHistoryListAction = new LoadHistoryJobsAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking, bookingOffset);
        execute(this, new ActiveModel.ActiveModelTask(loadWsHistoryListAction, "load-ws-history-list", C.tasks.LOAD_MORE_HISTORY_ITEMS));
    }

    /**
     * This method and the next rating calls send the customer type the caller supplies, not the
     * login types from ProfileUtils, so that type is what travels with bookingId.
     */
    public void loadSurveyResult(CustomerType customerType, UUID bookingId) {
        LoadSurveyResultAction loadSurveyResultAction = new LoadSurveyResultAction(customerType, bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadSurveyResultAction, "load-survey-result", C.tasks.LOAD_SURVEY_RESULT));
    }

    public void loadTipsRange(CustomerType customerType, UUID bookingId) {
        LoadTipsRangeAction loadTipsRangeAction = new LoadTipsRangeAction(customerType, bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadTipsRangeAction, "load-tips-range", C.tasks.LOAD_TIPS_RANGE));
    }

    public void loadSurvey(CustomerType customerType, UUID bookingId) {
        LoadSurveyAction loadSurveyAction = new LoadSurveyAction(customerType, bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadSurveyAction, "load-survey", C.tasks.LOAD_SURVEY));
    }

    /**
     * Takes no booking id, so the request covers only the given customer type as a whole.
     */
    public void loadUnratedBookings(CustomerType customerType) {
        LoadUnratedBookingsAction loadUnratedBookingsAction = new LoadUnratedBookingsAction(customerType);
        execute(this, new ActiveModel.ActiveModelTask(loadUnratedBookingsAction, "load-unrated-bookings", C.tasks.LOAD_UNRATED_BOOKINGS));
    }

    /**
     * All six arguments reach ConfirmSurveyAction unchanged. Because rate is a boxed Integer, null
     * can be passed through. Nothing here checks rate, skipped, surveyId or answerDtoList against
     * one another.
     */
    public void confirmSurvey(UUID bookingId, CustomerType customerType, List<AnswerDto> answerDtoList, Integer rate, boolean skipped, UUID surveyId) {
        ConfirmSurveyAction confirmSurveyAction = new ConfirmSurveyAction(bookingId, customerType, answerDtoList, rate, skipped, surveyId);
        execute(this, new ActiveModel.ActiveModelTask(confirmSurveyAction, "confirm-survey", C.tasks.CONFIRM_SURVEY));
    }

    /**
     * The tip amount is passed as a PriceField with no check on its value here.
     */
    public void confirmTips(CustomerType customerType, UUID bookingId, PriceField tips) {
        ConfirmTipsAction confirmTipsAction = new ConfirmTipsAction(customerType, bookingId, tips);
        execute(this, new ActiveModel.ActiveModelTask(confirmTipsAction, "confirm-tips", C.tasks.CONFIRM_TIPS));
    }

    public void loadComplaint(CustomerType customerType, UUID bookingId) {
        LoadComplaintAction loadComplaintAction = new LoadComplaintAction(customerType, bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadComplaintAction, "load-complaint", C.tasks.LOAD_COMPLAINT));
    }


    /**
     * Takes the whole BookingDetails, not an id and customer type, so the caller must already hold
     * loaded details for the booking.
     */
    public void createComplaint(BookingDetails bookingDetails, String complaintText) {
        CreateComplaintAction createComplaintAction = new CreateComplaintAction(bookingDetails, complaintText);
        execute(this, new ActiveModel.ActiveModelTask(createComplaintAction, "create-complaint", C.tasks.CREATE_COMPLAINT));
    }

    /**
     * Shares the name load-booking-details and the constant LOAD_BOOKING_DETAILS with
     * loadBookingDetailsFromDb. Those two values therefore do not show whether the details came
     * from LoadJobDetailsAction or LoadJobDetailsDbAction.
     */
    public void loadBookingDetails(CustomerType customerType, UUID bookingId) {
        LoadJobDetailsAction loadJobDetailsAction = new LoadJobDetailsAction(customerType, bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadJobDetailsAction, "load-booking-details", C.tasks.LOAD_BOOKING_DETAILS));
    }

    /**
     * Needs only bookingId, because LoadJobDetailsDbAction is built from the id alone with no
     * customer type.
     */
    public void loadBookingDetailsFromDb(UUID bookingId) {
        LoadJobDetailsDbAction loadJobDetailsDbAction = new LoadJobDetailsDbAction(bookingId);
        execute(this, new ActiveModel.ActiveModelTask(loadJobDetailsDbAction, "load-booking-details", C.tasks.LOAD_BOOKING_DETAILS));
    }

    /**
     * Passes the full BookingDetails to HideBookingAction and reports under HIDE_BOOKING.
     */
    public void hideBooking(BookingDetails bookingDetails) {
        HideBookingAction hideBookingAction = new HideBookingAction(bookingDetails);
        execute(this, new ActiveModel.ActiveModelTask(hideBookingAction, "hide-booking", C.tasks.HIDE_BOOKING));
    }

    /**
     * Both cancelBooking overloads report under cancel-booking and CANCEL_BOOKING. This one works
     * from a loaded BookingDetails.
     */
    public void cancelBooking(BookingDetails bookingDetails) {
        CancelBookingAction cancelBookingAction = new CancelBookingAction(bookingDetails);
        execute(this, new ActiveModel.ActiveModelTask(cancelBookingAction, "cancel-booking", C.tasks.CANCEL_BOOKING));
    }

    /**
     * Used when the caller has only the id and customer type, with no BookingDetails.
     */
    public void cancelBooking(UUID bookingId, CustomerType customerType) {
        CancelBookingAction cancelBookingAction = new CancelBookingAction(bookingId, customerType);
        execute(this, new ActiveModel.ActiveModelTask(cancelBookingAction, "cancel-booking", C.tasks.CANCEL_BOOKING));
    }

    /**
     * Like cancelBooking, both overloads of this method share one name and one constant. This one
     * builds the action from a BookingDetails.
     */
    public void getCancellationCharge(BookingDetails bookingDetails) {
        GetCancellationChargeAction getCancellationChargeAction = new GetCancellationChargeAction(bookingDetails);
        execute(this, new ActiveModel.ActiveModelTask(getCancellationChargeAction, "get-cancellation-charge", C.tasks.GET_CANCELLATION_CHARGE));
    }

    /**
     * The id-and-type form for callers without a BookingDetails. It reports under the same
     * get-cancellation-charge key as the overload above.
     */
    public void getCancellationCharge(UUID bookingId, CustomerType customerType) {
        GetCancellationChargeAction getCancellationChargeAction = new GetCancellationChargeAction(bookingId, customerType);
        execute(this, new ActiveModel.ActiveModelTask(getCancellationChargeAction, "get-cancellation-charge", C.tasks.GET_CANCELLATION_CHARGE));
    }

    /**
     * favouriteName goes to CreateFavouriteBookingAction as given, with no trimming or empty check
     * here.
     */
    public void createFavouriteBooking(BookingDetails bookingDetails, String favouriteName) {
        CreateFavouriteBookingAction createFavouriteBookingAction = new CreateFavouriteBookingAction(bookingDetails, favouriteName);
        execute(this, new ActiveModel.ActiveModelTask(createFavouriteBookingAction, "create-favourite-booking", C.tasks.CREATE_FAVOURITE_BOOKING));
    }

    /**
     * Takes the same BookingDetails form as createFavouriteBooking, but no name, since the action
     * needs only the booking.
     */
    public void removeFavouriteBooking(BookingDetails bookingDetails) {
        RemoveFavouriteBookingAction removeFavouriteBookingAction = new RemoveFavouriteBookingAction(bookingDetails);
        execute(this, new ActiveModel.ActiveModelTask(removeFavouriteBookingAction, "remove-favourite-booking", C.tasks.REMOVE_FAVOURITE_BOOKING));
    }

    /**
     * The task name is built from the operation type, so an id of X gives the name X-booking,
     * while the constant is always QUICK_BOOKING. operationType must not be null, because getId()
     * is called on it after the action is built.
     */
    public void quickBooking(BookingDetails bookingDetails, BookingOperationType operationType) {
        QuickBookingAction quickBookingAction = new QuickBookingAction(bookingDetails, operationType);
        execute(this, new ActiveModel.ActiveModelTask(quickBookingAction, operationType.getId() + "-booking", C.tasks.QUICK_BOOKING));
    }

    /**
     * Like the list loads, this reads the login customer types at call time. searchText and
     * onlyDoneBooking are passed through unchanged, and an empty search text is not filtered out
     * here.
     */
    public void searchHistoryBooking(String searchText, boolean onlyDoneBooking) {
        SearchHistoryBookingAction searchHistoryBookingAction = new SearchHistoryBookingAction(ProfileUtils.getLoginCustomerTypes(), searchText, onlyDoneBooking);
        execute(this, new ActiveModel.ActiveModelTask(searchHistoryBookingAction, "search-history-booking", C.tasks.SEARCH_HISTORY_BOOKING));
    }

    /**
     * The method name says link but the action is GetBookingShareInfoAction. The name
     * load-booking-link and the constant LOAD_BOOKING_LINK follow the method name.
     */
    public void loadBookingLink(UUID bookingId, CustomerType customerType) {
        GetBookingShareInfoAction action = new GetBookingShareInfoAction(bookingId, customerType);
        execute(this, new ActiveModelTask(action, "load-booking-link", C.tasks.LOAD_BOOKING_LINK));
    }
}
