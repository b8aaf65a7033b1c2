/*
 * Injects the DbManager into a GetSystemSettingsAction if the given scope is assignable to
 * ChinaAppScope. The instance comes from that scope's DbManager producer.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetSystemSettingsAction_Metacode
    implements Metacode<GetSystemSettingsAction>, InjectMetacode<GetSystemSettingsAction>
{
    public Class<GetSystemSettingsAction> getMasterClass() {
        return GetSystemSettingsAction.class;
    }
    public void inject(final MetaScope<?> __scope__, final GetSystemSettingsAction result) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            result.dbManager = _scope_.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * GetSystemSettingsAction has no static fields to inject.
     */
    public void injectStatic(final MetaScope<?> __scope__) {}
}
