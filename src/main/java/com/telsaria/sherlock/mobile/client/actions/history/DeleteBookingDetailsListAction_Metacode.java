/*
 * Injects the dependencies of a DeleteBookingDetailsListAction. applyLogger fetches a logger named
 * after the action from the provider. inject fills prefs and dbManager only when the scope is
 * assignable to ChinaAppScope. injectStatic does nothing.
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

public class DeleteBookingDetailsListAction_Metacode implements Metacode<DeleteBookingDetailsListAction>, LogMetacode<DeleteBookingDetailsListAction>, InjectMetacode<DeleteBookingDetailsListAction> {
    @Override
    public Class<DeleteBookingDetailsListAction> getMasterClass() { return DeleteBookingDetailsListAction.class; }

    @Override
    public void applyLogger(final DeleteBookingDetailsListAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is named by the plain string "DeleteBookingDetailsListAction", so log output
        // is tagged with that name.
        master.logger = (Logger) loggerProvider.get("DeleteBookingDetailsListAction");
    }


    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    @Override
    public void inject(final MetaScope<?> scope, final DeleteBookingDetailsListAction master) {
        // When the scope does not match, prefs and dbManager both stay null, and execute then
        // fails with a NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
