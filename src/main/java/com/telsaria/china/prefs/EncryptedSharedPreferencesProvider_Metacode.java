/*
 * Connects EncryptedSharedPreferencesProvider to ChinaAppScope. applyLogger attaches a logger
 * named after the class. inject copies the scope's Application and SharedPreferences into the
 * instance. MetaProducerImpl hands out a single provider per producer, created lazily on first
 * request.
 */
package com.telsaria.china.prefs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class EncryptedSharedPreferencesProvider_Metacode implements Metacode<EncryptedSharedPreferencesProvider>, LogMetacode<EncryptedSharedPreferencesProvider>, InjectMetacode<EncryptedSharedPreferencesProvider> {
	@Override
	public Class<EncryptedSharedPreferencesProvider> getMasterClass() {
		return EncryptedSharedPreferencesProvider.class;
	}

	@Override
	public void applyLogger(EncryptedSharedPreferencesProvider master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger)provider.get("EncryptedSharedPreferencesProvider");
	}

	@Override
	public void inject(final MetaScope<?> scope, final EncryptedSharedPreferencesProvider master) {
		// For any other scope nothing is assigned, so application and prefs stay null.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
		master.application = _scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
		master.prefs = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

	public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer {
public MetaProducerImpl(ChinaAppScope scope) {
__scope__ = scope;
		}

public ChinaAppScope __scope__;

		/**
		 * Volatile is required by the double-checked locking below, so that other threads never
		 * see a partly constructed provider.
		 */
		private volatile EncryptedSharedPreferencesProvider instance;

		@Override
		public Class<? extends EncryptedSharedPreferencesProvider> getEntityClass() {
			return EncryptedSharedPreferencesProvider.class;
		}

		@Override
		public EncryptedSharedPreferencesProvider getInstance() {
			// If two threads call at once, both may see null. Only one enters the lock and
			// constructs the provider; the other re-checks inside the lock and returns that same
			// instance.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						// Construction runs the provider's own injection and encrypted-file setup,
						// which therefore happens once per producer.
						instance = new EncryptedSharedPreferencesProvider();
					}
				}
			}
			return instance;
		}



		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
