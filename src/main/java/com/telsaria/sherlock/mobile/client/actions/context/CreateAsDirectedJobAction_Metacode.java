/*
 * Supplies CreateAsDirectedJobAction's Android Context from a ChinaAppScope; there are no static
 * fields, so injectStatic is empty.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateAsDirectedJobAction_Metacode implements Metacode<CreateAsDirectedJobAction>, InjectMetacode<CreateAsDirectedJobAction> {

    @Override
    public Class<CreateAsDirectedJobAction> getMasterClass() {
        return CreateAsDirectedJobAction.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, final CreateAsDirectedJobAction object) {
        // In any other scope context stays null, and the action's caption lookup would then throw
        // NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            object.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
