/*
 * Injects an Android Context into AirlineAdapter's context field, but only when the given scope is
 * assignable to ChinaAppScope; in any other scope the field keeps its current value.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AirlineAdapter_Metacode implements Metacode<AirlineAdapter>, InjectMetacode<AirlineAdapter> {

    @Override
    public Class<AirlineAdapter> getMasterClass() {
        return AirlineAdapter.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final AirlineAdapter master) {
        // Guards the cast to ChinaAppScope_Metacode.MetaScopeImpl below, so other scopes are
        // skipped rather than failing.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.context
                    = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because AirlineAdapter has no static injected fields.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
