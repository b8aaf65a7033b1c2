/*
 * Supplies the DbManager to a CheckShowPriceAction. The field is set only when the scope is
 * assignable to ChinaAppScope, through that scope's DbManager producer.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceAction_Metacode
    implements Metacode<CheckShowPriceAction>, InjectMetacode<CheckShowPriceAction>
{
    public Class<CheckShowPriceAction> getMasterClass() {
        return CheckShowPriceAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final CheckShowPriceAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * CheckShowPriceAction has no static members to inject, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
