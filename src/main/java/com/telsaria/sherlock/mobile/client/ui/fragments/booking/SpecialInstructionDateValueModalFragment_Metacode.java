/*
 * Companion metacode for SpecialInstructionDateValueModalFragment: it wires the fragment's shared
 * preferences, logger, picker views and retained state. inject fills prefs from an application
 * scope, and applyLogger sets a logger named after the fragment. The save and restore pair carry
 * the instruction and the starting date through a Bundle under matching keys. applyFindViews looks
 * up the date and time pickers, either in a given view or, for an activity, in its decor view. The
 * fragment's onViewCreated dereferences both pickers, so applyFindViews has to have run by then.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SpecialInstructionDateValueModalFragment_Metacode
        implements Metacode<SpecialInstructionDateValueModalFragment>,
        LogMetacode<SpecialInstructionDateValueModalFragment>,
        RetainMetacode<SpecialInstructionDateValueModalFragment>,
        FindViewMetacode<SpecialInstructionDateValueModalFragment>,
        InjectMetacode<SpecialInstructionDateValueModalFragment> {

    @Override
    public Class<SpecialInstructionDateValueModalFragment> getMasterClass() {
        return SpecialInstructionDateValueModalFragment.class;
    }

    /**
     * This class has no static members to inject, so the method does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    @Override
    public void inject(final MetaScope<?> scope,
                       final SpecialInstructionDateValueModalFragment master) {
        // prefs is assigned only when the scope is assignable to ChinaAppScope; in any other scope
        // the field keeps its previous value. The cast to MetaScopeImpl is what reaches the
        // preferences producer.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void applyLogger(SpecialInstructionDateValueModalFragment master,
                            NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SpecialInstructionDateValueModalFragment");
    }

    @Override
    public void applySaveRetains(SpecialInstructionDateValueModalFragment master,
                                 Bundle state) {
        // Both objects go in with putSerializable, so SpecialInstruction has to be Serializable;
        // applyRestoreRetains casts them back.
        state.putSerializable("SpecialInstructionDateValueModalFragment_instruction",
                master.instruction);
        state.putSerializable("SpecialInstructionDateValueModalFragment_currentDate",
                master.currentDate);
    }

    @Override
    public void applyRestoreRetains(SpecialInstructionDateValueModalFragment master,
                                    Bundle state) {
        // The keys match those used in applySaveRetains, and a missing key yields null.
        master.instruction = (SpecialInstruction) state
                .getSerializable("SpecialInstructionDateValueModalFragment_instruction");
        master.currentDate = (Date) state
                .getSerializable("SpecialInstructionDateValueModalFragment_currentDate");
    }

    @Override
    public void applyFindViews(SpecialInstructionDateValueModalFragment master,
                               Activity activity) {
        // The activity variant delegates to the view variant with the decor view, so the whole
        // window is searched.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionDateValueModalFragment master,
                               View view) {
        // The casts expect the layout's timePicker and datePicker ids to be TimePicker and
        // DatePicker widgets; an id that is not found leaves the field null.
        master.timePicker = (TimePicker) view
                .findViewById(R.id.timePicker);
        master.datePicker = (DatePicker) view
                .findViewById(R.id.datePicker);
    }

}
