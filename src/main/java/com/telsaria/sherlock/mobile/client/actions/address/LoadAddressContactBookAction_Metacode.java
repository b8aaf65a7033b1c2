/*
 * Jeta injector for LoadAddressContactBookAction that sets the action's context field to the
 * Android Context produced by the application scope.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAddressContactBookAction_Metacode implements Metacode<LoadAddressContactBookAction>, InjectMetacode<LoadAddressContactBookAction> {

    @Override
    public Class<LoadAddressContactBookAction> getMasterClass() {
        return LoadAddressContactBookAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> metaScope, final LoadAddressContactBookAction master) {
        // Only the application scope supplies a Context; any other scope leaves the field unset.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.context = scope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static fields are injected for this action, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
