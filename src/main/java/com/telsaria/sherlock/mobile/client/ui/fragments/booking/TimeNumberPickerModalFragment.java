/*
 * Shows a modal with two number pickers for choosing a time in minutes, as hours 0 to 23 plus
 * minutes in 5-minute steps, and returns it to the host activity. The factory fills the customer
 * type, the labels and the current, min and max values. onViewCreated sets up the pickers from
 * those values and installs one shared listener that moves any selection below min or above max
 * back to that bound. The positive button returns the total minutes as an extra with RESULT_OK,
 * while the ASAP button returns RESULT_OK with no extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

public class TimeNumberPickerModalFragment extends BaseNumberPickerModalFragment {
    protected Logger logger;

    /**
     * All three are in minutes: currentValue seeds the pickers, and min and max bound the
     * listener's clamping.
     */
    protected int currentValue;
    protected int minValue;
    protected int maxValue;

    protected NumberPicker hoursNumberPicker;
    protected NumberPicker minutesNumberPicker;

    public static TimeNumberPickerModalFragment newInstance(CustomerType customerType, int titleId,
                                                            int asapButtonTextId, int currentValue,
                                                            int minValue, int maxValue) {
        TimeNumberPickerModalFragment fragment = new TimeNumberPickerModalFragment();
        fragment.customerType = customerType;
        fragment.titleId = titleId;
        fragment.asapButtonTextId = asapButtonTextId;
        fragment.currentValue = currentValue;
        fragment.minValue = minValue;
        fragment.maxValue = maxValue;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_number_picker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(23);
        UiHelper.setPickerDividerHeight(hoursNumberPicker, AppUtils.dpToPx(1));

        minutesNumberPicker.setMinValue(0);
        // The minutes picker holds indices 0 to 11, and each index n is shown as n*5 minutes.
        minutesNumberPicker.setMaxValue(11);
        minutesNumberPicker.setDisplayedValues(new String[]{"0", "5", "10", "15", "20", "25",
                "30", "35", "40", "45", "50", "55"});
        UiHelper.setPickerDividerHeight(minutesNumberPicker, AppUtils.dpToPx(1));

        // Set current value
        hoursNumberPicker.setValue(currentValue / 60);
        // Minutes are split into hours and a 5-minute index, rounding down. For example, 135 gives
        // hour 2 and index 3, shown as 15.
        minutesNumberPicker.setValue((currentValue % 60) / 5);

        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // When min and max are equal, clamping is off and any time can be picked.
                if (minValue != maxValue) {
                    int hoursAndMinutes = hoursNumberPicker.getValue() * 60 + minutesNumberPicker.getValue() * 5;
                    // Example: with minValue 90, choosing 1 hour and index 3 gives 75, so the
                    // pickers jump to 1 hour and index 6, which reads 90.
                    if (hoursAndMinutes < minValue) {
                        hoursNumberPicker.setValue(minValue / 60);
                        minutesNumberPicker.setValue((minValue % 60) / 5);
                    }
                    else if (hoursAndMinutes > maxValue) {
                        hoursNumberPicker.setValue(maxValue / 60);
                        minutesNumberPicker.setValue((maxValue % 60) / 5);
                    }
                }
            }
        };

        hoursNumberPicker.setOnValueChangedListener(onValueChangeListener);
        minutesNumberPicker.setOnValueChangedListener(onValueChangeListener);
    }

    @Override
    public void onPositiveButtonClick() {
        logger.d("Positive button click: back with result - OK");
        Intent intent = createPositiveIntent();
        // -1 equals Activity.RESULT_OK, and the result is set before onBackPressed so it is in
        // place when the screen closes.
        getActivity().setResult(-1, intent);
        getActivity().onBackPressed();
    }

    @Override
    protected void onAsapButtonClick() {
        logger.d("Asap button click: back with result - OK");
        getActivity().setResult(-1);
        getActivity().onBackPressed();
    }

    protected Intent createPositiveIntent() {
        Intent intent = new Intent();
        // The total is rebuilt from the pickers, so hour 2 and index 3 give 135 minutes.
        intent.putExtra("NUMBER_PICKER_MINUTES",
                hoursNumberPicker.getValue() * 60 + minutesNumberPicker.getValue() * 5);
        return intent;
    }
}
