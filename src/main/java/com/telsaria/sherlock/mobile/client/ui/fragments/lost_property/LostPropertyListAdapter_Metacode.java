/*
 * Injects the adapter's resources field from the scope's Resources producer, but only when the
 * scope is assignable to ChinaAppScope; for any other scope the field is left untouched.
 * getMasterClass ties this injector to LostPropertyListAdapter, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LostPropertyListAdapter_Metacode
        implements Metacode<LostPropertyListAdapter>, InjectMetacode<LostPropertyListAdapter> {
    public Class<LostPropertyListAdapter> getMasterClass() {
        return LostPropertyListAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final LostPropertyListAdapter master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.resources = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_res_Resources_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
