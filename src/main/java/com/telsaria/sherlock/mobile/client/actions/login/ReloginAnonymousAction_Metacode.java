/*
 * Fills ReloginAnonymousAction's prefs field from the SharedPreferences producer of the
 * application scope. inject acts only when the scope is assignable to ChinaAppScope and casts it
 * to that scope's implementation. For any other scope the field stays null, and execute's first
 * read of it would throw.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("all")
public class ReloginAnonymousAction_Metacode implements Metacode<ReloginAnonymousAction>, InjectMetacode<ReloginAnonymousAction> {

    @Override
    public Class<ReloginAnonymousAction> getMasterClass() {
        return ReloginAnonymousAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final ReloginAnonymousAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The anonymous relogin declares no static injected fields, so there is nothing to do here.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
