/*
 * Sets CalculateAvailableServiceDelayAction's prefs from the scope's SharedPreferences producer.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CalculateAvailableServiceDelayAction_Metacode implements Metacode<CalculateAvailableServiceDelayAction>, InjectMetacode<CalculateAvailableServiceDelayAction> {
    @Override
    public Class<CalculateAvailableServiceDelayAction> getMasterClass() {
        return CalculateAvailableServiceDelayAction.class;
    }
    @Override
    public void inject(final MetaScope<?> scope, final CalculateAvailableServiceDelayAction master) {
        // Only a scope assignable to ChinaAppScope provides prefs; otherwise the field stays unset
        // and execute would fail when reading the default payment type.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
