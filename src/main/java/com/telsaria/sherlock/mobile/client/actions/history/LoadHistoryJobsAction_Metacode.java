/*
 * Connects LoadHistoryJobsAction to the jeta meta framework: it names the master class, sets the
 * logger and fills the injected fields.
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

@SuppressWarnings("unchecked")
public class LoadHistoryJobsAction_Metacode implements Metacode<LoadHistoryJobsAction>,LogMetacode<LoadHistoryJobsAction>,InjectMetacode<LoadHistoryJobsAction> {

    @Override
    public Class<LoadHistoryJobsAction> getMasterClass() {
        return LoadHistoryJobsAction.class;
    }

    /**
     * The logger is taken from the provider under the name "LoadHistoryJobsAction".
     */
    @Override
    public void applyLogger(LoadHistoryJobsAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("LoadHistoryJobsAction");
    }

    /**
     * prefs and dbManager are set only when the scope is assignable to ChinaAppScope; in any other
     * scope both are left as they were.
     */
    @Override
    public void inject(MetaScope<?> scope, LoadHistoryJobsAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.prefs = targetScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = targetScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The class has no static injection points, so this method does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
