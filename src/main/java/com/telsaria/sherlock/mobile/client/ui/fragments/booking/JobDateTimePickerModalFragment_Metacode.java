/*
 * Wires JobDateTimePickerModalFragment into jeta. It assigns the named logger, saves and restores
 * the fragment's dates and negative-button flag through a Bundle, binds the two pickers from a
 * root view, and injects SharedPreferences from the app scope. onViewCreated reads prefs,
 * timePicker and numberPicker, so these assignments must happen before it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings("unchecked")
public class JobDateTimePickerModalFragment_Metacode
        implements Metacode<JobDateTimePickerModalFragment>,
                LogMetacode<JobDateTimePickerModalFragment>,
                RetainMetacode<JobDateTimePickerModalFragment>,
                FindViewMetacode<JobDateTimePickerModalFragment>,
                InjectMetacode<JobDateTimePickerModalFragment> {

    @Override
    public Class<JobDateTimePickerModalFragment> getMasterClass() {
        return JobDateTimePickerModalFragment.class;
    }

    @Override
    public void applyLogger(JobDateTimePickerModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fragment's simple class name string.
        master.logger = (Logger) loggerProvider.get("JobDateTimePickerModalFragment");
    }

    @Override
    public void applySaveRetains(JobDateTimePickerModalFragment master, Bundle bundle) {
        // Keys are prefixed with the class name, and applyRestoreRetains must read the same keys.
        // Dates are stored as Serializable, so a null date restores as null.
        bundle.putSerializable("JobDateTimePickerModalFragment_currentDate", master.currentDate);
        bundle.putSerializable("JobDateTimePickerModalFragment_minDate", master.minDate);
        bundle.putBoolean("JobDateTimePickerModalFragment_isNegativeButtonAvailable", master.isNegativeButtonAvailable);

    }

    @Override
    public void applyRestoreRetains(JobDateTimePickerModalFragment master, Bundle bundle) {
        master.currentDate = (java.util.Date) bundle.getSerializable("JobDateTimePickerModalFragment_currentDate");
        master.minDate = (java.util.Date) bundle.getSerializable("JobDateTimePickerModalFragment_minDate");
        // A missing key reads as false.
        master.isNegativeButtonAvailable = bundle.getBoolean("JobDateTimePickerModalFragment_isNegativeButtonAvailable");

    }

    @Override
    public void applyFindViews(final JobDateTimePickerModalFragment master, Activity activity) {
        // Searches the whole window's decor view and takes the first view found for each ID.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final JobDateTimePickerModalFragment master, View rootView) {
        // The casts expect the layout's IDs to be a TimePicker and a NumberPicker. An ID that is
        // not found leaves its field null.
        master.timePicker = (android.widget.TimePicker) rootView.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
        master.numberPicker = (android.widget.NumberPicker) rootView.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker);

    }

    @Override
    public void inject(final MetaScope<?> metaScope, final JobDateTimePickerModalFragment master) {
        // Only scopes assignable to ChinaAppScope provide prefs; any other scope leaves prefs
        // unset.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the fragment has no static fields to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
