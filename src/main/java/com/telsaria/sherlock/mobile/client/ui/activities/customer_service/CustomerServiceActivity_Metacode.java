/*
 * Wires CustomerServiceActivity to the Jeta framework: it names its logger, binds each view field
 * by id from the window, and fills the preferences and two target activity classes from meta
 * scopes. Each method writes directly into the activity's fields, which is why they are protected
 * rather than private. The nested producer lets the client scope supply the activity's class or a
 * new instance of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CustomerServiceActivity_Metacode
        implements Metacode<CustomerServiceActivity>,
                   LogMetacode<CustomerServiceActivity>,
                   FindViewMetacode<CustomerServiceActivity>,
                   InjectMetacode<CustomerServiceActivity> {

    @Override
    public Class<CustomerServiceActivity> getMasterClass() {
        return CustomerServiceActivity.class;
    }

    @Override
    public void applyLogger(CustomerServiceActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("CustomerServiceActivity");
    }

    @Override
    public void applyFindViews(CustomerServiceActivity master, Activity activity) {
        // Searches from the decor view, so views anywhere in the window can be matched.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(CustomerServiceActivity master, View view) {
        // Each field gets whatever findViewById returns, so a layout missing one of these ids
        // leaves that field null.
        master.termsAndConditionsImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_termsAndConditionsImageView);
        master.lostPropertyLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_lostPropertyLayout);
        master.privacyPolicyLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_privacyPolicyLayout);
        master.contactsImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_contactsImageView);
        // Uses the generic toolbar id, the same one BaseToolbarActivity_Metacode looks up.
        master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        master.termsAndConditionsLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_termsAndConditionsLayout);
        master.privacyPolicyImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_privacyPolicyImageView);
        master.licenseLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_licenseLayout);
        master.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.customerServiceActivity_cityProfileHeaderView);
        master.licenseImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_licenseImageView);
        master.contactsLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_contactsLayout);
        master.appVersionTextView = (TextView) view.findViewById(R.id.customerServiceActivity_appVersionTextView);
        master.lostPropertyImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_lostPropertyImageView);
    }

    @Override
    public void inject(final MetaScope<?> _scope_, final CustomerServiceActivity master) {
        // Preferences come only from the app-level scope; other scopes leave the field unchanged.
        if (_scope_.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) _scope_)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
        // Both activity classes are set together and only when the scope is the client app scope.
        if (_scope_.isAssignable(ClientAppScope.class)) {
            master.customerServiceContactsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) _scope_)
                    .com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer()
                    .getEntityClass();
            master.customerServiceLicensesActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) _scope_)
                    .com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer()
                    .getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    /**
     * Lets the client app scope resolve this activity, both as a class and as a new object.
     */
    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope _scope_) {
            __scope__ = _scope_;
        }

        @Override
        public Class<? extends CustomerServiceActivity> getEntityClass() {
            // Returns exactly this class, not a subclass, so intents built from it start this
            // screen.
            return CustomerServiceActivity.class;
        }

        @Override
        public CustomerServiceActivity getInstance() {
            // Builds a plain object with the no-argument constructor.
            return new CustomerServiceActivity();
        }

        @Override
        public boolean isImplemented() {
            // Tells the scope this producer is present and usable.
            return true;
        }
    }
}
