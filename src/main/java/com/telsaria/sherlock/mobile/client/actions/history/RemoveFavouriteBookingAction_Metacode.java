/*
 * Sets a RemoveFavouriteBookingAction's dbManager from the scope it is given. Only a scope
 * assignable to ChinaAppScope supplies it, through that scope's DbManager producer; any other
 * scope leaves the field as it was. Nothing static is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveFavouriteBookingAction_Metacode
    implements
        Metacode< RemoveFavouriteBookingAction >,
        InjectMetacode< RemoveFavouriteBookingAction > {

    @Override
    public Class< RemoveFavouriteBookingAction > getMasterClass() {
        return RemoveFavouriteBookingAction.class;
    }

    @Override
    public void inject( final MetaScope< ? > scope, final RemoveFavouriteBookingAction master ) {
        if ( scope.isAssignable( ChinaAppScope.class ) ) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // The action's UPDATE runs through this manager, so it has to be set before execute.
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic( final MetaScope< ? > scope ) {
        // nothing static
    }

}
