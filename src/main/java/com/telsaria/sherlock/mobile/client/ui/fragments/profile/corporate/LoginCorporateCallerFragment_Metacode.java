/*
 * Connects LoginCorporateCallerFragment to jeta's generated hooks: it names the fragment's logger,
 * saves and restores phoneCountryCode in a Bundle, binds the phone and email views by id, and
 * injects the country-code list activity class from ClientAppScope. The fragment's save and
 * restore flow calls the retain pair, the view-binding methods run before onViewCreated reads the
 * two fields, and inject fills phoneCountryCodeListActivity, which the phone click handler needs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginCorporateCallerFragment_Metacode implements Metacode<LoginCorporateCallerFragment>,
                                                              LogMetacode<LoginCorporateCallerFragment>,
                                                              RetainMetacode<LoginCorporateCallerFragment>,
                                                              FindViewMetacode<LoginCorporateCallerFragment>,
                                                              InjectMetacode<LoginCorporateCallerFragment> {
    @Override
    public Class<LoginCorporateCallerFragment> getMasterClass() {
        return LoginCorporateCallerFragment.class;
    }

    @Override
    public void applyLogger(final LoginCorporateCallerFragment master, final NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("LoginCorporateCallerFragment");
    }
    
    @Override
    public void applySaveRetains(final LoginCorporateCallerFragment master, final Bundle bundle) {
        // The key includes the class name, and applyRestoreRetains must read exactly the same key.
        bundle.putSerializable("LoginCorporateCallerFragment_phoneCountryCode", master.phoneCountryCode);
    }
    
    @Override
    public void applyRestoreRetains(final LoginCorporateCallerFragment master, final Bundle bundle) {
        // Bundle.getSerializable returns null for an absent key, and onViewCreated then skips
        // changeCountryCode.
        master.phoneCountryCode = (PhoneCountryCode) bundle.getSerializable("LoginCorporateCallerFragment_phoneCountryCode");
    }
    
    @Override
    public void applyFindViews(final LoginCorporateCallerFragment master, final Activity activity) {
        // Searches the activity's whole window through its decor view, reusing the View overload
        // below.
        applyFindViews(master, activity.getWindow().getDecorView());
    }
        
    @Override
    public void applyFindViews(final LoginCorporateCallerFragment master, final View view) {
        // Both ids belong to the fragment's inflated layout, so this must run on that view before
        // onViewCreated uses the fields.
        master.phoneNumberEditText = (PhoneNumberEditText) view.findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText);
        master.emailEditText = (CustomFontEditText) view.findViewById(R.id.loginCorporateCallerFragment_emailEditText);
    }
    
    @Override
    public void inject(final MetaScope<?> scope, final LoginCorporateCallerFragment master) {
        // Injection runs only for a scope assignable to ClientAppScope; in any other scope
        // phoneCountryCodeListActivity stays unset.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope =
                (ClientAppScope_Metacode.MetaScopeImpl)scope;
            master.phoneCountryCodeListActivity = appScope.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
