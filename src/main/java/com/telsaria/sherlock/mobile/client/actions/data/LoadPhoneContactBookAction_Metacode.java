/*
 * Sets the Android Context of a LoadPhoneContactBookAction from an application scope. inject acts
 * only when the scope is assignable to ChinaAppScope, then casts the scope to reach the Context
 * producer. Other scopes leave the context field untouched, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadPhoneContactBookAction_Metacode implements Metacode<LoadPhoneContactBookAction>,
		InjectMetacode<LoadPhoneContactBookAction> {
	@Override
	public Class<LoadPhoneContactBookAction> getMasterClass() {
		return LoadPhoneContactBookAction.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoadPhoneContactBookAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.context
					= targetScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
