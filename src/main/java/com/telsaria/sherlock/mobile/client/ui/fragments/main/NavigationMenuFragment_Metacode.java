/*
 * Attaches NavigationMenuFragment to the metacode framework: it assigns the named logger, finds
 * the menu's views by id, and injects preferences, the action executor and the target activity
 * classes from whichever app scopes the given scope matches. It also installs the static provider
 * behind NavigationMenuFragment.newInstance, which defers to the client scope's producer on every
 * call. MetaProducerImpl is a client-scope producer that reports the fragment class and builds
 * instances with the no-argument constructor. The fragment's handlers and update methods all read
 * fields that are only filled here.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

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
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NavigationMenuFragment_Metacode implements Metacode<NavigationMenuFragment>, LogMetacode<NavigationMenuFragment>, FindViewMetacode<NavigationMenuFragment>, InjectMetacode<NavigationMenuFragment> {

    @Override
    public Class<NavigationMenuFragment> getMasterClass() {
        return NavigationMenuFragment.class;
    }

    @Override
    public void applyLogger(NavigationMenuFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The cast is needed because the fragment's field is the app's Logger type, while the
        // provider is typed generically.
        master.logger = (Logger) loggerProvider.get("NavigationMenuFragment");
    }

    @Override
    public void applyFindViews(NavigationMenuFragment master, Activity activity) {
        // Searches the activity's whole window, so these ids must be unique within that window for
        // the right views to be bound.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(NavigationMenuFragment master, View view) {
        {
            // Each lookup is cast to the field's declared type: an id bound to another widget type
            // throws ClassCastException, and an id absent from the layout leaves the field null.
            View subview = view.findViewById(R.id.navigationMenuFragment_discountsLayout);
            master.discountsLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_discountsDividerView);
            // The divider is stored as a plain View, so no cast can fail here.
            master.discountsDividerView = subview;
            subview = view.findViewById(R.id.navigationMenuFragment_companyLogoLayout);
            master.companyLogoLayout = (RelativeLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_companyLogoImageView);
            master.companyLogoImageView = (ImageView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_paymentLayout);
            master.paymentLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_profileNameTextView);
            master.profileNameTextView = (TextView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_paymentTypeTextView);
            master.paymentTypeTextView = (TextView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_profileLayout);
            master.profileLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_profileTypeTextView);
            master.profileTypeTextView = (TextView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_profileImageView);
            master.profileImageView = (ImageView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_triangleLayout);
            master.triangleLayout = (RelativeLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_myAddressesLayout);
            master.myAddressesLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_serviceItemLayout);
            master.serviceItemLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_switchAccountLayout);
            master.switchAccountLayout = (LinearLayout) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_switchAccountImageView);
            master.switchAccountImageView = (ImageView) subview;
            subview = view.findViewById(R.id.navigationMenuFragment_switchAccountTextView);
            master.switchAccountTextView = (TextView) subview;
        }
    }

    @Override
    public void inject(final MetaScope<?> scope, final NavigationMenuFragment master) {
        {
            // The two scope checks are independent: a scope assignable to both fills both groups
            // of fields, and one assignable to neither leaves all of them null.
            if (scope.isAssignable(ChinaAppScope.class)) {
                ChinaAppScope_Metacode.MetaScopeImpl<?> __scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
                master.prefs = __scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
                master.encryptedSharedPrefs = __scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
                master.actionExecutor = __scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            }
            if (scope.isAssignable(ClientAppScope.class)) {
                ClientAppScope_Metacode.MetaScopeImpl<?> __scope = (ClientAppScope_Metacode.MetaScopeImpl<?>)scope;
                // Only classes are injected, not instances; the fragment turns them into Intents
                // when a menu item is clicked.
                master.discountsActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.customerServiceActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.loginCorporateActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.accountInfoActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.loginIndividualActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.profilePaymentTypeActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.myAddressesActivity = __scope.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer().getEntityClass();
                master.baseActionActivityClass = __scope.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
            }
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        {
            // Outside a ClientAppScope the provider is never assigned, so newInstance has nothing
            // to call.
            if (scope.isAssignable(ClientAppScope.class)) {
                final ClientAppScope_Metacode.MetaScopeImpl __scope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
                // The provider keeps the scope and asks its producer again on each get(), with no
                // caching.
                NavigationMenuFragment.provider = new Provider<NavigationMenuFragment>() {
                    @Override
                    public NavigationMenuFragment get() {
                        return __scope.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer().getInstance();
                    }
                };
            }
        }
    }

    /**
     * Client-scope producer for the fragment. It reports the fragment class itself and creates an
     * instance on each getInstance call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends NavigationMenuFragment> getEntityClass() {
            return NavigationMenuFragment.class;
        }

        @Override
        public NavigationMenuFragment getInstance() {
            // Builds a new fragment with the no-argument constructor on every call, so callers
            // never share an instance through this producer.
            return new NavigationMenuFragment();
        }

        @Override
        public boolean isImplemented() {
            // Returns true to mark this producer as a real implementation for the scope.
            return true;
        }

    }

}
