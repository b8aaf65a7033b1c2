/*
 * Jeta injector for BaseLoginAction: inject checks which scopes the given MetaScope is assignable
 * to and fills the action's fields from them. A ChinaAppScope supplies the Application. A
 * ClientAppScope supplies a MetaFactory whose getLoadBookingSettingsAction asks that scope's
 * producer for a LoadBookingSettingsAction. If the scope matches neither, both fields stay null,
 * and loadRequiredData fails when it reaches the factory.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseLoginAction_Metacode implements Metacode<BaseLoginAction>, InjectMetacode<BaseLoginAction> {

    @Override
    public Class<BaseLoginAction> getMasterClass() {
        return BaseLoginAction.class;
    }

    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable" })
    @Override
    public void inject(final MetaScope<?> scope, final BaseLoginAction master) {
        // The two scope checks are independent, so a scope assignable to both types gets both
        // fields set.
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.application = appScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }

        if(scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // The anonymous factory keeps clientScope, so each later call builds the
            // booking-settings action from that same scope with the customer-type list it is
            // given.
            master.factory = new BaseLoginAction.MetaFactory() {

                @Override
                public LoadBookingSettingsAction getLoadBookingSettingsAction(final List<CustomerType> customerTypes) {
                    LoadBookingSettingsAction retVal = clientScope.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer().getInstance(customerTypes);
                    return retVal;
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
