/*
 * Connects a special-instruction modal fragment to the meta framework. It names the fragment's
 * logger, carries the fragment's instruction across state saves and binds its edit text and title
 * views. The framework calls these hooks on the fragment instance. Save and restore share one
 * Bundle key, so the instruction written by the save hook is the one read back by restore.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SpecialInstructionPrimitiveValueModalFragment_Metacode implements Metacode<SpecialInstructionPrimitiveValueModalFragment>,
        LogMetacode<SpecialInstructionPrimitiveValueModalFragment>,
        RetainMetacode<SpecialInstructionPrimitiveValueModalFragment>,
        FindViewMetacode<SpecialInstructionPrimitiveValueModalFragment> {

    @Override
    public Class<SpecialInstructionPrimitiveValueModalFragment> getMasterClass() {
        return SpecialInstructionPrimitiveValueModalFragment.class;
    }

    @Override
    public void applyLogger(SpecialInstructionPrimitiveValueModalFragment master,
                            NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SpecialInstructionPrimitiveValueModalFragment");
    }

    @Override
    public void applySaveRetains(SpecialInstructionPrimitiveValueModalFragment master, Bundle outState) {
        // The key is prefixed with the fragment's class name so it stays distinct from other
        // entries in the same Bundle, and the instruction is stored by Java serialization.
        outState.putSerializable("SpecialInstructionPrimitiveValueModalFragment_instruction", master.instruction);
    }

    @Override
    public void applyRestoreRetains(SpecialInstructionPrimitiveValueModalFragment master,
                                    Bundle savedInstanceState) {
        master.instruction = (SpecialInstruction) savedInstanceState.getSerializable("SpecialInstructionPrimitiveValueModalFragment_instruction");
    }

    @Override
    public void applyFindViews(SpecialInstructionPrimitiveValueModalFragment master, Activity activity) {
        // For an activity host the lookup runs over the whole window's decor view, reusing the
        // View overload below.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionPrimitiveValueModalFragment master, View view) {
        // Both views must exist in the inflated layout under these ids, and the casts expect the
        // custom edit text and a TextView.
        master.editText = (CustomFontEditText) view.findViewById(R.id.addDriverNotesModalFragment_editText);
        master.titleTextView = (TextView) view.findViewById(R.id.addDriverNotesModalFragment_titleTextView);
    }
}
