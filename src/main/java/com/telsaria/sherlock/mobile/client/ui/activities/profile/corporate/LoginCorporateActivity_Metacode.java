/*
 * Connects a LoginCorporateActivity to its logger, seven view fields and SharedPreferences by
 * writing directly into its protected fields from the same package. No retain methods are
 * implemented, so this activity stores nothing in a Bundle through this class. View lookups go
 * through the window's decor view, and preferences come only from a scope matching ChinaAppScope.
 * The nested producer gives a ClientAppScope the activity class or a new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoginCorporateActivity_Metacode implements Metacode<LoginCorporateActivity>, LogMetacode<LoginCorporateActivity>, FindViewMetacode<LoginCorporateActivity>, InjectMetacode<LoginCorporateActivity> {
    @Override
    public Class<LoginCorporateActivity> getMasterClass() {
        return LoginCorporateActivity.class;
    }

    @Override
    public void applyLogger(LoginCorporateActivity master, NamedLoggerProvider<?> loggerProvider) {
        // Uses the fixed name "LoginCorporateActivity" whatever the runtime subclass is.
        master.logger = (Logger) loggerProvider.get("LoginCorporateActivity");
    }

    @Override
    public void applyFindViews(LoginCorporateActivity master, Activity target) {
        // Needs setContentView to have run first; initViews calls it with the corporate layout
        // before anything else.
        applyFindViews(master, target.getWindow().getDecorView());
    }

    /**
     * Ids missing from the layout leave their fields null, and the view methods of
     * LoginCorporateActivity would then fail when they use them.
     */
    @Override
    public void applyFindViews(LoginCorporateActivity master, View target) {
        master.topLayout = (LinearLayout) target.findViewById(R.id.loginCorporateActivity_topLayout);
        master.parentLayout = (RelativeLayout) target.findViewById(R.id.loginCorporateActivity_parentLayout);
        master.headerTextView = (TextView) target.findViewById(R.id.loginCorporateActivity_headerTextView);
        master.subHeaderTextView = (TextView) target.findViewById(R.id.loginCorporateActivity_subHeaderTextView);
        master.centerImageLayout = (RelativeLayout) target.findViewById(R.id.loginCorporateActivity_centerImageLayout);
        master.centerImageView = (ImageView) target.findViewById(R.id.loginCorporateActivity_centerImageView);
        master.circleImageView = (ImageView) target.findViewById(R.id.loginCorporateActivity_circleImageView);
    }

    /**
     * Only prefs is injected; a scope that does not match ChinaAppScope leaves prefs unchanged,
     * and the successful-login branch would then fail when it edits prefs.
     */
    @Override
    public void inject(final MetaScope<?> scope, final LoginCorporateActivity master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static fields to fill.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
    @SuppressWarnings("UnusedDeclaration")
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(final ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LoginCorporateActivity> getEntityClass() {
            return LoginCorporateActivity.class;
        }

        @Override
        public LoginCorporateActivity getInstance() {
            return new LoginCorporateActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
