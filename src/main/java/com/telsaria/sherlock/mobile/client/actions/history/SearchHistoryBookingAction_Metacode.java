/*
 * Wires up a SearchHistoryBookingAction's logger and database manager. applyLogger takes a logger
 * named after the action from the provider and casts it to the app's Logger type. inject sets
 * dbManager only when the scope is assignable to ChinaAppScope and otherwise leaves it as it was.
 * Nothing static is injected.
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

public class SearchHistoryBookingAction_Metacode
    implements
        Metacode< SearchHistoryBookingAction >,
        LogMetacode< SearchHistoryBookingAction >,
        InjectMetacode< SearchHistoryBookingAction > {

    @Override
    public Class< SearchHistoryBookingAction > getMasterClass() {
        return SearchHistoryBookingAction.class;
    }

    @Override
    public void applyLogger( final SearchHistoryBookingAction master, final NamedLoggerProvider< ? > loggerProvider ) {
        // The action's execute method logs database failures through this field, so it must be
        // applied before the action runs.
        master.logger = (Logger) loggerProvider.get( "SearchHistoryBookingAction" );
    }

    @Override
    public void inject( final MetaScope< ? > scope, final SearchHistoryBookingAction master ) {
        if ( scope.isAssignable( ChinaAppScope.class ) ) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic( final MetaScope< ? > scope ) {
        // nothing static
    }

}
