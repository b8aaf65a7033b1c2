/*
 * Connects SharedPreferencesInitializer to ChinaAppScope. applyLogger attaches a logger named
 * after the class, and inject copies the scope's Application and SharedPreferences into the
 * instance. Unlike the provider's producer, MetaProducerImpl creates a new initializer on every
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

public class SharedPreferencesInitializer_Metacode implements Metacode<SharedPreferencesInitializer>, LogMetacode<SharedPreferencesInitializer>, InjectMetacode<SharedPreferencesInitializer> {
	@Override
	public Class<SharedPreferencesInitializer> getMasterClass() {
		return SharedPreferencesInitializer.class;
	}

	@Override
	public void applyLogger(SharedPreferencesInitializer master, NamedLoggerProvider<?> provider) {
		// The logger is looked up by the fixed name "SharedPreferencesInitializer".
		master.logger = (Logger)provider.get("SharedPreferencesInitializer");
	}

	@Override
	public void inject(final MetaScope<?> scope, final SharedPreferencesInitializer master) {
		// Scopes that are not assignable to ChinaAppScope leave application and prefs null, and
		// init would then fail on prefs.edit().
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
		master.application = _scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
		master.prefs = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

	public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
public MetaProducerImpl(ChinaAppScope scope) {
__scope__ = scope;
		}

public ChinaAppScope __scope__;

		@Override
		public Class<? extends SharedPreferencesInitializer> getEntityClass() {
			return SharedPreferencesInitializer.class;
		}

		@Override
		public SharedPreferencesInitializer getInstance() {
			// Each call returns a fresh instance that injects itself in its constructor. Callers
			// holding separate instances still write to the same scope-provided prefs.
			return new SharedPreferencesInitializer();
		}



		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
