/*
 * Wires AddressContactBookModalFragment's logger and main-activity class. applyLogger gives the
 * fragment a logger named after its simple class name. inject sets mainActivityClass from
 * ClientAppScope's MainActivity producer, but only when the scope is assignable to ClientAppScope.
 * injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddressContactBookModalFragment_Metacode implements Metacode<AddressContactBookModalFragment>, LogMetacode<AddressContactBookModalFragment>, InjectMetacode<AddressContactBookModalFragment> {

    @Override
    public Class<AddressContactBookModalFragment> getMasterClass() {
        return AddressContactBookModalFragment.class;
    }

    @Override
    public void applyLogger(AddressContactBookModalFragment master, NamedLoggerProvider<?> provider) {
        // The name string is fixed, so log lines from this fragment carry that tag.
        master.logger = ((Logger)provider.get("AddressContactBookModalFragment"));
    }

    @Override
    public void inject(final MetaScope<?> scope, final AddressContactBookModalFragment master) {
        // In a scope not assignable to ClientAppScope, mainActivityClass is left untouched, and
        // performLoadData then uses whatever value it already held.
        if (scope.isAssignable(ClientAppScope.class)) {
            master.mainActivityClass
                    = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
