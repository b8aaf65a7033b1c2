/*
 * Jeta metadata that injects the RestManager into the protected rest field of a RestAction.
 * RestAction.execute then hands that field to the subclass's execute(RestManager).
 */
package com.telsaria.china.actions.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metadata class for {@link RestAction}.<br>
 */
public class RestAction_Metacode implements Metacode<RestAction>, InjectMetacode<RestAction> {
    public Class<RestAction> getMasterClass() {
        return RestAction.class;
    }

    public void inject(final MetaScope<?> scope, final RestAction master) {
        // Only a ChinaAppScope can provide the manager. With any other scope the field is left
        // untouched, so execute(RestManager) may receive null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.rest = in.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {

    }
}
