/*
 * Supports injection and creation of LoadBookingSettingsAction. inject sets the DbManager when the
 * scope is assignable to ChinaAppScope. MetaProducerImpl implements the ClientAppScope producer
 * interface that the factory in GetBookingSettingsAction_Metacode uses to obtain actions for given
 * customer types.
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

public class LoadBookingSettingsAction_Metacode
    implements Metacode<LoadBookingSettingsAction>, InjectMetacode<LoadBookingSettingsAction>
{
    public Class<LoadBookingSettingsAction> getMasterClass() {
        return LoadBookingSettingsAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final LoadBookingSettingsAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * The action has no static members, so there is nothing to inject.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer {
        
        /**
         * Stored by the constructor; getInstance does not read it.
         */
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope __scope__)
            {
            this.__scope__ = __scope__;
        }
        public Class<? extends LoadBookingSettingsAction> getEntityClass() {
            return LoadBookingSettingsAction.class;
        }
        /**
         * Each call constructs a new action with the given list. The DbManager is not set here;
         * that is left to inject.
         */
        public LoadBookingSettingsAction getInstance(List<CustomerType> customerTypes) {
            return new LoadBookingSettingsAction(customerTypes);
        }
        /**
         * Always returns true.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
