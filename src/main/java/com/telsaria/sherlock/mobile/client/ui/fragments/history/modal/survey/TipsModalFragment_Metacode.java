/*
 * Supplies a TipsModalFragment with a logger named "TipsModalFragment". When the scope is a
 * ClientAppScope, it also supplies the StorageBean from that scope's producer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TipsModalFragment_Metacode implements Metacode<TipsModalFragment>, LogMetacode<TipsModalFragment>, InjectMetacode<TipsModalFragment> {

	@Override
	public Class<TipsModalFragment> getMasterClass() {
		return TipsModalFragment.class;
	}

	@Override
	public void applyLogger(final TipsModalFragment master, final NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("TipsModalFragment");
	}

	@Override
	public void inject(final MetaScope<?> scope, final TipsModalFragment master) {
		// For a scope not assignable to ClientAppScope, storageBean keeps whatever value it
		// already had.
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			master.storageBean = clientAppScope.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * Does nothing: no static members of TipsModalFragment are set from any scope.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
