/*
 * Links the time picker fragment to the meta framework. It gives the fragment a named logger,
 * keeps its current, min and max minute values across state saves, and binds its hours and minutes
 * pickers. Save and restore use matching class-prefixed Bundle keys, so the three ints come back
 * unchanged after the fragment is recreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TimeNumberPickerModalFragment_Metacode implements Metacode<TimeNumberPickerModalFragment>,
        LogMetacode<TimeNumberPickerModalFragment>, RetainMetacode<TimeNumberPickerModalFragment>,
        FindViewMetacode<TimeNumberPickerModalFragment> {

    @Override
    public Class<TimeNumberPickerModalFragment> getMasterClass() {
        return TimeNumberPickerModalFragment.class;
    }

    @Override
    public void applyLogger(TimeNumberPickerModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("TimeNumberPickerModalFragment");
    }

    @Override
    public void applySaveRetains(TimeNumberPickerModalFragment master, Bundle outState) {
        outState.putInt("TimeNumberPickerModalFragment_currentValue", master.currentValue);
        outState.putInt("TimeNumberPickerModalFragment_minValue", master.minValue);
        outState.putInt("TimeNumberPickerModalFragment_maxValue", master.maxValue);
    }

    @Override
    public void applyRestoreRetains(TimeNumberPickerModalFragment master, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so restoring from a Bundle without these
        // entries sets all three values to zero.
        master.currentValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_currentValue");
        master.minValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_minValue");
        master.maxValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_maxValue");
    }

    @Override
    public void applyFindViews(TimeNumberPickerModalFragment master, Activity activity) {
        // An activity host is searched through its window's decor view by the View overload below.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(TimeNumberPickerModalFragment master, View view) {
        // The fragment's onViewCreated uses both fields directly, so they must be bound before it
        // runs.
        master.hoursNumberPicker = (NumberPicker) view.findViewById(R.id.timeNumberPickerModalFragment_hoursNumberPicker);
        master.minutesNumberPicker = (NumberPicker) view.findViewById(R.id.timeNumberPickerModalFragment_minutesNumberPicker);
    }
}
