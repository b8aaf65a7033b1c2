/*
 * Injects the DbManager into a CreateFavouriteAddressAction for the jeta injection framework.
 * inject sets dbManager only when the scope is assignable to ChinaAppScope, taking the instance
 * from that scope's producer; under any other scope the field is left untouched. There are no
 * static fields to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateFavouriteAddressAction_Metacode implements Metacode<CreateFavouriteAddressAction>,
        InjectMetacode<CreateFavouriteAddressAction> {

    @Override
    public Class<CreateFavouriteAddressAction> getMasterClass() {
        return CreateFavouriteAddressAction.class;
    }

    @Override
    public void inject(final MetaScope<?> $scope, final CreateFavouriteAddressAction $master) {
        if ($scope.isAssignable(ChinaAppScope.class)) {
            // This cast relies on the ChinaAppScope check just above it.
            $master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) $scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> $scope) {

    }
}
