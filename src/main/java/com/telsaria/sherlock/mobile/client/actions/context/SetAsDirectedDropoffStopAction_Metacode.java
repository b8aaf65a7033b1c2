/*
 * Fills the injected context field of a SetAsDirectedDropoffStopAction from a meta scope.
 * getMasterClass names the target type, inject copies the Context instance produced by the
 * application scope into the action, and injectStatic sets nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetAsDirectedDropoffStopAction_Metacode implements Metacode<SetAsDirectedDropoffStopAction>, InjectMetacode<SetAsDirectedDropoffStopAction> {
    @Override
    public Class<SetAsDirectedDropoffStopAction> getMasterClass() {
        return SetAsDirectedDropoffStopAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SetAsDirectedDropoffStopAction master) {
        // Only a scope assignable to ChinaAppScope is read; any other scope leaves master.context
        // unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
