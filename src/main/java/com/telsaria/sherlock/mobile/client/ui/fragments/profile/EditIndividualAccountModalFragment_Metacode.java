/*
 * Supplies the dependencies that the edit-account modal dereferences. The logger is looked up by
 * the fragment's name, the four views are found by id, and the two preference objects come from
 * the application scope. The Activity overload of applyFindViews searches the window's decor view
 * by delegating to the View overload, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class EditIndividualAccountModalFragment_Metacode implements Metacode<EditIndividualAccountModalFragment>, LogMetacode<EditIndividualAccountModalFragment>, FindViewMetacode<EditIndividualAccountModalFragment>, InjectMetacode<EditIndividualAccountModalFragment> {
    public Class<EditIndividualAccountModalFragment> getMasterClass() {
        return EditIndividualAccountModalFragment.class;
    }

    public void applyLogger(EditIndividualAccountModalFragment instance, NamedLoggerProvider<?> namedLoggerProvider) {
        // The logger is requested under the fragment's simple class name, so its log lines are
        // tagged with that name.
        instance.logger = (Logger) namedLoggerProvider.get("EditIndividualAccountModalFragment");
    }

    public void applyFindViews(EditIndividualAccountModalFragment instance, Activity activity) {
        // Searching from the decor view finds these ids anywhere in the activity's window, not
        // only inside the fragment's own view.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public void applyFindViews(EditIndividualAccountModalFragment instance, View rootView) {
        // findViewById returns null for an id missing from the searched tree, and the cast keeps
        // that null, so the field would stay null.
        instance.emailEditText = (android.widget.EditText) rootView.findViewById(R.id.editIndividualAccountModalFragment_emailEditText);

        instance.nameLayout = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.editIndividualAccountModalFragment_nameLayout);

        instance.nameEditText = (android.widget.EditText) rootView.findViewById(R.id.editIndividualAccountModalFragment_nameEditText);

        instance.emailLayout = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.editIndividualAccountModalFragment_emailLayout);
    }

    public void inject(final MetaScope<?> scope, final EditIndividualAccountModalFragment instance) {
        // A scope that is not assignable to ChinaAppScope assigns nothing, leaving prefs and
        // encryptedPrefsProvider at their current values.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes any scope assignable to ChinaAppScope is this implementation class;
            // any other implementation would throw ClassCastException here.
            ChinaAppScope_Metacode.MetaScopeImpl typedScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.prefs = typedScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();

            instance.encryptedPrefsProvider = typedScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();

        }

    }

    /**
     * The fragment declares no static injected members, so there is nothing to do.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
}
