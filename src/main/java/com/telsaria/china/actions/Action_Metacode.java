/*
 * Metacode for Action. It sets actionExecutor from the app scope's ActionExecutor producer, so
 * every action built in that scope shares one executor.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metadata class for {@link Action}.<br>
 */
public class Action_Metacode implements Metacode<Action>, InjectMetacode<Action> {
    public Class<Action> getMasterClass() {
        return Action.class;
    }

    public void inject(final MetaScope<?> scope, final Action master) {
        // In any other scope actionExecutor stays null, and executeAction would then throw a
        // NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.actionExecutor = in.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Action has no static injected fields.
     */
    public void injectStatic(final MetaScope<?> scope) {

    }
}
