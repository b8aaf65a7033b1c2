/*
 * Lets the user pick a date and time for a special instruction and stores the choice as text in
 * the instruction's value. newInstance keeps the instruction and a starting date. onViewCreated
 * first switches the minute picker to 5-minute steps, then loads the starting date and a rounded
 * time into the pickers. The positive click reads the pickers back, turns the minute step index
 * into minutes and writes the formatted result. minuteStep is shared by these steps and tells
 * whether the picker holds step indexes or plain minutes; the logger, prefs, picker views and
 * retained fields are filled by the companion metacode class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpecialInstructionDateValueModalFragment extends BaseNumberPickerModalFragment {

    protected Logger logger;

    protected SharedPreferences prefs;

    protected TimePicker timePicker;

    protected DatePicker datePicker;

    protected SpecialInstruction instruction;

    protected Date currentDate;

    /**
     * Holds 5 while the minute picker shows 5-minute steps; setTimePickerInterval sets it to 1
     * when that change fails.
     */
    private int minuteStep = 5;

    public static SpecialInstructionDateValueModalFragment newInstance(CustomerType customerType,
                                                                       SpecialInstruction instruction,
                                                                       Date currentDate) {
        SpecialInstructionDateValueModalFragment fragment = new SpecialInstructionDateValueModalFragment();
        fragment.customerType = customerType;
        fragment.currentDate = currentDate;
        fragment.instruction = instruction;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_date_time;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.setTitleText(instruction.name);

        timePicker.setIs24HourView(true);
        // After this the minute picker holds step indexes 0..11, not minutes, unless it could not
        // be changed; reads and writes below multiply or divide by minuteStep.
        setTimePickerInterval(timePicker);

        UiHelper.setPickerDividerHeight(timePicker, AppUtils.dpToPx(1));
        UiHelper.setPickerDividerHeight(datePicker, AppUtils.dpToPx(1));

        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Calendar.MONTH and DatePicker months are both zero-based, so the value passes straight
        // through.
        datePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        setTimePickerCurrentTime(timePicker, calendar);
    }

    @Override
    public void onPositiveButtonClick() {
        logger.d("Positive button click: back");

        // Starts from the current time and overwrites date, hour and minute; leftover seconds do
        // not matter because the format below drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        // With 5-minute steps the picker holds a step index, so hour 14 with index 8 gives 14:40;
        // with minuteStep 1 the raw minute is used.
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute() * minuteStep);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        instruction.value = dateFormat.format(calendar.getTime());

        getActivity().onBackPressed();
    }

    @Override
    protected void onAsapButtonClick() {
        logger.d("Asap button click: empty action");
    }

    /**
     * Rounds the calendar's minute up to a 5-minute step index: 35 gives 7, while 37 becomes 42
     * and gives 8, that is 40 minutes. Minutes 56 to 59 give 12, one past the picker's last index,
     * and setTimePickerCurrentTime treats that case specially.
     */
    private int getMinuteFromCalendar(Calendar calendar) {
        int minutes = calendar.get(Calendar.MINUTE);
        int index;
        if (minutes % 5 == 0)
            index = minutes/5;
        else {
            minutes = minutes + 5;
            index = minutes/5;
        }
        return index;
    }

    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            // Looks up the platform's internal id of the minute NumberPicker through reflection;
            // any failure is caught, leaving the picker in 1-minute steps, which minuteStep then
            // records.
            Class<?> timePickerClass = Class.forName("com.android.internal.R$id");
            Field field = timePickerClass.getField("minute");
            int minutePickerId = field.getInt(null);
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minutePickerId);
            minutePicker.setMinValue(0);
            // Gives twelve entries, indexes 0 to 11, matching the twelve labels built below;
            // NumberPicker needs as many displayed values as its range holds.
            minutePicker.setMaxValue((60 / 5) - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format(Locale.getDefault(), "%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
            minutePicker.setWrapSelectorWheel(true);
        } catch (Exception e) {
            minuteStep = 1;
            e.printStackTrace();
        }
    }

    private void setTimePickerCurrentTime(TimePicker timePicker, Calendar calendar) {
        // The picker needs a step index with 5-minute steps, otherwise the plain minute.
        int minutes = minuteStep == 5 ? getMinuteFromCalendar(calendar) : calendar.get(Calendar.MINUTE);
        timePicker.setCurrentMinute(minutes);

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        // Index 12 means the minute rounded up to the next full hour, so the hour is advanced by
        // one: at 10:58 the hour is set to 11.
        if (minuteStep == 5 && minutes == 12)
            timePicker.setCurrentHour(hours + 1);
        else
            timePicker.setCurrentHour(hours);
    }
}
