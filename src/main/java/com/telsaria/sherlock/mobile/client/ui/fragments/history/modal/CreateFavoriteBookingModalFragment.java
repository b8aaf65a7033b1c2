/*
 * Shows a modal dialog that asks for a name and saves the given booking as a favourite through a
 * JobHistoryModel owned by this fragment. newInstance stores the booking and its customer type.
 * onCreate subscribes the fragment to the model and onDestroy unsubscribes it. The positive button
 * or the keyboard Done action validates the name and starts the request. The model reports back
 * through the onTask callbacks, which start and stop the progress state and, on success, finish
 * the host activity with the updated booking as result data.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.CreateFavouriteBookingResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class CreateFavoriteBookingModalFragment extends BaseSubmitModalFragment implements
        ActiveModel.Observer {

    protected Logger logger;

    /**
     * One model per fragment instance, built at construction, so it already exists when onCreate
     * registers the observer.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    /**
     * Set only by newInstance or by the companion metacode's restore step; no fragment arguments
     * are read, so a fragment created any other way has null here.
     */
    protected BookingDetails bookingDetails;

    protected ImageView iconImageView;

    protected CustomFontEditText favoriteEditText;

    protected TextInputLayout editLayout;

    public static CreateFavoriteBookingModalFragment newInstance(BookingDetails bookingDetails) {
        CreateFavoriteBookingModalFragment fragment = new CreateFavoriteBookingModalFragment();
        fragment.bookingDetails = bookingDetails;
        // Copies the booking's type into the inherited customerType field, which onViewCreated
        // passes to the edit text.
        fragment.customerType = bookingDetails.customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterObserver in onDestroy; the task callbacks below can only arrive
        // between the two calls.
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));

        favoriteEditText.setCustomerType(customerType);
        favoriteEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clears any validation or "already exists" error as soon as the user edits the
                // text.
                editLayout.setError(null);
            }
        });
        favoriteEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the same path as the positive button and consumes the event; any other
                // IME action returns false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting queues focus and keyboard display to run after the current UI pass instead of
        // running them immediately inside onResume.
        favoriteEditText.post(new Runnable() {
            @Override
            public void run() {
                favoriteEditText.requestFocus();
                UiHelper.showKeyboard(favoriteEditText);
            }
        });
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // The observer is removed on every destroy, but the model is released only when the host
        // activity is finishing.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.historyList_action_createFavorite_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_create_favorite_booking;
    }

    @Override
    protected void onPositiveButtonClick() {
        // Checks run in order: a blank name gets the "empty" error; otherwise a name longer than
        // C.MAX_LENGTH_FAVOURITE_EDIT_TEXT gets the "too long" error. The raw text is used
        // untrimmed for both the length check and the request.
        String name = favoriteEditText.getText().toString();
        if (StringUtils.isBlank(name)) {
            logger.d("Create favorite booking: error - name is blank");
            UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
            editLayout.setError(getString(R.string.historyList_action_createFavorite_errorEmpty));
        } else if (name.length() > C.MAX_LENGTH_FAVOURITE_EDIT_TEXT) {
            logger.d("Create favorite booking: error - name is too long");
            UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
            editLayout.setError(getString(R.string.historyList_action_createFavorite_errorTooLong));
        } else {
            logger.d("Create favorite booking");
            UiHelper.hideKeyboard(favoriteEditText);
            // The outcome arrives through the observer callbacks below, filtered by
            // C.tasks.CREATE_FAVOURITE_BOOKING.
            jobHistoryModel.createFavouriteBooking(bookingDetails, name);
        }
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(favoriteEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The model can report other tasks to its observers, so only the create-favourite task
        // toggles progress here.
        if (taskId == C.tasks.CREATE_FAVOURITE_BOOKING) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CREATE_FAVOURITE_BOOKING) {
            stopProgress();
            // Assumes the host activity is a BaseFragmentActivity and that the result value is a
            // CreateFavouriteBookingResponse.
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            CreateFavouriteBookingResponse modelResponse = (CreateFavouriteBookingResponse) result.value;
            if (modelResponse.status == ResponseStatus.OK) {
                logger.i("On create favorite booking result: back with result - CREATE_FAVOURITE_BOOKING");
                // Updates the held BookingDetails in place, then sends it back under the key
                // BOOKING_HISTORY_ITEM with result code C.results.CREATE_FAVOURITE_BOOKING before
                // finishing.
                bookingDetails.favourite = true;
                bookingDetails.favouriteName = modelResponse.favouriteName;
                Intent data = new Intent();
                data.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                activity.setResult(C.results.CREATE_FAVOURITE_BOOKING, data);
                activity.finish();
            } else if (modelResponse.status == ResponseStatus.OPERATION_UNAVAILABLE) {
                UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
                editLayout.setError(getString(R.string.historyList_action_createFavorite_alreadyExists));
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(modelResponse.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CREATE_FAVOURITE_BOOKING) {
            stopProgress();
        }
        // The connection check runs for every failed task, not only the create-favourite one.
        onCheckWsConnectionProblem(result);
    }
}
