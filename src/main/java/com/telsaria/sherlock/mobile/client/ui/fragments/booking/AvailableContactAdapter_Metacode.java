/*
 * Wires the contact adapter to the Jeta metacode runtime. It gives the adapter a class-named
 * logger and injects the Android Context from the app scope. Nothing is injected statically.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AvailableContactAdapter_Metacode implements Metacode<AvailableContactAdapter>, LogMetacode<AvailableContactAdapter>, InjectMetacode<AvailableContactAdapter> {
	@Override
	public Class<AvailableContactAdapter> getMasterClass() {
		return AvailableContactAdapter.class;
	}

	@Override
	public void applyLogger(AvailableContactAdapter master, NamedLoggerProvider<?> namedLoggerProvider) {
		master.logger = (Logger) namedLoggerProvider.get("AvailableContactAdapter");
	}

	@Override
	public void inject(final MetaScope<?> scope, final AvailableContactAdapter master) {
		// Only a scope assignable to ChinaAppScope provides the Context; for any other scope,
		// context stays unset.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {

	}

}
