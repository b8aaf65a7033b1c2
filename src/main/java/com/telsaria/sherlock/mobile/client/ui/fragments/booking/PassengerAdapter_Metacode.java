/*
 * Injects the adapter's context field from the Context producer of a ChinaAppScope; any other
 * scope leaves the field unset, and no static state is injected.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PassengerAdapter_Metacode implements Metacode<PassengerAdapter>, InjectMetacode<PassengerAdapter> {
	@Override
	public Class<PassengerAdapter> getMasterClass() {
		return PassengerAdapter.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final PassengerAdapter master) {
		// The scope downcast below is valid only after this assignability check.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope_ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.context = scope_.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
