/*
 * Binds a NewIndividualPasswordModalFragment instance to its logger and to the four input widgets
 * of its layout. getMasterClass names the fragment type these bindings serve. applyLogger fetches
 * a logger under a fixed name. The Activity form of applyFindViews resolves the window's decor
 * view and hands off to the View form, which assigns each field by resource id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NewIndividualPasswordModalFragment_Metacode implements Metacode<NewIndividualPasswordModalFragment>, LogMetacode<NewIndividualPasswordModalFragment>, FindViewMetacode<NewIndividualPasswordModalFragment> {
    @Override
    public Class<NewIndividualPasswordModalFragment> getMasterClass() {
        return NewIndividualPasswordModalFragment.class;
    }

    @Override
    public void applyLogger(NewIndividualPasswordModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("NewIndividualPasswordModalFragment");
    }

    @Override
    public void applyFindViews(NewIndividualPasswordModalFragment master, Activity activity) {
        // Searching from the decor view covers the whole window, so the widgets are found only if
        // the fragment's layout is attached to that window.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(NewIndividualPasswordModalFragment master, View view) {
        // Each lookup is cast unchecked; an id absent from the given view leaves its field null
        // rather than failing here.
        master.newPasswordEditText = (EditText) view.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText);
        master.confirmPasswordLayout = (TextInputLayout) view.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordLayout);
        master.confirmPasswordEditText = (EditText) view.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordEditText);
        master.newPasswordLayout = (TextInputLayout) view.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordLayout);
    }
}
