/*
 * Wires GetBookingSettingsAction from whichever scopes the given MetaScope is assignable to.
 * ChinaAppScope supplies the DbManager, and ClientAppScope supplies the MetaFactory that builds
 * LoadBookingSettingsAction instances. The two checks run independently, so a scope matching only
 * one of them leaves the other field null.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetBookingSettingsAction_Metacode
    implements Metacode<GetBookingSettingsAction>, InjectMetacode<GetBookingSettingsAction>
{
    public Class<GetBookingSettingsAction> getMasterClass() {
        return GetBookingSettingsAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final GetBookingSettingsAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl _scope_ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The anonymous factory captures the client scope. Each call asks that scope's
            // LoadBookingSettingsAction producer for an instance built with the given customer
            // types, so every call yields an action for exactly the requested list.
            result.factory = new GetBookingSettingsAction.MetaFactory() {
                public LoadBookingSettingsAction getLoadBookingSettingsAction(final List<CustomerType> customerTypes) {
                    return _scope_.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer().getInstance(customerTypes);
                }
            };
        }
    }
    /**
     * The master class declares no static members to inject.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
