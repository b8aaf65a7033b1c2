/*
 * Fills in a HistoryOptionsModalFragment from outside: it names its logger, keeps bookingDetails
 * across recreation in a Bundle, binds its widget fields by layout id, and injects the action
 * executor. The save and restore pair writes and reads bookingDetails under one fixed key, so both
 * strings must stay identical. customerType is not part of this pair; the fragment saves it in its
 * own instance state. Only a ChinaAppScope contributes to injection.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HistoryOptionsModalFragment_Metacode implements Metacode<HistoryOptionsModalFragment>, LogMetacode<HistoryOptionsModalFragment>, RetainMetacode<HistoryOptionsModalFragment>, FindViewMetacode<HistoryOptionsModalFragment>, InjectMetacode<HistoryOptionsModalFragment> {

    /**
     * Reports the fragment type this helper serves.
     */
    public Class<HistoryOptionsModalFragment> getMasterClass() {
        return HistoryOptionsModalFragment.class;
    }

    public void applyLogger(HistoryOptionsModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The fixed name "HistoryOptionsModalFragment" is requested and cast to Logger; a provider
        // returning another type throws ClassCastException.
        master.logger = (Logger) loggerProvider.get("HistoryOptionsModalFragment");
    }

    /**
     * bookingDetails is written as a Serializable, so its whole object graph is serialized when
     * state is saved.
     */
    public void applySaveRetains(HistoryOptionsModalFragment master, Bundle bundle) {
        bundle.putSerializable("HistoryOptionsModalFragment_bookingDetails", master.bookingDetails);
    }

    public void applyRestoreRetains(HistoryOptionsModalFragment master, Bundle bundle) {
        // Returns whatever applySaveRetains stored. If the bundle lacks the key, getSerializable
        // gives null and bookingDetails becomes null.
        master.bookingDetails = (BookingDetails) bundle.getSerializable("HistoryOptionsModalFragment_bookingDetails");
    }

    public void applyFindViews(HistoryOptionsModalFragment master, Activity activity) {
        // The decor view is the search root, so ids resolve anywhere in the activity's window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * Binds all eighteen fields of the fragment's Views region. An id absent under view leaves its
     * field null, and a mismatched widget type throws ClassCastException at the cast.
     */
    public void applyFindViews(HistoryOptionsModalFragment master, View view) {
        master.toolbarView = (ToolbarView) view.findViewById(R.id.historyOptionsModalFragment_toolbarView);
        master.callerLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_callerLayout);
        master.passengerCountTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_passengerCountTextView);
        master.decreasePassengerCountButton = (FloatingActionButton) view.findViewById(R.id.historyOptionsModalFragment_decreasePassengerCountButton);
        master.callerPhoneTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_callerPhoneTextView);
        master.driverNoteLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_driverNoteLayout);
        master.instructionListLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_instructionListLayout);
        master.increasePassengerCountButton = (FloatingActionButton) view.findViewById(R.id.historyOptionsModalFragment_increasePassengerCountButton);
        master.callerEmailTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_callerEmailTextView);
        master.notesTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_notesTextView);
        master.notesImageView = (ImageView) view.findViewById(R.id.historyOptionsModalFragment_notesImageView);
        master.callerImageView = (ImageView) view.findViewById(R.id.historyOptionsModalFragment_callerImageView);
        master.callerTitleTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_callerTitleTextView);
        master.passengerCountLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_passengerCountLayout);
        master.callerNameTextView = (TextView) view.findViewById(R.id.historyOptionsModalFragment_callerNameTextView);
        master.passengerListLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_passengerListLayout);
        master.passengersLayout = (LinearLayout) view.findViewById(R.id.historyOptionsModalFragment_passengersLayout);
        master.passengersImageView = (ImageView) view.findViewById(R.id.historyOptionsModalFragment_passengersImageView);
    }

    /**
     * Only actionExecutor is injected, and only for a ChinaAppScope. With any other scope it stays
     * unset, yet updateCallerView calls it on every view creation.
     */
    public void inject(MetaScope<?> metaScope, HistoryOptionsModalFragment master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members of this fragment are set, so any scope passed here changes nothing.
     */
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
