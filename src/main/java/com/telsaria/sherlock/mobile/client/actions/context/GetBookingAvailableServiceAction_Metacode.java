/*
 * Injection code for GetBookingAvailableServiceAction. In a ChinaAppScope, inject fills the
 * action's context field from that scope's Context producer. Other scopes leave the field unset,
 * and static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetBookingAvailableServiceAction_Metacode implements Metacode<GetBookingAvailableServiceAction>, InjectMetacode<GetBookingAvailableServiceAction> {

    @Override
    public Class<GetBookingAvailableServiceAction> getMasterClass() {
        return GetBookingAvailableServiceAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope, final GetBookingAvailableServiceAction master) {
        if (__scope.isAssignable(ChinaAppScope.class)) {
            // The Context is fetched once, at injection time, and kept in the field.
            master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope) {
    }
}
