/*
 * Injection and construction code for InitBookingDataForCustomerAction. In a ChinaAppScope, inject
 * fills the prefs field from that scope's SharedPreferences producer; other scopes leave it unset,
 * and static injection does nothing. MetaProducerImpl implements ClientAppScope's producer
 * interface for this action and builds each instance by calling the constructor with the three
 * given arguments.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.HashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class InitBookingDataForCustomerAction_Metacode implements Metacode<InitBookingDataForCustomerAction>, InjectMetacode<InitBookingDataForCustomerAction> {

    @Override
    public Class<InitBookingDataForCustomerAction> getMasterClass() {
        return InitBookingDataForCustomerAction.class;
    }

    @Override
    public void inject(final org.brooth.jeta.inject.MetaScope<?> __scope, final com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction master) {
        if (__scope.isAssignable(ChinaAppScope.class)) {
            // getInstance only calls the constructor and never sets prefs. This inject step must
            // therefore run on a produced action before its PayPal step reads prefs.
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> __scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer {
        /**
         * Holds the scope passed at construction. getInstance does not use it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(final ClientAppScope __scope) {
            __scope__ = __scope;
        }

        @Override
        public Class<? extends InitBookingDataForCustomerAction> getEntityClass() {
            return InitBookingDataForCustomerAction.class;
        }

        @Override
        public boolean isImplemented() {
            // Always returns true.
            return true;
        }

        @Override
        public InitBookingDataForCustomerAction getInstance(final JobContext job, final CustomerType customerType, final HashMap<CustomerType, String> customerPaymentsMap) {
            // Each call builds a new action, and nothing is cached between calls.
            return new InitBookingDataForCustomerAction(job, customerType, customerPaymentsMap);
        }
    }
}
