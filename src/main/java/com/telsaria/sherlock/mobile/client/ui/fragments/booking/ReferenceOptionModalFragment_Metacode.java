/*
 * Wires ReferenceOptionModalFragment to its logger, saved state and views. applyLogger stores a
 * logger named after the fragment; the retain methods write and read references, masterValue,
 * customerType and reference under class-prefixed keys; applyFindViews looks up the add button and
 * the search toolbar in the given root. The fragment's onViewCreated calls methods on both views,
 * so they must be found before it runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReferenceOptionModalFragment_Metacode implements Metacode<ReferenceOptionModalFragment>,
        LogMetacode<ReferenceOptionModalFragment>,
        RetainMetacode<ReferenceOptionModalFragment>,
        FindViewMetacode<ReferenceOptionModalFragment> {

    @Override
    public Class<ReferenceOptionModalFragment> getMasterClass() {
        return ReferenceOptionModalFragment.class;
    }

    @Override
    public void applyLogger(ReferenceOptionModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ReferenceOptionModalFragment");
    }

    @Override
    public void applySaveRetains(ReferenceOptionModalFragment master, Bundle state) {
        // putSerializable takes the list as a Serializable, so every Reference inside must also be
        // serializable when the Bundle is written out.
        state.putSerializable("ReferenceOptionModalFragment_references", master.references);
        state.putString("ReferenceOptionModalFragment_masterValue", master.masterValue);
        state.putSerializable("ReferenceOptionModalFragment_customerType", master.customerType);
        state.putSerializable("ReferenceOptionModalFragment_reference", master.reference);
    }

    @Override
    public void applyRestoreRetains(ReferenceOptionModalFragment master, Bundle state) {
        // Unchecked cast from the stored Serializable; a missing key gives null.
        master.references = (ArrayList<Reference>) state.getSerializable("ReferenceOptionModalFragment_references");
        master.masterValue = state.getString("ReferenceOptionModalFragment_masterValue");
        master.customerType = (CustomerType) state.getSerializable("ReferenceOptionModalFragment_customerType");
        master.reference = (Reference) state.getSerializable("ReferenceOptionModalFragment_reference");
    }

    @Override
    public void applyFindViews(ReferenceOptionModalFragment master, Activity source) {
        // Searches the activity's whole window by delegating to the View variant.
        applyFindViews(master, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ReferenceOptionModalFragment master, View source) {
        // A missing id leaves the field null without an error, because casting null succeeds.
        master.addButton = (CustomerTypeButton) source.findViewById(R.id.referenceOptionModalFragment_addButton);
        master.searchToolbarView = (SearchToolbarView) source.findViewById(R.id.search_toolbar);
    }
}
