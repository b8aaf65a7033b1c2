/*
 * Wires AirportsFragment into the Jeta framework: a named logger, the injected flight details
 * activity class and the static provider used by newInstance. Both kinds of injection act only
 * when the given scope is assignable to ClientAppScope; other scopes leave the fields unchanged.
 * The static provider defers to the scope's AirportsFragment producer on every get call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AirportsFragment_Metacode implements
		Metacode<AirportsFragment>, LogMetacode<AirportsFragment>,
		InjectMetacode<AirportsFragment> {

	/**
	 * Producer registered with ClientAppScope; getInstance builds a new AirportsFragment on each
	 * call, and isImplemented reports true.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer {

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public ClientAppScope __scope__;

		@Override
		public Class<? extends AirportsFragment> getEntityClass() {
			return AirportsFragment.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public AirportsFragment getInstance() {
			return new AirportsFragment();
		}
	}

	@Override
	public Class<AirportsFragment> getMasterClass() {
		return AirportsFragment.class;
	}

	@Override
	public void applyLogger(AirportsFragment master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("AirportsFragment");
	}

	@Override
	public void inject(final MetaScope<?> scope, final AirportsFragment master) {
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			// Takes the class from the scope's FlightDetailsActivity producer, so the scope
			// decides which subclass is used.
			master.flightDetailsActivityClass = __scope__.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			// Each get asks the scope's producer, so separate calls to newInstance receive
			// whatever instances the producer hands out.
			AirportsFragment.provider = new Provider<AirportsFragment>() {
				@Override
				public AirportsFragment get() {
					return __scope__.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}
}
