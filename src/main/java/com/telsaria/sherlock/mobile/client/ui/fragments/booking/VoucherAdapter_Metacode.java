/*
 * Supplies the voucher adapter's application context from the app-wide scope when injection runs,
 * and has no static members to fill.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class VoucherAdapter_Metacode implements Metacode<VoucherAdapter>, InjectMetacode<VoucherAdapter> {

    @Override
    public Class<VoucherAdapter> getMasterClass() {
        return VoucherAdapter.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope,
                       final VoucherAdapter master) {
        // Only a scope assignable to ChinaAppScope supplies the Application. For any other scope
        // the context field keeps its prior value.
        if (__scope.isAssignable(ChinaAppScope.class)) {
            master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope)
                    .android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope) {
        // We do nothing here
    }
}
