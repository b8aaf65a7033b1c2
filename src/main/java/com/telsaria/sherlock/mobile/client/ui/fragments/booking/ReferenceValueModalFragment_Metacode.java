/*
 * Gives ReferenceValueModalFragment its named logger, writes its reference, reference list and
 * add-new flag into a saved-state Bundle and reads them back, and binds its title and edit-text
 * views by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReferenceValueModalFragment_Metacode
        implements Metacode<ReferenceValueModalFragment>,
        LogMetacode<ReferenceValueModalFragment>,
        RetainMetacode<ReferenceValueModalFragment>,
        FindViewMetacode<ReferenceValueModalFragment> {

    @Override
    public Class<ReferenceValueModalFragment> getMasterClass() {
        return ReferenceValueModalFragment.class;
    }

    @Override
    public void applyLogger(ReferenceValueModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ReferenceValueModalFragment");
    }

    @Override
    public void applySaveRetains(ReferenceValueModalFragment master, Bundle outState) {
        // Each key must match the one read in applyRestoreRetains, or the field comes back null or
        // false.
        outState.putSerializable("ReferenceValueModalFragment_reference", master.reference);
        outState.putSerializable("ReferenceValueModalFragment_references", master.references);
        outState.putBoolean("ReferenceValueModalFragment_addNewValue", master.addNewValue);
    }

    @Override
    public void applyRestoreRetains(ReferenceValueModalFragment master, Bundle savedState) {
        master.reference = (Reference) savedState.getSerializable("ReferenceValueModalFragment_reference");
        // The unchecked cast holds because the object stored under this key is the ArrayList
        // written in applySaveRetains.
        master.references = (ArrayList<Reference>) savedState.getSerializable("ReferenceValueModalFragment_references");
        // getBoolean returns false when the key is absent.
        master.addNewValue = savedState.getBoolean("ReferenceValueModalFragment_addNewValue");
    }

    @Override
    public void applyFindViews(ReferenceValueModalFragment master, Activity activity) {
        // The activity variant searches the whole window's decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ReferenceValueModalFragment master, View view) {
        // Both ids come from the driver-notes layout the fragment uses, and findViewById returns
        // null if a view lacks them.
        master.titleTextView = (TextView) view.findViewById(R.id.addDriverNotesModalFragment_titleTextView);
        master.editText = (CustomFontEditText) view.findViewById(R.id.addDriverNotesModalFragment_editText);
    }
}
