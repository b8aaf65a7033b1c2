/*
 * Supplies CreateDestinationUnknownJobAction's Android Context from a ChinaAppScope, casting the
 * scope to reach its Context producer; injectStatic is empty because there are no static fields.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateDestinationUnknownJobAction_Metacode implements Metacode<CreateDestinationUnknownJobAction>, InjectMetacode<CreateDestinationUnknownJobAction> {

    @Override
    public Class<CreateDestinationUnknownJobAction> getMasterClass() {
        return CreateDestinationUnknownJobAction.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, final CreateDestinationUnknownJobAction object) {
        // Other scopes leave context null, so the action's getString call for the caption would
        // throw NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            object.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
