/*
 * Gives a BaseSearchAddressOnMapSubscriptionService its action executor from the app-wide scope
 * when MetaHelper.inject runs in that service's constructor. Without this step both polling
 * callables would have no executor to call.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseSearchAddressOnMapSubscriptionService_Metacode implements Metacode<BaseSearchAddressOnMapSubscriptionService>, InjectMetacode<BaseSearchAddressOnMapSubscriptionService> {

    @Override
    public void inject(final MetaScope<?> scope, final BaseSearchAddressOnMapSubscriptionService master) {
        // Only a scope assignable to ChinaAppScope supplies the executor; any other scope leaves
        // actionExecutor as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public Class<BaseSearchAddressOnMapSubscriptionService> getMasterClass() {
        // Tells the injection library which class this metacode serves.
        return BaseSearchAddressOnMapSubscriptionService.class;
    }

    /**
     * No static members are injected, so this stays empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
