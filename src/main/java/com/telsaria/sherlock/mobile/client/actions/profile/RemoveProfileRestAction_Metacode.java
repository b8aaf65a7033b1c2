/*
 * Fills a RemoveProfileRestAction with its logger and its dependencies through the Jeta metacode
 * interfaces. applyLogger names the logger after the action. inject pulls the plain preferences,
 * the encrypted preferences provider and the action executor from the scope's producers. These
 * fields are set only when the scope is assignable to ChinaAppScope; otherwise they keep the
 * values they already had.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RemoveProfileRestAction_Metacode
        implements Metacode<RemoveProfileRestAction>, LogMetacode<RemoveProfileRestAction>, InjectMetacode<RemoveProfileRestAction> {

    @Override
    public Class<RemoveProfileRestAction> getMasterClass() {
        return RemoveProfileRestAction.class;
    }

    @Override
    public void applyLogger(RemoveProfileRestAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger name is a fixed string, so renaming the class does not change the logger's
        // name.
        master.logger = (Logger) loggerProvider.get("RemoveProfileRestAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final RemoveProfileRestAction master) {
        // The cast below depends on this check. A scope of any other kind leaves all three fields
        // untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
            master.encryptedPrefsProvider = metaScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer()
                    .getInstance();
            master.executor = metaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
