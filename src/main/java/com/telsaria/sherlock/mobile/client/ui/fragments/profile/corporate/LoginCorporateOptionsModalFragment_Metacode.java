/*
 * Supplies the fragment's injected members: the logger is bound, loginField is saved to and
 * restored from a Bundle, and the three view fields are looked up by id. The Activity overload of
 * applyFindViews passes the window's decor view to the View overload, so both overloads assign the
 * same fields. Restoring reads the same key that saving writes, so the two must stay matched.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/** Fragment Metacode class */
public class LoginCorporateOptionsModalFragment_Metacode implements Metacode<LoginCorporateOptionsModalFragment>,
        LogMetacode<LoginCorporateOptionsModalFragment>, RetainMetacode<LoginCorporateOptionsModalFragment>,
        FindViewMetacode<LoginCorporateOptionsModalFragment> {
    @Override
    public Class<LoginCorporateOptionsModalFragment> getMasterClass() {
        return LoginCorporateOptionsModalFragment.class;
    }

    @Override
    public void applyLogger(LoginCorporateOptionsModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The fragment's own simple name is used as the logger name.
        master.logger = (Logger) loggerProvider.get("LoginCorporateOptionsModalFragment");
    }

    @Override
    public void applySaveRetains(LoginCorporateOptionsModalFragment master, Bundle bundle) {
        // loginField is stored as a Serializable under a key prefixed with the fragment's name, so
        // it will not clash with other retained fields in the same Bundle.
        bundle.putSerializable("LoginCorporateOptionsModalFragment_loginField", master.loginField);
    }

    @Override
    public void applyRestoreRetains(LoginCorporateOptionsModalFragment master, Bundle bundle) {
        master.loginField = (LoginField) bundle.getSerializable("LoginCorporateOptionsModalFragment_loginField");
    }

    /** Find Views in the Activity content */
    @Override
    public void applyFindViews(LoginCorporateOptionsModalFragment master, Activity source) {
        // Searches the whole window hierarchy rather than just the fragment's root view.
        applyFindViews(master, source.getWindow().getDecorView());
    }

    /** Find View by view id */
    @Override
    public void applyFindViews(LoginCorporateOptionsModalFragment master, View source) {
        // If an id is absent from the searched hierarchy, findViewById returns null and the field
        // is left null.
        master.searchEditText = (CustomFontEditText) source.findViewById(R.id.loginCorporateOptionsModalFragment_searchEditText);
        master.baseLayout = (LinearLayout) source.findViewById(R.id.loginCorporateOptionsModalFragment_baseLayout);
        master.cancelButton = (CustomFontTextView) source.findViewById(R.id.loginCorporateOptionsModalFragment_cancelButton);
    }
}
