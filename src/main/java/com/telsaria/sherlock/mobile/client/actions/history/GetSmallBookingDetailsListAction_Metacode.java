/*
 * Wires dependencies into GetSmallBookingDetailsListAction for the Jeta framework. applyLogger
 * takes the logger from a NamedLoggerProvider under the name "GetSmallBookingDetailsListAction",
 * and inject takes dbManager from the ChinaAppScope producer. Both fields are used by execute, so
 * these calls must come first.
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

public class GetSmallBookingDetailsListAction_Metacode implements Metacode<GetSmallBookingDetailsListAction>, LogMetacode<GetSmallBookingDetailsListAction>, InjectMetacode<GetSmallBookingDetailsListAction> {
    @Override
    public Class<GetSmallBookingDetailsListAction> getMasterClass() {
        return GetSmallBookingDetailsListAction.class;
    }

    @Override
    public void applyLogger(GetSmallBookingDetailsListAction master, NamedLoggerProvider<?> provider) {
        // The provider result is cast to the framework's Logger, which is the type the action's
        // logger field holds.
        master.logger = (Logger) provider.get("GetSmallBookingDetailsListAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final GetSmallBookingDetailsListAction master) {
        // If the scope is not assignable to ChinaAppScope, dbManager is left as it was.
        if (scope.isAssignable(ChinaAppScope.class))
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // nothing to do here
    }
}
