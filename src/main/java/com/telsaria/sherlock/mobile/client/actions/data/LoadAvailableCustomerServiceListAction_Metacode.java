/*
 * Injection helper for LoadAvailableCustomerServiceListAction. inject sets the action's context
 * field to the Android Context produced by a ChinaAppScope and leaves it untouched for any other
 * scope. getMasterClass ties the helper to the action class, and injectStatic is empty because
 * nothing static is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableCustomerServiceListAction_Metacode implements Metacode<LoadAvailableCustomerServiceListAction>,
        InjectMetacode<LoadAvailableCustomerServiceListAction> {
    @Override
    public Class<LoadAvailableCustomerServiceListAction> getMasterClass() {
        return LoadAvailableCustomerServiceListAction.class;
    }

    @Override
	public void inject(final MetaScope<?> scope, final LoadAvailableCustomerServiceListAction master) {
		if (scope.isAssignable(ChinaAppScope.class))
			master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
