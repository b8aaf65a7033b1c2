/*
 * Wires the fragment through generated metacode. It names the logger, keeps corporateLoginField in
 * the saved-state Bundle under one fixed key, binds the edit text by view ID and injects the
 * options activity class from ClientAppScope. Each interface it implements covers one of these
 * features. It assigns the fragment's protected fields directly, which works because both classes
 * share the same package.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginCorporateAuthFieldValueFragment_Metacode implements
        Metacode<LoginCorporateAuthFieldValueFragment>,
        LogMetacode<LoginCorporateAuthFieldValueFragment>,
        RetainMetacode<LoginCorporateAuthFieldValueFragment>,
        FindViewMetacode<LoginCorporateAuthFieldValueFragment>,
        InjectMetacode<LoginCorporateAuthFieldValueFragment> {

    @Override
    public Class<LoginCorporateAuthFieldValueFragment> getMasterClass() {
        return LoginCorporateAuthFieldValueFragment.class;
    }

    @Override
    public void applyLogger(LoginCorporateAuthFieldValueFragment master, NamedLoggerProvider<?> provider) {
        // The logger is named after the fragment's simple class name.
        master.logger = (Logger) provider.get("LoginCorporateAuthFieldValueFragment");
    }

    @Override
    public void applySaveRetains(LoginCorporateAuthFieldValueFragment master, Bundle outState) {
        // The same key is used for save and restore, so the two must be changed together.
        outState.putSerializable("LoginCorporateAuthFieldValueFragment_corporateLoginField", master.corporateLoginField);
    }

    @Override
    public void applyRestoreRetains(LoginCorporateAuthFieldValueFragment master, Bundle inState) {
        // Restore overwrites the field with whatever the Bundle holds under that key, which is
        // null if nothing was saved.
        master.corporateLoginField = (LoginCorporateAuthFieldValueFragment.CorporateLoginField) inState.getSerializable("LoginCorporateAuthFieldValueFragment_corporateLoginField");
    }

    @Override
    public void applyFindViews(LoginCorporateAuthFieldValueFragment master, Activity activity) {
        // The Activity variant searches the whole window decor view instead of the fragment's own
        // view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LoginCorporateAuthFieldValueFragment master, View root) {
        // Only the edit text is bound, and the cast assumes that this ID in the layout is a
        // CustomFontEditText.
        master.authFieldEditText = (CustomFontEditText) root.findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText);
    }

    @Override
    public void inject(final MetaScope<?> scope, final LoginCorporateAuthFieldValueFragment master) {
        // The injection happens only for a ClientAppScope; for any other scope
        // baseActionActivityClass is left unassigned.
        if (scope.isAssignable(ClientAppScope.class)) {
            master.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
