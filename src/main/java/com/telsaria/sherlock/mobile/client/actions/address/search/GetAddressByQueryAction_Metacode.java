/*
 * Wires GetAddressByQueryAction for the Jeta metacode framework. It gives the action a logger
 * named after the class. When the scope is a ChinaAppScope, it also fills the shared preferences,
 * context and database manager from that scope's producers.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GetAddressByQueryAction_Metacode implements Metacode<GetAddressByQueryAction>, LogMetacode<GetAddressByQueryAction>,
        InjectMetacode<GetAddressByQueryAction> {

    @Override
    public Class<GetAddressByQueryAction> getMasterClass() {
        return GetAddressByQueryAction.class;
    }

    @Override
    public void applyLogger(GetAddressByQueryAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the fixed name "GetAddressByQueryAction".
        master.logger = ((NamedLoggerProvider<Logger>) loggerProvider).get("GetAddressByQueryAction");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> metaScope, GetAddressByQueryAction master) {
        // For any other scope, prefs, context and dbManager are left untouched.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            // Each dependency is fetched once at injection time and stored directly, unlike the
            // provider used for Address in the position search.
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.context = scope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
