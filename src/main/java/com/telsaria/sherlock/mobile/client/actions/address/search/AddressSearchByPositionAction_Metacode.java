/*
 * Wires AddressSearchByPositionAction for the Jeta metacode framework. It gives the action a
 * logger named after the class. When the scope is a ClientAppScope, it also installs an address
 * provider that asks that scope's Address producer for an instance.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddressSearchByPositionAction_Metacode implements Metacode<AddressSearchByPositionAction>, LogMetacode<AddressSearchByPositionAction>,
        InjectMetacode<AddressSearchByPositionAction>{

    @Override
    public Class<AddressSearchByPositionAction> getMasterClass() {
        return AddressSearchByPositionAction.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyLogger(AddressSearchByPositionAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the fixed name "AddressSearchByPositionAction".
        master.logger = ((NamedLoggerProvider<Logger>) loggerProvider).get("AddressSearchByPositionAction");
    }

    @Override
    public void inject(MetaScope<?> metaScope, final AddressSearchByPositionAction master) {
        // For any other scope, addressProvider is left untouched, and the action's fallback paths
        // depend on it being set.
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            master.addressProvider = new Provider<Address>() {
                @Override
                public Address get() {
                    // The producer is consulted on every get() call, not once at injection time.
                    return scope.com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The action has no static members to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
