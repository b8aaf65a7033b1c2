/*
 * Injects the DbManager into a CheckShowPriceWithoutDestinationUnknownAction. This happens only if
 * the given scope is assignable to ChinaAppScope, in which case the scope's DbManager producer
 * supplies the instance.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceWithoutDestinationUnknownAction_Metacode
    implements Metacode<CheckShowPriceWithoutDestinationUnknownAction>, InjectMetacode<CheckShowPriceWithoutDestinationUnknownAction>
{
    public Class<CheckShowPriceWithoutDestinationUnknownAction> getMasterClass() {
        return CheckShowPriceWithoutDestinationUnknownAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final CheckShowPriceWithoutDestinationUnknownAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * The master class has no static fields to inject, so this is empty.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
