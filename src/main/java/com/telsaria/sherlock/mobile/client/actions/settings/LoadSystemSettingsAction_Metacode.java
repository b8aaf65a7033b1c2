/*
 * Fills LoadSystemSettingsAction's dbManager and prefs from a ChinaAppScope. If the given scope is
 * assignable to that scope type, it is cast to the scope implementation and each field receives
 * what its producer's getInstance returns. For any other scope, neither field is set. injectStatic
 * has nothing to fill.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadSystemSettingsAction_Metacode
        implements
            Metacode<LoadSystemSettingsAction>,
            InjectMetacode<LoadSystemSettingsAction> {
    
    @Override
    public Class<LoadSystemSettingsAction> getMasterClass() {
        return LoadSystemSettingsAction.class;
    }
    
    @Override
    public void inject(final MetaScope<?> __scp__, final LoadSystemSettingsAction injectedInstance) {
        if (__scp__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __arg__ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scp__;
            
            injectedInstance.dbManager = __arg__.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            
            injectedInstance.prefs = __arg__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        } 
    }
    
    @Override
    public void injectStatic(final MetaScope<?> __scp__) {
    }
    
}
