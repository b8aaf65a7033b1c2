/*
 * Connects ProfileDiscountListActivity to the Jeta meta framework. It gives the activity a named
 * logger, looks up its toolbar, and fills its ActionExecutor and SharedPreferences fields from an
 * injection scope. MetaProducerImpl lets a ClientAppScope report the activity class and create new
 * instances of it. The view lookups search the window's decor view, so they only find the toolbar
 * after the content layout has been set.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ProfileDiscountListActivity_Metacode implements Metacode<ProfileDiscountListActivity>,
        LogMetacode<ProfileDiscountListActivity>, FindViewMetacode<ProfileDiscountListActivity>,
        InjectMetacode<ProfileDiscountListActivity> {
    @Override
    public Class<ProfileDiscountListActivity> getMasterClass() {
        return ProfileDiscountListActivity.class;
    }

    @Override
    public void applyLogger(ProfileDiscountListActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under the fixed name "ProfileDiscountListActivity" instead of a
        // name taken from the runtime class.
        master.logger = (Logger) loggerProvider.get("ProfileDiscountListActivity");
    }

    @Override
    public void applyFindViews(ProfileDiscountListActivity master, Activity activity) {
        // Delegates to the View overload with the decor view, which spans the whole window
        // including the content layout set in initViews.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ProfileDiscountListActivity master, View rootView) {
        master.toolbarView = (ToolbarView) rootView.findViewById(R.id.toolbar);
    }

    @Override
    public void inject(MetaScope<?> metaScope, ProfileDiscountListActivity master) {
        // Injection only happens when the scope is assignable to ChinaAppScope; for any other
        // scope, actionExecutor and prefs are left untouched.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override public Class<? extends ProfileDiscountListActivity> getEntityClass() {
            return ProfileDiscountListActivity.class;
        }

        @Override public ProfileDiscountListActivity getInstance() {
            // Each call builds a new activity object rather than reusing one. isImplemented
            // returning true marks this producer as usable by the scope.
            return new ProfileDiscountListActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
