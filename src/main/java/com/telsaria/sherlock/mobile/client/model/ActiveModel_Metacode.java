/*
 * Fills ActiveModel's logger and injected fields for the meta framework. applyLogger sets logger
 * from a named provider, and inject copies the ActionExecutor and ClientRestManager instances out
 * of the matching app scopes.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ActiveModel_Metacode
        implements Metacode<ActiveModel>,
        LogMetacode<ActiveModel>,
        InjectMetacode<ActiveModel> {
    @Override
    public Class<ActiveModel> getMasterClass() {
        return ActiveModel.class;
    }

    @Override
    public void applyLogger(
            final ActiveModel master,
            final NamedLoggerProvider<?> provider) {
        // The logger is looked up under the fixed name "ActiveModel", and this holds for every
        // subclass as well.
        master.logger = (Logger) provider.get("ActiveModel");
    }

    /**
     * Left empty because ActiveModel declares no static fields.
     */
    @Override
    public void injectStatic(
            final MetaScope<?> scope) {
    }

    @Override
    public void inject(
            final MetaScope<?> scope,
            final ActiveModel master) {
        // Each field is set only when the scope is assignable to the matching scope class.
        // Otherwise the field keeps its current value, which is null on a new model.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            master.restManager = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer().getInstance();
        }
    }
}
