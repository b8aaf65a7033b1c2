/*
 * Wires SelectAddressActivity: it names the activity's logger, fills its fields from the China and
 * client app scopes, and provides a producer that the client scope uses for this activity. inject
 * tests each scope type on its own. A scope assignable to both scopes fills both groups of fields,
 * and one assignable to neither leaves every field unchanged. The activity's fields are written
 * directly, so they must stay reachable from this package.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SelectAddressActivity_Metacode implements
	Metacode<SelectAddressActivity>, LogMetacode<SelectAddressActivity>,
           InjectMetacode<SelectAddressActivity> {

	public Class<SelectAddressActivity> getMasterClass() {
		return SelectAddressActivity.class;
	}

	public void applyLogger(SelectAddressActivity master, NamedLoggerProvider<?> provider) {
		// The logger name is the fixed string "SelectAddressActivity", and the cast expects the
		// provider to return the china Logger type.
		master.logger = (Logger)provider.get("SelectAddressActivity");
	}

	public void inject(final MetaScope<?> scope, final SelectAddressActivity master) {
		// The cast on the next line assumes that any scope passing this check is a
		// ChinaAppScope_Metacode.MetaScopeImpl.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>)scope;
			// The activity-class fields come from getEntityClass, so this stores only classes and
			// creates no activity instance.
			master.trainStationDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.shipTerminalDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.selectAddressActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.flightDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			// locationUtils is the one field in this block filled from getInstance, so it gets an
			// object rather than a class.
			master.locationUtils = s.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
			master.bookingDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.searchAddressOnMapActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	/**
	 * This activity has no static fields to inject, so the method does nothing.
	 */
	public void injectStatic(final MetaScope<?> scope) {
	}

	/**
	 * Lets the client scope supply SelectAddressActivity; the scope passed to the constructor is
	 * stored, but no method here reads it.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends SelectAddressActivity> getEntityClass() {
			return SelectAddressActivity.class;
		}

		/**
		 * Builds a new activity with the no-argument constructor on every call, and isImplemented
		 * always answers true.
		 */
		public SelectAddressActivity getInstance() {
			return new SelectAddressActivity();
		}

		public boolean isImplemented() {
			return true;
		}
	}
}
