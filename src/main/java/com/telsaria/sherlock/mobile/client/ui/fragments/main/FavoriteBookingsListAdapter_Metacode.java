/*
 * Supplies the adapter's Resources, Application and ActionExecutor from a scope. inject sets a
 * field only when the given scope is assignable to ChinaAppScope; it then casts the scope to that
 * scope's implementation and takes an instance from the matching producer. For any other scope the
 * fields are left untouched, and injectStatic does nothing because there are no static fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FavoriteBookingsListAdapter_Metacode implements Metacode<FavoriteBookingsListAdapter>, InjectMetacode<FavoriteBookingsListAdapter> {
    
    public Class<FavoriteBookingsListAdapter> getMasterClass() {
        return FavoriteBookingsListAdapter.class;
    }

    public void inject(final MetaScope<?> meta, final FavoriteBookingsListAdapter master) {
        if (meta.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) meta;
            // The same scope check is repeated before each field, so a single call sets all three
            // fields or none of them.
            master.resources = metaScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
        if (meta.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) meta;
            master.app = metaScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        if (meta.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) meta;
            master.executor = metaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> meta) {
    }

}
