/*
 * Sets LoadTrainStationMPsListAction's dbManager from the scope's DbManager producer, but only
 * when the scope is assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadTrainStationMPsListAction_Metacode implements Metacode<LoadTrainStationMPsListAction>, InjectMetacode<LoadTrainStationMPsListAction> {
    @Override
    public Class<LoadTrainStationMPsListAction> getMasterClass() {
        return LoadTrainStationMPsListAction.class;
    }
    @Override
    public void inject(final MetaScope<?> scope, final LoadTrainStationMPsListAction master) {
        // For any other scope dbManager stays unset, and saving addresses in execute would then
        // fail.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
