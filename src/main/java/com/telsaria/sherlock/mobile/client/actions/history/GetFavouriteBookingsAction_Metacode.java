/*
 * Injects the dependencies of a GetFavouriteBookingsAction. applyLogger sets a logger named after
 * the action. inject sets dbManager only when the scope is assignable to ChinaAppScope.
 * injectStatic does nothing.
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

public class GetFavouriteBookingsAction_Metacode implements Metacode<GetFavouriteBookingsAction>, LogMetacode<GetFavouriteBookingsAction>, InjectMetacode<GetFavouriteBookingsAction> {
    @Override
    public Class<GetFavouriteBookingsAction> getMasterClass() { return GetFavouriteBookingsAction.class; }

    @Override
    public void applyLogger(final GetFavouriteBookingsAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is fetched by the fixed name "GetFavouriteBookingsAction".
        master.logger = (Logger) loggerProvider.get("GetFavouriteBookingsAction");
    }


    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    @Override
    public void inject(final MetaScope<?> scope, final GetFavouriteBookingsAction master) {
        // The logger is not set here, so both applyLogger and inject must run before execute for
        // the error path to work.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
