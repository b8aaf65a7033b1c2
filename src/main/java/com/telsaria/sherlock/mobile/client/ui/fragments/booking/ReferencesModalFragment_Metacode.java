/*
 * Gives ReferencesModalFragment its named logger, saves and restores its reference list through a
 * Bundle key, and binds its toolbar, Done button and row container by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReferencesModalFragment_Metacode
        implements Metacode<ReferencesModalFragment>,
        LogMetacode<ReferencesModalFragment>,
        RetainMetacode<ReferencesModalFragment>,
        FindViewMetacode<ReferencesModalFragment> {

    @Override
    public Class<ReferencesModalFragment> getMasterClass() {
        return ReferencesModalFragment.class;
    }

    @Override
    public void applyLogger(ReferencesModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is requested under the fragment's simple class name.
        master.logger = (Logger) provider.get("ReferencesModalFragment");
    }

    @Override
    public void applySaveRetains(ReferencesModalFragment master, Bundle outState) {
        // This key must match the one read in applyRestoreRetains, or the list comes back null.
        outState.putSerializable("ReferencesModalFragment_references", master.references);
    }

    @Override
    public void applyRestoreRetains(ReferencesModalFragment master, Bundle savedState) {
        // The unchecked cast holds because the object stored under this key is the ArrayList
        // written above.
        master.references = (ArrayList<Reference>) savedState.getSerializable("ReferencesModalFragment_references");
    }

    @Override
    public void applyFindViews(ReferencesModalFragment master, Activity activity) {
        // The activity variant searches the whole window's decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ReferencesModalFragment master, View view) {
        // The ids must exist in the passed view; findViewById returns null for any id that is
        // missing.
        master.toolbarView = (ToolbarView) view.findViewById(R.id.referencesModalFragment_toolbarView);
        master.doneButton = (CustomerTypeButton) view.findViewById(R.id.referencesModalFragment_doneButton);
        master.referenceListLayout = (LinearLayout) view.findViewById(R.id.referencesModalFragment_referenceListLayout);
    }
}
