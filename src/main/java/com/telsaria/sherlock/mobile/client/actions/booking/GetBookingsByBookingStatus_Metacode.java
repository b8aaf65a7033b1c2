/*
 * Wires GetBookingsByBookingStatus: sets its logger from the named logger provider and its
 * dbManager from the scope's DbManager producer when the scope is assignable to ChinaAppScope.
 * Both fields must be set before execute, which uses the manager for the query and the logger on
 * failure.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GetBookingsByBookingStatus_Metacode
        implements Metacode<GetBookingsByBookingStatus>, LogMetacode<GetBookingsByBookingStatus>, InjectMetacode<GetBookingsByBookingStatus> {
    @Override
    public Class<GetBookingsByBookingStatus> getMasterClass() {
        return GetBookingsByBookingStatus.class;
    }
    @Override
    public void applyLogger(GetBookingsByBookingStatus master, NamedLoggerProvider<?> provider) {
        // The logger name is the fixed string GetBookingsByBookingStatus, not derived from the
        // class at runtime.
        master.logger = (Logger) provider.get("GetBookingsByBookingStatus");
    }
    @Override
    public void inject(final MetaScope<?> scope, final GetBookingsByBookingStatus master) {
        // For any other scope dbManager stays unset, and execute would then fail before reaching
        // its SQLException handling.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
