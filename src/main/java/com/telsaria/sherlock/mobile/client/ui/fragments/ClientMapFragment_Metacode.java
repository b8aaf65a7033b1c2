/*
 * Applies generated injection and logging to ClientMapFragment: its logger is looked up under the
 * name "ClientMapFragment", and inject fills fields depending on the scope passed in. An activity
 * scope supplies the fragment delegator and the app scope supplies the action executor, so a scope
 * that matches neither leaves both fields unset. Each producer's getInstance result is assigned
 * directly, and there are no static members to inject.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ClientMapFragment_Metacode implements Metacode<ClientMapFragment>, LogMetacode<ClientMapFragment>, InjectMetacode<ClientMapFragment> {
    @Override
    public Class<ClientMapFragment> getMasterClass() {
        return ClientMapFragment.class;
    }

    @Override
    public void applyLogger(ClientMapFragment instance, NamedLoggerProvider<?> provider) {
        instance.logger = (Logger) provider.get("ClientMapFragment");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ClientMapFragment instance) {
        if (scope.isAssignable(ActivityScope.class)) {
            instance.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
