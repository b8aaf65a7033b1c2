/*
 * Builds the arrival form from one serializable RetainContext that every read, update and validate
 * step works on, so initRetains must run before initViews and updateViews. initRetains loads the
 * settings and copies the arrival details of the job's pickup, or starts empty with the subclass's
 * default delay. updateViews fills the fields and asks the subclass to load the meeting points
 * when they may be offered. The date and delay pickers are separate activities whose results come
 * back through onActivityResult into the context. Confirm validates, stores the typed text, may
 * open the meeting point list, and then completeConfirm edits the job or passes a new pickup stop
 * on.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetArrivalDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ArrivalPickupDelaySettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared arrival form of the flight, train and ship screens: arrival number, where from, the
 * arrival date (or "already arrived"), the pickup delay after arrival and the meeting point.
 * Confirm puts the details on the pickup stop and goes on to the booking (or to the choice of the
 * other stops for a new booking).
 */
public abstract class BaseArrivalDetailsActivity extends BaseFragmentActivity implements ActiveModel.Observer {

    /**
     * Request codes that tell the three picker results apart in onActivityResult.
     */
    private static final int REQUEST_DATE = C.requests.SET_JOB_DATE;
    private static final int REQUEST_DELAY = C.requests.SET_ARRIVAL_DELAY;
    private static final int REQUEST_MEETING_POINT = C.requests.MEETING_POINTS;

    /**
     * None of these collaborators is assigned in this class. actionExecutor is already used in
     * initRetains, so all of them must be set before the base class starts the init steps.
     */
    protected Logger logger;

    protected TimeProvider timeProvider;
    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;

    /**
     * Targets of completeConfirm: an edited job goes to bookingDetailsActivityClass and a new stop
     * goes to searchAddressActivityClass.
     */
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;
    protected Class<? extends SelectAddressActivity> searchAddressActivityClass;

    /**
     * Created in initRetains. Every update, validate and confirm method reads it without a null
     * check.
     */
    protected RetainContext retainContext;

    /**
     * The views are not bound here, and initViews uses them all. They must be assigned before
     * super.initViews() returns.
     */
    protected ToolbarView toolbarView;
    protected ConstraintLayout numberLayout;
    protected ImageView numberImageView;
    protected CustomFontEditText numberEditText;
    protected View numberDivider;
    protected ProgressWheel numberProgressBar;
    protected ConstraintLayout arrivalFromLayout;
    protected ImageView arrivalFromImageView;
    protected CustomFontEditText arrivalFromEditText;
    protected View arrivalDivider;
    protected ConstraintLayout dateLayout;
    protected ImageView dateImageView;
    protected TextView dateTitleTextView;
    protected TextView dateTextView;
    protected ImageView dateArrowImageView;
    protected View dateDivider;
    protected ConstraintLayout delayLayout;
    protected ImageView delayImageView;
    protected TextView delayTextView;
    protected LinearLayout prebookAdditionalInfoLayout;
    protected BottomButton confirmButton;

    /**
     * Observed from onCreate to onDestroy. It is released only when the activity is finishing, not
     * when it is destroyed for a configuration change.
     */
    protected AddressSearchModel addressSearchModel = new AddressSearchModel();

    /**
     * Everything the form shows, kept as one Serializable object. A null meetingPoints means the
     * list has not been loaded yet. An empty list means it was loaded and held nothing.
     */
    public static class RetainContext implements Serializable {
        public SystemSettings systemSettings;
        public ArrivalPickupDelaySettings arrivalPickupDelaySettings;
        public ArrivalDetails arrivalDetails;
        public ArrayList<MeetingPointAddressDto> meetingPoints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so callbacks stop once the activity is
        // gone.
        addressSearchModel.registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        addressSearchModel.unregisterObserver(this);
        if (isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initRetains() {
        super.initRetains();
        retainContext = new RetainContext();
        // A missing SystemSettings is replaced by a new instance, so later reads need no null
        // check.
        retainContext.systemSettings = actionExecutor.execute(new GetSystemSettingsAction());
        if (retainContext.systemSettings == null) {
            retainContext.systemSettings = new SystemSettings();
        }
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        // This stays null when there are no booking settings for the customer type.
        retainContext.arrivalPickupDelaySettings = bookingSettings != null ? bookingSettings.arrivalPickupDelaySettings : null;

        // A fresh object gets the job's values field by field, so changes made on this form never
        // reach the job's stop before confirm.
        ArrivalDetails arrivalDetails = new ArrivalDetails();
        ArrivalDetails arrivalDetailsFromJob = getArrivalDetailsFromJob();
        if (arrivalDetailsFromJob != null) {
            arrivalDetails.arrived = arrivalDetailsFromJob.arrived;
            arrivalDetails.arrivalTime = arrivalDetailsFromJob.arrivalTime;
            arrivalDetails.arrivalNumber = arrivalDetailsFromJob.arrivalNumber;
            arrivalDetails.arrivalFrom = arrivalDetailsFromJob.arrivalFrom;
            arrivalDetails.airline = arrivalDetailsFromJob.airline;
            arrivalDetails.pickupTimeDelay = arrivalDetailsFromJob.pickupTimeDelay;
        }
        retainContext.arrivalDetails = arrivalDetails;
        // The default is used only when there is no delay yet. A new booking gets
        // getDefaultPickupDelay(), while a job saved with a delay of 0 keeps 0.
        if (arrivalDetails.pickupTimeDelay == null) {
            arrivalDetails.pickupTimeDelay = getDefaultPickupDelay();
        }
    }

    /**
     * Arrival details of the pickup of the job being edited, null for a new booking.
     */
    protected ArrivalDetails getArrivalDetailsFromJob() {
        // The JOB_CONTEXT extra marks an edit. Stop 0 is treated as the pickup here, the same
        // index that getEditStopAction and setJobArrivalDetails use.
        if (getIntent().hasExtra("JOB_CONTEXT")) {
            JobContext job = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            if (job != null && ArrayUtils.isNotEmpty(job.stops)) {
                return job.stops.get(0).arrivalDetails;
            }
        }
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbarView.setTitleText(getToolbarTitle());
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar back button click");
                finish();
            }
        });
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // The same primary colour for the customer type tints every icon and the number lookup
        // progress bar.
        int primaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);
        numberImageView.setColorFilter(primaryColor);
        arrivalFromImageView.setColorFilter(primaryColor);
        dateImageView.setColorFilter(primaryColor);
        delayImageView.setColorFilter(primaryColor);
        numberProgressBar.setBarColor(primaryColor);
        confirmButton.setCustomerType(customerType);

        dateLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Date click");
                showDateTimePicker();
            }
        });
        delayLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Pickup delay click");
                showPickupDelayPicker();
            }
        });
        // A focus change repaints the divider with error false, so a validation mark clears as
        // soon as the user enters or leaves the field.
        numberEditText.setOnFocusChangeListener((v, hasFocus) -> updateInputLayoutStyle(numberEditText, numberDivider, false));
        arrivalFromEditText.setOnFocusChangeListener((v, hasFocus) -> updateInputLayoutStyle(arrivalFromEditText, arrivalDivider, false));
        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Confirm click");
                onConfirmButtonClick();
            }
        });
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // Only non-empty stored values overwrite the fields. The cursor goes to the end of a
        // restored number so typing continues after it.
        if (StringUtils.isNotEmpty(retainContext.arrivalDetails.arrivalNumber)) {
            numberEditText.setText(retainContext.arrivalDetails.arrivalNumber);
            numberEditText.setSelection(retainContext.arrivalDetails.arrivalNumber.length());
        }
        if (StringUtils.isNotEmpty(retainContext.arrivalDetails.arrivalFrom)) {
            arrivalFromEditText.setText(retainContext.arrivalDetails.arrivalFrom);
        }
        updateDateView();
        updateDelayView();

        // Meeting points are requested only while none are stored, so a recreated activity that
        // already has its list does not load it again.
        if (retainContext.meetingPoints == null && (isMeetingPointForAsapShowed() || isMeetingPointForPrebookShowed())) {
            Address address = getAddress();
            if (address != null) {
                // A terminal, meeting point or berth is a child address, so the lookup uses its
                // parent; any other address uses its own id.
                loadMeetingPoint(isChildAddress(address) ? address.parentId : address.addressId);
            }
        }
    }

    protected Address getAddress() {
        return (Address) getIntent().getSerializableExtra("ADDRESS");
    }

    private boolean isChildAddress(Address address) {
        // These four sources are the addresses that hang under a parent place in isChildAddress.
        return address.source == AddressSource.AIRPORT_TERMINAL
                || address.source == AddressSource.AIRPORT_MEETING_POINT
                || address.source == AddressSource.TRAIN_MEETING_POINT
                || address.source == AddressSource.BERTH;
    }

    /**
     * Hooks each transport screen answers for itself: texts, the date picker, the default delay,
     * the meeting point loading, and which rows are shown or required for prebook and asap.
     */
    protected abstract String getToolbarTitle();

    protected abstract void loadMeetingPoint(UUID parentAddressId);

    protected abstract void showDateTimePicker();

    protected abstract String getArrivedText();

    public abstract int getDefaultPickupDelay();

    protected abstract boolean isNumberInfoForPrebookShowed();

    protected abstract boolean isNumberInfoForPrebookRequired();

    protected abstract boolean isArrivalFromForPrebookShowed();

    protected abstract boolean isArrivalFromForPrebookRequired();

    protected abstract boolean isMeetingPointForAsapShowed();

    protected abstract boolean isMeetingPointForAsapRequired();

    protected abstract boolean isMeetingPointForPrebookShowed();

    protected abstract boolean isMeetingPointForPrebookRequired();

    /**
     * A prebook is an arrival set to a date still to come; "arrived" (asap) or no date is not.
     */
    protected boolean isPrebook() {
        return BooleanUtils.isFalse(retainContext.arrivalDetails.arrived);
    }

    /**
     * Opens the date picker; its asap button means the arrival has already happened.
     */
    protected void showDateTimePicker(int titleResId, int asapButtonTextResId) {
        // The picker opens on the stored arrival time, or on the current time when none is set,
        // and MIN_DATE is the current time.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_TITLE", titleResId);
        intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", asapButtonTextResId);
        intent.putExtra("DATE", retainContext.arrivalDetails.arrivalTime != null
                ? retainContext.arrivalDetails.arrivalTime : timeProvider.getDate());
        intent.putExtra("MIN_DATE", timeProvider.getDate());
        startActivityForResult(intent, REQUEST_DATE);
    }

    protected void showPickupDelayPicker() {
        Integer delay = retainContext.arrivalDetails.pickupTimeDelay;
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "TIME_NUMBER_PICKER_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_TITLE", R.string.arrivalDetailsActivity_pickupDelayDialogTitle);
        intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.arrivalDetailsActivity_pickupDelayDialog_noDelay);
        // A missing delay starts the picker at the default. The picker accepts 0 to 180 minutes.
        intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", delay != null ? delay : getDefaultPickupDelay());
        intent.putExtra("DIALOG_NUMBER_MIN_VALUE", 0);
        intent.putExtra("DIALOG_NUMBER_MAX_VALUE", 180);
        startActivityForResult(intent, REQUEST_DELAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result carrying DATE sets a prebook (arrived false with that time). An OK result
        // without DATE means the asap button was pressed, so arrived becomes true and the time
        // null.
        if (requestCode == REQUEST_DATE && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("DATE")) {
                setArrivalDetails(false, (Date) data.getSerializableExtra("DATE"));
            } else {
                setArrivalDetails(true, null);
            }
        } else if (requestCode == REQUEST_DELAY && resultCode == RESULT_OK) {
            // An OK result without the minutes extra counts as the no-delay button and stores 0.
            retainContext.arrivalDetails.pickupTimeDelay = data != null && data.hasExtra("NUMBER_PICKER_MINUTES")
                    ? data.getIntExtra("NUMBER_PICKER_MINUTES", 0) : 0;
            updateDelayView();
        } else if (requestCode == REQUEST_MEETING_POINT && (resultCode == RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED)) {
            if (resultCode == C.results.CUSTOMER_TYPE_CHANGED && data != null && data.hasExtra("CUSTOMER_TYPE")) {
                customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            }
            Address meetingPoint = data != null ? (Address) data.getSerializableExtra("ADDRESS") : null;
            completeConfirm(meetingPoint != null ? meetingPoint : getAddress());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void setArrivalDetails(boolean arrived, Date arrivalTime) {
        // Setting arrived true always clears the time, because the caller passes null in that
        // case.
        retainContext.arrivalDetails.arrived = arrived;
        retainContext.arrivalDetails.arrivalTime = arrivalTime;
        updateDateView();
    }

    protected void updateDateView() {
        // There are three texts: a prompt when nothing is chosen, the subclass's arrived text, or
        // the time as weekday, day, month and 24-hour clock. Arrived false with a null time leaves
        // the text as it was.
        if (retainContext.arrivalDetails.arrived == null) {
            dateTextView.setText(R.string.arrivalDetailsActivity_changeArrivalDate);
        } else if (retainContext.arrivalDetails.arrived) {
            dateTextView.setText(getArrivedText());
        } else if (retainContext.arrivalDetails.arrivalTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM, HH:mm", Locale.getDefault());
            dateTextView.setText(sdf.format(retainContext.arrivalDetails.arrivalTime));
        }
        // Visibility is recomputed here because every date change can switch between prebook and
        // asap.
        setAdditionalInfoVisible();
    }

    /**
     * Marks the date row when the arrival number needs a date before it can be looked up.
     */
    protected void updateDateViewStyle(boolean error) {
        dateTextView.setTextColor(ContextCompat.getColor(this, error ? R.color.error_color : R.color.primary_text));
        dateDivider.setBackgroundColor(ContextCompat.getColor(this, error ? R.color.error_color : R.color.arrivalDetails_dividerColor));
    }

    protected void updateDelayView() {
        Integer delay = retainContext.arrivalDetails.pickupTimeDelay;
        // A null delay shows as 0 minutes.
        delayTextView.setText(getString(R.string.arrivalDetailsActivity_pickupDelayFormat, delay != null ? delay : 0));
    }

    /**
     * The number and "arriving from" rows are asked for a prebook only, as the settings say.
     */
    public void setAdditionalInfoVisible() {
        boolean prebook = isPrebook();
        // For asap, the number row is shown and the from row and the extra info are hidden. For a
        // prebook, the extra info is shown and both rows follow the subclass settings.
        prebookAdditionalInfoLayout.setVisibility(prebook ? View.VISIBLE : View.GONE);
        numberLayout.setVisibility(!prebook || isNumberInfoForPrebookShowed() ? View.VISIBLE : View.GONE);
        arrivalFromLayout.setVisibility(prebook && isArrivalFromForPrebookShowed() ? View.VISIBLE : View.GONE);
    }

    protected void updateInputLayoutStyle(EditText editText, View divider, boolean error) {
        // An error colour wins. Otherwise a focused field gets the RETAIL colour or, for any other
        // customer type, the corporate colour, and an unfocused field gets the neutral divider
        // colour.
        int colorRes = error ? R.color.error_color
                : editText.isFocused() ? (customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color)
                : R.color.arrivalDetails_dividerColor;
        divider.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    protected void setNumberAfterFocus() {
        // Focus, cursor at the end and the keyboard, so the user can correct the number at once.
        numberEditText.requestFocus();
        numberEditText.setSelection(numberEditText.getText().length());
        UiHelper.showKeyboard(numberEditText);
    }

    protected void createMeetingPointList(List<MeetingPointAddressDto> meetingPoints) {
        // The list is copied so later changes to the caller's list do not reach the retained one.
        // A null list becomes an empty one, which stops updateViews from loading it again.
        retainContext.meetingPoints = meetingPoints != null ? new ArrayList<>(meetingPoints) : new ArrayList<>();
    }

    protected boolean validateInformation() {
        // Without a date choice the check stops here, and the other fields are not marked.
        if (retainContext.arrivalDetails.arrived == null) {
            UiHelper.startErrorEditTextAnimation(dateLayout, null);
            updateDateViewStyle(true);
            return false;
        }
        // For a prebook every check runs even after a failure, so all invalid fields are marked at
        // once.
        boolean retVal = true;
        if (isPrebook()) {
            if (isArrivalFromForPrebookRequired() && StringUtils.isBlank(arrivalFromEditText.getText().toString())) {
                UiHelper.startErrorEditTextAnimation(arrivalFromLayout, arrivalFromEditText);
                updateInputLayoutStyle(arrivalFromEditText, arrivalDivider, true);
                retVal = false;
            }
            if (!validateNumber()) {
                retVal = false;
            }
        }
        return retVal;
    }

    protected boolean validateNumber() {
        // The prebook test is repeated so that validateNumber can also be called on its own.
        if (isPrebook() && isNumberInfoForPrebookRequired() && StringUtils.isBlank(numberEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(numberLayout, numberEditText);
            updateInputLayoutStyle(numberEditText, numberDivider, true);
            return false;
        }
        return true;
    }

    protected void setArrivalNumber() {
        retainContext.arrivalDetails.arrivalNumber = numberEditText.getText().toString().trim();
    }

    protected void onConfirmButtonClick() {
        if (!validateInformation()) {
            return;
        }
        // The text is read only after validation passes. For asap the from field is still stored,
        // even when its row is hidden.
        setArrivalNumber();
        retainContext.arrivalDetails.arrivalFrom = arrivalFromEditText.getText().toString().trim();

        // The meeting point screen opens only when it is enabled for the current mode and at least
        // one point is stored. A list that is null or empty goes straight on with the screen's
        // address.
        boolean meetingPointShowed = isPrebook() ? isMeetingPointForPrebookShowed() : isMeetingPointForAsapShowed();
        if (meetingPointShowed && ArrayUtils.isNotEmpty(retainContext.meetingPoints)) {
            logger.i("Open meeting points screen");
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "MEETING_POINTS_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("ADDRESS", getAddress());
            intent.putExtra("MEETING_POINTS", retainContext.meetingPoints);
            intent.putExtra("MEETING_POINT_REQUIRED", isPrebook() ? isMeetingPointForPrebookRequired() : isMeetingPointForAsapRequired());
            startActivityForResult(intent, REQUEST_MEETING_POINT);
        } else {
            completeConfirm(getAddress());
        }
    }

    /**
     * An edited booking gets the details on its pickup and goes back to the booking screen; a new
     * one carries them on the new pickup stop to the choice of the other stops.
     */
    protected void completeConfirm(Address address) {
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        if (getIntent().hasExtra("JOB_CONTEXT")) {
            JobContext job = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            // With CHANGE_ARRIVAL_DETAILS set, the pickup address is left as it is and only the
            // arrival details and the date are written.
            if (!getIntent().getBooleanExtra("CHANGE_ARRIVAL_DETAILS", false)) {
                actionExecutor.execute(getEditStopAction(address, job));
            }
            // The job from the intent is modified by the actions and then sent on in the new
            // intent.
            setJobArrivalDetails(job);
            intent.setClass(this, bookingDetailsActivityClass);
            intent.putExtra("JOB_CONTEXT", job);
        } else {
            Stop stop = new Stop(address);
            // The new stop holds the retained ArrivalDetails object itself, not a copy.
            stop.arrivalDetails = retainContext.arrivalDetails;
            intent.setClass(this, searchAddressActivityClass);
            intent.putExtra("NEW_STOP", stop);
            // A service chosen before this screen is passed through to the next one.
            if (getIntent().hasExtra("SERVICE")) {
                intent.putExtra("SERVICE", getIntent().getSerializableExtra("SERVICE"));
            }
        }
        // If the target activity is already in the task, it is brought to the front and this
        // screen and any above it are cleared, instead of a new copy being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    protected EditStopAction getEditStopAction(Address address, JobContext modifiedJobContext) {
        // Index 0 replaces the pickup with a new stop built from the chosen address.
        return new EditStopAction(modifiedJobContext, 0, new Stop(address), AddressSearchType.PICKUP);
    }

    protected void setJobArrivalDetails(JobContext modifiedJobContext) {
        // The details are set first, and then the job date is derived from the same details.
        actionExecutor.execute(new SetArrivalDetailsAction(modifiedJobContext, retainContext.arrivalDetails, 0));
        actionExecutor.execute(new SetJobDateAction(modifiedJobContext, retainContext.arrivalDetails));
    }

    /**
     * The observer callbacks are empty here; subclasses that load meeting points override them.
     */
    @Override
    public void onTaskStarted(int taskId) {
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation follows super.finish(), and so it also applies to the back button in
        // the toolbar.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }
}
