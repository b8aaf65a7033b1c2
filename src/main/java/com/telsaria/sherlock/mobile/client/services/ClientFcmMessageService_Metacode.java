/*
 * Fills in the action executor of a ClientFcmMessageService from the app-wide scope, which
 * sendTokenToServer needs before it can run any action.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientFcmMessageService_Metacode implements Metacode<ClientFcmMessageService>, InjectMetacode<ClientFcmMessageService> {

    @Override
    public void inject(final MetaScope<?> scope, final ClientFcmMessageService master) {
        // Only a scope assignable to ChinaAppScope supplies the executor; any other scope leaves
        // actionExecutor as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public Class<ClientFcmMessageService> getMasterClass() {
        // Tells the injection library which class this metacode serves.
        return ClientFcmMessageService.class;
    }

    /**
     * No static members are injected, so this stays empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
