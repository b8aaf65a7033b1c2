/*
 * Supplies a SetDestinationUnknownDropoffStopAction with its Context. inject takes the Context
 * instance from the ChinaAppScope producer and writes it into the action's context field, which
 * execute later uses to look up the caption text. getMasterClass reports the target type, and
 * injectStatic sets nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetDestinationUnknownDropoffStopAction_Metacode implements Metacode<SetDestinationUnknownDropoffStopAction>, InjectMetacode<SetDestinationUnknownDropoffStopAction> {
    @Override
    public Class<SetDestinationUnknownDropoffStopAction> getMasterClass() {
        return SetDestinationUnknownDropoffStopAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SetDestinationUnknownDropoffStopAction master) {
        // Scopes not assignable to ChinaAppScope are ignored, so the field keeps whatever value it
        // already had.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
