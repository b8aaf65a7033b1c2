/*
 * Connects a ServiceCapacityModalFragment to the Jeta meta framework. It sets the fragment's
 * logger by a fixed name and stores and reloads its JobContext in a Bundle under a key used by
 * both the save and restore methods. It also assigns each view field from the inflated layout by
 * id. These view assignments must run before the fragment's onViewCreated, which reads every one
 * of those fields without checking for null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ServiceCapacityModalFragment_Metacode implements Metacode<ServiceCapacityModalFragment>,
        LogMetacode<ServiceCapacityModalFragment>,
        RetainMetacode<ServiceCapacityModalFragment>,
        FindViewMetacode<ServiceCapacityModalFragment> {

    @Override
    public Class<ServiceCapacityModalFragment> getMasterClass() {
        return ServiceCapacityModalFragment.class;
    }

    @Override
    public void applyLogger(ServiceCapacityModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger name is the fixed string "ServiceCapacityModalFragment", and the cast assumes
        // the provider returns a Logger.
        master.logger = (Logger) loggerProvider.get("ServiceCapacityModalFragment");
    }

    @Override
    public void applySaveRetains(ServiceCapacityModalFragment master, Bundle output) {
        // The job travels through Serializable, so the object reloaded on restore is a separate
        // copy of what was saved.
        output.putSerializable("ServiceCapacityModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(ServiceCapacityModalFragment master, Bundle input) {
        // If the bundle holds no entry for this key, getSerializable returns null and job becomes
        // null, which onViewCreated cannot handle.
        master.job = (JobContext) input.getSerializable("ServiceCapacityModalFragment_job");
    }

    @Override
    public void applyFindViews(ServiceCapacityModalFragment master, Activity activity) {
        // Uses the activity window's decor view as the root, so the ids are searched across the
        // whole activity hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ServiceCapacityModalFragment master, View root) {
        // Each findViewById returns null when the id is not under root, and a later method call on
        // that field would fail with a NullPointerException.
        master.increasePassengerCountButton = (FloatingActionButton) root.findViewById(R.id.serviceCapacityModalFragment_increasePassengerCountButton);
        master.confirmButton = (CustomerTypeButton) root.findViewById(R.id.serviceCapacityModalFragment_confirmButton);
        master.decreasePassengerCountButton = (FloatingActionButton) root.findViewById(R.id.serviceCapacityModalFragment_decreasePassengerCountButton);
        master.smallBagsCountTextView = (TextView) root.findViewById(R.id.serviceCapacityModalFragment_smallBagsCountTextView);
        master.toolbarView = (ToolbarView) root.findViewById(R.id.serviceCapacityModalFragment_toolbarView);
        master.passengerPickerImageView = (ImageView) root.findViewById(R.id.serviceCapacityModalFragment_passengerPickerImageView);
        master.bigBagsSeekBar = (SeekBar) root.findViewById(R.id.serviceCapacityModalFragment_bigBagsSeekBar);
        master.passengerPickerProgressBar = (ProgressBar) root.findViewById(R.id.serviceCapacityModalFragment_passengerPickerProgressBar);
        master.bigBagsCountTextView = (TextView) root.findViewById(R.id.serviceCapacityModalFragment_bigBagsCountTextView);
        master.passengersCountTextView = (TextView) root.findViewById(R.id.serviceCapacityModalFragment_passengersCountTextView);
        master.smallBagsSeekBar = (SeekBar) root.findViewById(R.id.serviceCapacityModalFragment_smallBagsSeekBar);
    }
}
