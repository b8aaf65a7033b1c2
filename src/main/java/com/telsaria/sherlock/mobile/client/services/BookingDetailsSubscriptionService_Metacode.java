/*
 * Gives a BookingDetailsSubscriptionService its action executor from the app-wide scope during
 * MetaHelper.inject. Both the offer check and the settings lookup in that service go through this
 * executor.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsSubscriptionService_Metacode implements Metacode<BookingDetailsSubscriptionService>, InjectMetacode<BookingDetailsSubscriptionService> {

    @Override
    public void inject(final MetaScope<?> scope, final BookingDetailsSubscriptionService master) {
        // Only a scope assignable to ChinaAppScope supplies the executor; any other scope leaves
        // actionExecutor as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public Class<BookingDetailsSubscriptionService> getMasterClass() {
        // Tells the injection library which class this metacode serves.
        return BookingDetailsSubscriptionService.class;
    }

    /**
     * No static members are injected, so this stays empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
