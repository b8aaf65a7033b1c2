/*
 * Fills the DbManager of a CheckShowPriceDestinationUnknownAction when the given scope is
 * assignable to ChinaAppScope. It casts the scope to its implementation and asks the DbManager
 * producer for the instance.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceDestinationUnknownAction_Metacode
    implements Metacode<CheckShowPriceDestinationUnknownAction>, InjectMetacode<CheckShowPriceDestinationUnknownAction>
{
    public Class<CheckShowPriceDestinationUnknownAction> getMasterClass() {
        return CheckShowPriceDestinationUnknownAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final CheckShowPriceDestinationUnknownAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * The action has no static members to inject, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
