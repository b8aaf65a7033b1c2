/*
 * Builds a modal where the user picks a job day and a time of day. onViewCreated fills a day
 * picker whose index 0 is today and index i is today plus i days. It narrows the time picker's
 * minute spinner to 5-minute steps where the platform allows it, then positions both pickers from
 * currentDate. Listeners on both pickers rebuild currentDate through getPickerDate, and the time
 * listener pulls the pickers forward to minDate when the chosen moment falls before it. The
 * positive button returns the chosen date to the host activity, and the ASAP button returns OK
 * with no date.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JobDateTimePickerModalFragment extends BaseNumberPickerModalFragment {

    /**
     * Pattern for the day labels. setDate matches dates by this text, so the labels carry no year
     * and both places must use the same pattern.
     */
    private static final String NUMBER_PICKER_DATE_FORMAT = "EEE MMM d";

    /**
     * The last date read from the pickers, and also the starting date applied in onViewCreated,
     * where it must be non-null. The metacode saves and restores it across recreation.
     */
    protected Date currentDate;
    /**
     * Checked only when the time picker changes; the day picker listener does not compare against
     * it.
     */
    protected Date minDate;
    protected boolean isNegativeButtonAvailable;

    protected Logger logger;

    protected TimePicker timePicker;
    protected NumberPicker numberPicker;

    /**
     * Supplied by injection. onViewCreated reads MAX_PREBOOKING_DAYS from it, so injection must
     * run before the view is created.
     */
    @SuppressWarnings({"WeakerAccess"})
    protected SharedPreferences prefs;

    /**
     * Sets fields directly on a new instance. currentDate, minDate and isNegativeButtonAvailable
     * survive recreation through the metacode's retain save and restore.
     */
    public static JobDateTimePickerModalFragment newInstance(CustomerType customerType,
                                                             @StringRes int titleId, String message, @StringRes int asapButtonTextId,
                                                             Date currentDate, Date minDate, boolean isNegativeButtonAvailable) {
        JobDateTimePickerModalFragment fragment = new JobDateTimePickerModalFragment();
        fragment.customerType = customerType;
        fragment.titleId = titleId;
        fragment.message = message;
        fragment.asapButtonTextId = asapButtonTextId;
        fragment.currentDate = currentDate;
        fragment.minDate = minDate;
        fragment.isNegativeButtonAvailable = isNegativeButtonAvailable;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_job_date_time;
    }

    /**
     * Labels shown by numberPicker. Each index equals the number of days from today, so setDate
     * can map a label back to a picker value.
     */
    private List<String> displayedValues;

    /**
     * Minutes per minute-spinner index: 5 when setTimePickerInterval succeeds and 1 after it
     * fails. Every conversion between a spinner index and real minutes multiplies or divides by
     * this value.
     */
    private int minuteStep = 5;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar cal = Calendar.getInstance();
        // The default of 30 gives 31 labels, "today" plus the next 30 days, which matches the max
        // value set below.
        int maxPrebookingDays = prefs.getInt("MAX_PREBOOKING_DAYS", 30);
        displayedValues = new ArrayList<>();
        displayedValues.add(getString(R.string.datePicker_today));
        // cal moves one day per pass, so after the loop it sits maxPrebookingDays ahead. The next
        // setTimePickerCurrentTime call uses only its time of day.
        for (int i = 0; i < maxPrebookingDays; i++) {
            cal.add(Calendar.DATE, 1);
            String dateStr = new SimpleDateFormat(NUMBER_PICKER_DATE_FORMAT, Locale.getDefault()).format(cal.getTime());
            displayedValues.add(dateStr);
        }

        timePicker.setIs24HourView(true);
        // Must run before any minute is set, because setTimePickerCurrentTime relies on minuteStep
        // to turn minutes into spinner indexes.
        setTimePickerInterval(timePicker);

        // Shows the current time of day until currentDate is applied below.
        setTimePickerCurrentTime(timePicker, cal);
        UiHelper.setPickerDividerHeight(timePicker, AppUtils.dpToPx(1));


        // Blocks keyboard editing of the label text, so the value changes only through the wheel.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(maxPrebookingDays);
        // Without wrapping, scrolling past the last day does not jump back to today.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        UiHelper.setPickerDividerHeight(numberPicker, AppUtils.dpToPx(1));

        // From here the pickers show currentDate instead of now. A currentDate beyond the listed
        // days leaves the day picker unchanged in setDate.
        cal.setTime(currentDate);

        setDate(cal);
        setTimePickerCurrentTime(timePicker, cal);


        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Rebuilds the chosen moment from now plus the day offset, then sets the spinner
                // index times minuteStep and the hour. Seconds are taken from now.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, numberPicker.getValue());
                cal.set(Calendar.MINUTE, JobDateTimePickerModalFragment.this.timePicker.getCurrentMinute() * minuteStep);
                cal.set(Calendar.HOUR_OF_DAY, JobDateTimePickerModalFragment.this.timePicker.getCurrentHour());
                // Example: minDate is today at 14:20 and the user picks today at 13:05. The day
                // stays, the hour rises from 13 to 14, and minute index 1 rises to 4, giving
                // 14:20.
                if (cal.getTime().before(minDate)) {
                    // Selected time is earlier than allowed: move the pickers to the minimum date
                    cal.setTime(minDate);
                    setDate(cal);

                    // The listener is detached while the pickers are moved in code; otherwise each
                    // setCurrentHour and setCurrentMinute call would re-enter this method.
                    timePicker.setOnTimeChangedListener(null);

                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    // Hour and minute are compared separately, and each is raised only when it is
                    // lower than minDate's.
                    if (hourOfDay < hour) {
                        timePicker.setCurrentHour(hour);
                    }
                    int minuteFromCalendar = getMinuteFromCalendar(cal);
                    if (minute < minuteFromCalendar) {
                        timePicker.setCurrentMinute(minuteFromCalendar);
                        // Index 12 means minDate's minutes rounded up past 55, so the hour moves
                        // on to the next one.
                        if (minuteStep == 5 && minuteFromCalendar == 12) {
                            timePicker.setCurrentHour(timePicker.getCurrentHour() + 1);
                        }
                    }

                    // Reattaches this same listener instance.
                    timePicker.setOnTimeChangedListener(this);
                }

                // Reads the pickers after any adjustment above, so currentDate holds the clamped
                // values.
                currentDate = getPickerDate();
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentDate = getPickerDate();
            }
        });

        // Switches to a single-button layout: hides the negative button and its divider and gives
        // the positive button a lone-button background.
        if (BooleanUtils.isFalse(isNegativeButtonAvailable)) {
            negativeButton.setVisibility(View.GONE);
            buttonsDivider.setVisibility(View.GONE);
            positiveButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector__dialog_single_confirm_button));
        }
    }

    @Override
    public void onPositiveButtonClick() {
        logger.d("Positive button click: back with result - OK");
        Intent intent = new Intent();
        // DATE holds the picker value at click time.
        intent.putExtra("DATE", getPickerDate());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    /**
     * Combines today plus the day picker offset with the picker's hour and minute, where the
     * minute is index times minuteStep (index 7 at step 5 gives 35). It also overwrites
     * currentDate.
     */
    private Date getPickerDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, numberPicker.getValue());
        cal.set(Calendar.MINUTE, JobDateTimePickerModalFragment.this.timePicker.getCurrentMinute() * minuteStep);
        cal.set(Calendar.HOUR_OF_DAY, JobDateTimePickerModalFragment.this.timePicker.getCurrentHour());
        currentDate = cal.getTime();
        return currentDate;
    }

    @Override
    protected void onAsapButtonClick() {
        logger.d("Asap button click: back with result - OK");
        // Sends no Intent, so no DATE extra reaches the caller.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    // Converts calendar minutes to a minute picker index, rounding up to the next 5-minute step
    private int getMinuteFromCalendar(Calendar cal) {
        int minuteFromCalendar;
        int minutes = cal.get(Calendar.MINUTE);
        // At step 1 the raw minute is the index. At step 5, 35 gives 7, while 37 gives (37+5)/5 =
        // 8, shown as 40. 58 gives 63/5 = 12, one past the last index, which callers handle by
        // advancing the hour.
        if (minuteStep == 1) {
            minuteFromCalendar = minutes;
        } else if (minutes % 5 == 0) {
            minuteFromCalendar = minutes / 5;
        } else {
            minuteFromCalendar = (minutes + 5) / 5;
        }
        return minuteFromCalendar;
    }

    // Restricts the time picker's minute spinner to 5-minute steps
    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            int minInterval = 5;
            // Gives 12 indexes, 0 to 11, labelled 00, 05 … 55.
            int numberOfIndex = 60 / minInterval;

            // Finds the platform's internal minute spinner by resource name. If it is not found,
            // the exception is caught and the picker keeps 1-minute steps, which minuteStep then
            // records.
            NumberPicker mMinuteSpinner = (NumberPicker) timePicker.findViewById(Resources.getSystem()
                    .getIdentifier("minute", "id", "android"));
            mMinuteSpinner.setMinValue(0);
            // The range is set before the labels so the 12-entry label array matches the value
            // count.
            mMinuteSpinner.setMaxValue(numberOfIndex - 1);

            List<String> displayedValuesList = new ArrayList<>();
            for (int i = 0; i < 60; i += minInterval) {
                displayedValuesList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValuesList.toArray(new String[displayedValuesList.size()]));
            // Lets the minutes cycle from 55 back to 00.
            mMinuteSpinner.setWrapSelectorWheel(true);


        } catch (Exception e) {
            // The spinner keeps its platform 1-minute range, so indexes equal minutes.
            minuteStep = 1;
            e.printStackTrace();
        }
    }

    /**
     * Selects the entry whose label equals cal's formatted date. Today maps to index 0 because
     * that entry shows the "today" string rather than a formatted date. A date outside the listed
     * range leaves the picker where it was.
     */
    private void setDate(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat(NUMBER_PICKER_DATE_FORMAT, Locale.getDefault());
        String dateStr = sdf.format(cal.getTime());
        if (dateStr.equals((sdf.format(Calendar.getInstance().getTime())))) {
            numberPicker.setValue(0);
            return;
        }
        if (displayedValues.contains(dateStr)) {
            numberPicker.setValue(displayedValues.indexOf(dateStr));
        }
    }

    /**
     * Moves the time picker to cal's time, converting the minute to a spinner index. When minutes
     * round up to index 12 at step 5, the hour goes up by one, so 10:58 sets hour 11 with index
     * 12.
     */
    private void setTimePickerCurrentTime(TimePicker timePicker, Calendar cal) {
        int minuteFromCalendar = getMinuteFromCalendar(cal);
        timePicker.setCurrentMinute(minuteFromCalendar);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (minuteStep == 5 && minuteFromCalendar == 12) {
            hour++;
        }
        timePicker.setCurrentHour(hour);
    }
}
