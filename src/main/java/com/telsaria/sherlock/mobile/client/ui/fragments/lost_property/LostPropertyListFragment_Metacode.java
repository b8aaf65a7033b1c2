/*
 * Supplies the fragment's two injected fields. applyLogger sets logger from the provider under the
 * name LostPropertyListFragment. inject sets baseActionActivityClass from the ClientAppScope
 * producer's entity class. Both must run before the fragment logs or a row is selected, because
 * the retry and item handlers use logger and the item click builds its Intent from that class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LostPropertyListFragment_Metacode
        implements Metacode<LostPropertyListFragment>, LogMetacode<LostPropertyListFragment>,
                InjectMetacode<LostPropertyListFragment> {

    public Class<LostPropertyListFragment> getMasterClass() {
        return LostPropertyListFragment.class;
    }

    public void applyLogger(LostPropertyListFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("LostPropertyListFragment");
    }

    public void inject(final MetaScope<?> scope, final LostPropertyListFragment master) {
        // For a scope not assignable to ClientAppScope, the field is left as it was.
        if (scope.isAssignable(ClientAppScope.class)) {
            master.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer()
                    .getEntityClass();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
