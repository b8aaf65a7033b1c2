/*
 * Companion metacode for SpecialInstructionEnumValueModalFragment: it names the master class and
 * gives the fragment a logger named after it. It carries the instruction through a Bundle under
 * one key for save and restore. It also looks up the radio container and the toolbar by id. The
 * fragment's onViewCreated dereferences both views and the instruction, so they have to be set
 * before it runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SpecialInstructionEnumValueModalFragment_Metacode
        implements Metacode<SpecialInstructionEnumValueModalFragment>,
        LogMetacode<SpecialInstructionEnumValueModalFragment>,
        RetainMetacode<SpecialInstructionEnumValueModalFragment>,
        FindViewMetacode<SpecialInstructionEnumValueModalFragment> {

    @Override
    public Class<SpecialInstructionEnumValueModalFragment> getMasterClass() {
        return SpecialInstructionEnumValueModalFragment.class;
    }

    @Override
    public void applyLogger(SpecialInstructionEnumValueModalFragment master,
                            NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SpecialInstructionEnumValueModalFragment");
    }

    @Override
    public void applySaveRetains(SpecialInstructionEnumValueModalFragment master,
                                 Bundle state) {
        // The instruction is stored as a Serializable, and applyRestoreRetains reads it back under
        // the same key and casts it to SpecialInstruction.
        state.putSerializable("SpecialInstructionEnumValueModalFragment_instruction",
                master.instruction);
    }

    @Override
    public void applyRestoreRetains(SpecialInstructionEnumValueModalFragment master,
                                    Bundle state) {
        // A missing key yields null for the instruction.
        master.instruction = (SpecialInstruction) state
                .getSerializable("SpecialInstructionEnumValueModalFragment_instruction");
    }

    @Override
    public void applyFindViews(SpecialInstructionEnumValueModalFragment master,
                               Activity activity) {
        // Delegates to the view variant with the activity's decor view, so the whole window is
        // searched.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionEnumValueModalFragment master,
                               View view) {
        // The container is cast to LinearLayout, matching the field type; an id that is not found
        // leaves the field null.
        master.enumRadioGroup = (LinearLayout) view
                .findViewById(
                        R.id.specialInstructionEnumValueModalFragment_enumRadioGroup);
        master.toolbarView = (ToolbarView) view
                .findViewById(
                        R.id.specialInstructionEnumValueModalFragment_toolbarView);
    }

}
