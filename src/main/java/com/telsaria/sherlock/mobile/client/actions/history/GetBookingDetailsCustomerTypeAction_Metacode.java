/*
 * Injects the dependencies of a GetBookingDetailsCustomerTypeAction. applyLogger sets a logger
 * named after the action. inject sets only dbManager, and only when the scope is assignable to
 * ChinaAppScope. injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GetBookingDetailsCustomerTypeAction_Metacode implements Metacode<GetBookingDetailsCustomerTypeAction>, LogMetacode<GetBookingDetailsCustomerTypeAction>, InjectMetacode<GetBookingDetailsCustomerTypeAction> {
    @Override
    public Class<GetBookingDetailsCustomerTypeAction> getMasterClass() { return GetBookingDetailsCustomerTypeAction.class; }

    @Override
    public void applyLogger(final GetBookingDetailsCustomerTypeAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger name is the fixed string "GetBookingDetailsCustomerTypeAction".
        master.logger = (Logger) loggerProvider.get("GetBookingDetailsCustomerTypeAction");
    }


    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    @Override
    public void inject(final MetaScope<?> scope, final GetBookingDetailsCustomerTypeAction master) {
        // Only dbManager is set here; if applyLogger has not been run, the logger stays null and
        // the SQLException handler in execute throws a NullPointerException instead.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
