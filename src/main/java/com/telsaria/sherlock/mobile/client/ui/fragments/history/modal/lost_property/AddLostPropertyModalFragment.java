/*
 * A modal dialog in which the user types the name of a lost item for a booking, either adding a
 * new entry or editing an existing one. newInstance fixes the booking, customer type, item and
 * mode. onViewCreated sets up the edit text and decides whether the positive button is enabled.
 * The positive button sends the text to a LostPropertyActiveModel. The fragment observes that
 * model from onCreate to onDestroy: it shows progress while the add or edit task runs, then leaves
 * through the activity's back handling on an OK response or shows the response's error message
 * otherwise.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;
import android.view.View;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class AddLostPropertyModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * Title pattern in edit mode: hours and minutes first, then day, short month name and
     * four-digit year, formatted in the default locale.
     */
    public static final String TITLE_DATE_FORMAT = "HH:mm d MMM yyyy";

    public enum ActionType {ADD, EDIT}

    protected Logger logger;

    /**
     * The entry being edited; it must be non-null in EDIT mode and may be null in ADD mode.
     */
    protected LostPropertyDto lostProperty;

    protected ActionType actionType;

    protected UUID bookingId;

    protected CustomFontEditText editText;

    /**
     * Created together with the fragment; it is observed from onCreate until onDestroy.
     */
    protected LostPropertyActiveModel lostPropertyModel = new LostPropertyActiveModel();

    /**
     * Fields are set directly on the new instance; the companion metacode saves and restores
     * lostProperty, actionType and bookingId across recreation.
     */
    public static AddLostPropertyModalFragment newInstance(CustomerType customerType, UUID bookingId, LostPropertyDto lostProperty, ActionType actionType) {
        AddLostPropertyModalFragment fragment = new AddLostPropertyModalFragment();
        fragment.customerType = customerType;
        fragment.bookingId = bookingId;
        fragment.lostProperty = lostProperty;
        fragment.actionType = actionType;

        if (actionType == ActionType.EDIT) {
            // EDIT mode later reads the item's property, id and date, so a null item throws
            // NullPointerException here instead of deep inside the view code.
            Preconditions.checkNotNull(lostProperty);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lostPropertyModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText.setCustomerType(customerType);
        // The listener is added before the EDIT branch below calls setText, so loading the stored
        // name also runs it and enables the button when that name is non-empty.
        editText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field disables the button; text made only of spaces still counts
                // and enables it.
                if (s.length() == 0) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setEnabled(true);
                }
            }
        });

        // In ADD mode the field starts empty, so the button starts disabled until the user types.
        if (actionType == ActionType.ADD) {
            positiveButton.setEnabled(false);
        }
        if (actionType == ActionType.EDIT) {
            editText.setText(lostProperty.property);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted to run after the view is laid out; the caret goes to the end of the text, e.g.
        // after the fifth character of a five-letter name.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The observer is removed on every destroy, but the model is released only when the
        // activity itself is finishing.
        lostPropertyModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            lostPropertyModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        // EDIT shows the item's date as the title; ADD and any other value use the same string
        // resource.
        switch (actionType) {
            case EDIT:
                return new SimpleDateFormat(TITLE_DATE_FORMAT, Locale.getDefault()).format(lostProperty.date);
            case ADD:
                return getString(R.string.historyList_action_addLostProperty_title);
            default:
                return getString(R.string.historyList_action_addLostProperty_title);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_lost_property;
    }

    @Override
    protected void onPositiveButtonClick() {
        // The dialog stays open after this click; it closes only when the model reports an OK
        // response.
        UiHelper.hideKeyboard(editText);

        switch (actionType) {
            case EDIT:
                logger.d("Edit lost property click");
                // The text is sent exactly as typed, without trimming, along with the booking,
                // customer type and item id.
                lostPropertyModel.editLostProperty(bookingId, customerType, lostProperty.id, editText.getText().toString());
                break;
            case ADD:
                logger.d("Add lost property click");
                lostPropertyModel.addLostProperty(bookingId, customerType, editText.getText().toString());
                break;
        }
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(editText);

        super.onNegativeButtonClick();
    }

    //region Observer

    @Override
    public void onTaskStarted(int taskId) {
        // Only the add and edit tasks drive the progress indicator; the model's other task ids are
        // ignored here.
        if (taskId == C.tasks.ADD_LOST_PROPERTY || taskId == C.tasks.EDIT_LOST_PROPERTY) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.ADD_LOST_PROPERTY || taskId == C.tasks.EDIT_LOST_PROPERTY) {
            stopProgress();

            // The cast expects both tasks to return a BaseResponse as their value.
            BaseResponse value = (BaseResponse) result.value;
            // A non-OK status shows the error message through the activity, which must implement
            // ActivityDialogProvider or the cast throws.
            if (value.status == ResponseStatus.OK) {
                logger.i("On lost property result: back");
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider)getActivity()).showMessageFragment(value.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.ADD_LOST_PROPERTY || taskId == C.tasks.EDIT_LOST_PROPERTY) {
            stopProgress();
        }

        // Runs for every failed task, not only add and edit, so connection problems from any of
        // the model's tasks are reported.
        onCheckWsConnectionProblem(result);
    }

    //endregion
}
