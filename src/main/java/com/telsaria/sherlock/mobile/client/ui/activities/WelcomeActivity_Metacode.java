/*
 * Supplies WelcomeActivity's framework-filled fields: its named logger, the two retained values
 * saved to and restored from a Bundle, the baseLayout view, and the dependencies injected from the
 * app scopes. initBaseLayout uses baseLayout, so the view lookup must run before that method.
 * MetaProducerImpl lets a ClientAppScope report WelcomeActivity as its class and create new
 * instances of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class WelcomeActivity_Metacode implements Metacode<WelcomeActivity>, LogMetacode<WelcomeActivity>, RetainMetacode<WelcomeActivity>, FindViewMetacode<WelcomeActivity>, InjectMetacode<WelcomeActivity> {

    @Override
    public Class<WelcomeActivity> getMasterClass() {
        return WelcomeActivity.class;
    }

    @Override
    public void applyLogger(WelcomeActivity master, NamedLoggerProvider<?> provider) {
        // The logger is looked up under the fixed name "WelcomeActivity" and cast to the app's
        // Logger type.
        master.logger = (Logger) provider.get("WelcomeActivity");
    }

    @Override
    public void applySaveRetains(WelcomeActivity master, Bundle bundle) {
        // The keys carry the class name as a prefix so these entries do not clash with other
        // values in the same Bundle. Only these two fields survive recreation, so a pending
        // success-registration step and the chosen customer type are kept.
        bundle.putBoolean("WelcomeActivity_successRegistration", master.successRegistration);
        bundle.putSerializable("WelcomeActivity_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(WelcomeActivity master, Bundle bundle) {
        // If a key is missing, getBoolean gives false and getSerializable gives null, so a Bundle
        // without these entries resets both fields.
        master.successRegistration = bundle.getBoolean("WelcomeActivity_successRegistration");
        master.customerType = (CustomerType) bundle.getSerializable("WelcomeActivity_customerType");
    }

    @Override
    public void applyFindViews(WelcomeActivity master, Activity activity) {
        // The search starts at the window's decor view, so it finds baseLayout only after a
        // content view holding welcomeActivity_baseLayout has been set, and otherwise the field is
        // null.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(WelcomeActivity master, View view) {
        master.baseLayout = (FrameLayout) view.findViewById(R.id.welcomeActivity_baseLayout);
    }

    @Override
    public void inject(final MetaScope<?> scope, final WelcomeActivity master) {
        // The two scope checks are independent, so a scope assignable to both types fills both
        // groups of fields. If a scope matches neither, the fields stay unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            // Each activity class comes from the scope's producer through getEntityClass, so the
            // class the scope reports is the one WelcomeActivity launches.
            master.baseActionActivityClass = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.loginCorporateActivityClass = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.successRegistrationActivityClass = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.mainActivityClass = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.loginIndividualActivityClass = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lets a ClientAppScope supply WelcomeActivity itself. It always reports itself as implemented
     * and builds a new activity on every getInstance call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer {
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends WelcomeActivity> getEntityClass() {
            return WelcomeActivity.class;
        }

        @Override
        public WelcomeActivity getInstance() {
            return new WelcomeActivity();
        }

        public ClientAppScope __scope__;
    }
}
