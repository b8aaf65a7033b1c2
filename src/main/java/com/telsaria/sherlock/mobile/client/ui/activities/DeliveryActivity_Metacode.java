/*
 * Supplies the wiring DeliveryActivity relies on. It assigns the logger, saves and restores the
 * job and the edited stop index in a Bundle, and looks up the four views from the layout.
 * MetaProducerImpl lets ClientAppScope obtain the activity class and new instances.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wires DeliveryActivity's logger, retained job and views, and produces the activity class for
 * ClientAppScope.
 */
public class DeliveryActivity_Metacode implements Metacode<DeliveryActivity>, LogMetacode<DeliveryActivity>,
        RetainMetacode<DeliveryActivity>, FindViewMetacode<DeliveryActivity> {

    @Override
    public Class<DeliveryActivity> getMasterClass() {
        return DeliveryActivity.class;
    }

    @Override
    public void applyLogger(DeliveryActivity master, NamedLoggerProvider<?> provider) {
        // The logger is named after the activity.
        master.logger = (Logger) provider.get("DeliveryActivity");
    }

    @Override
    public void applySaveRetains(DeliveryActivity master, Bundle bundle) {
        // Keys are prefixed with the class name and must match the keys read in
        // applyRestoreRetains.
        bundle.putSerializable("DeliveryActivity_job", master.job);
        bundle.putInt("DeliveryActivity_editStopPosition", master.editStopPosition);
    }

    @Override
    public void applyRestoreRetains(DeliveryActivity master, Bundle bundle) {
        master.job = (JobContext) bundle.getSerializable("DeliveryActivity_job");
        // A missing index reads back as 0, which is the pickup stop.
        master.editStopPosition = bundle.getInt("DeliveryActivity_editStopPosition");
    }

    @Override
    public void applyFindViews(DeliveryActivity master, Activity activity) {
        // Searches the whole window through the decor view, so the content view must already be
        // set.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DeliveryActivity master, View view) {
        // Each cast must match the widget type in activity__delivery, or the lookup throws
        // ClassCastException. An id that is absent leaves the field null.
        master.stopListLayout = (LinearLayout) view.findViewById(R.id.deliveryActivity_stopListLayout);
        master.payerLayout = (LinearLayout) view.findViewById(R.id.deliveryActivity_payerLayout);
        master.payerTextView = (TextView) view.findViewById(R.id.deliveryActivity_payerTextView);
        master.confirmDeliveryButton = (RelativeLayout) view.findViewById(R.id.deliveryActivity_confirmDeliveryButton);
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DeliveryActivity> getEntityClass() {
            return DeliveryActivity.class;
        }

        @Override
        public DeliveryActivity getInstance() {
            // Returns a new activity object on each call, with none of the apply methods above run
            // on it.
            return new DeliveryActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
