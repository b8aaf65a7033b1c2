/*
 * Builds the table that maps each registered class to its entry for the Jeta map-based metasitory.
 * The single get() method fills an IdentityHashMap with one Context per class. Each Context holds
 * the class itself, a Provider whose get() constructs that class's _Metacode object, and the
 * annotation types the entry is registered under. Nothing is kept between calls: each call to
 * get() builds a new map and new Provider objects. Entries fall into groups by annotation:
 * Implementation, Module, Scope and Producer, with one entry also tagged FindView.
 */
package com.telsaria.taxi.mobile.client.beirut;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtActivityScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtActivityScope_Provider_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_ProviderImpl_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtModule;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtModule_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutBookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutBookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutDeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutDeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressSearchByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutNavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutNavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutSelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutSelectAddressStopListHeaderFragment_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.util.Implementation;

/**
 * Implements Jeta's MapMetasitoryContainer so the whole class-to-Context table can be obtained
 * through get(); the class declares no fields, so any instance returns an equivalent table.
 */
public class MetasitoryContainer implements MapMetasitoryContainer {

	/**
	 * Registers each class in a fixed sequence and returns the filled map. Every key passed to
	 * put() here is a distinct Class object, so no entry replaces an earlier one; putting the same
	 * class twice would keep only the later Context.
	 */
	public Map<Class<?>, MapMetasitoryContainer.Context> get() {
		// IdentityHashMap compares keys with == instead of equals(); Class does not override
		// equals(), so this matches exactly the keys a HashMap would. The raw type lets the
		// anonymous Providers and Context objects go in without generic casts, and the map is
		// returned under the typed signature.
		Map map = new IdentityHashMap();
		// Each entry has the same shape: the key class, repeated as the Context's first argument,
		// then a Provider, then the annotation types. Here the key is the nested ProviderImpl
		// class, tagged with Implementation, so selecting entries by that annotation includes it.
		map.put(ExtAppScope.ProviderImpl.class,
				new MapMetasitoryContainer.Context(
				ExtAppScope.ProviderImpl.class,
				new Provider<ExtAppScope_ProviderImpl_Metacode>() {
					// Runs only when this Provider's get() is called, not while the map is built,
					// so the metacode object exists only once it is asked for, and each call
					// yields a fresh instance.
					@Override
					public ExtAppScope_ProviderImpl_Metacode get() {
						return new ExtAppScope_ProviderImpl_Metacode();
					}
				}, new Class[] { Implementation.class }));
		// Nested Provider class of ExtActivityScope, also registered under Implementation; it is a
		// separate key from ExtActivityScope itself, which is registered further down under Scope.
		map.put(ExtActivityScope.Provider.class,
				new MapMetasitoryContainer.Context(
				ExtActivityScope.Provider.class,
				new Provider<ExtActivityScope_Provider_Metacode>() {
					@Override
					public ExtActivityScope_Provider_Metacode get() {
						return new ExtActivityScope_Provider_Metacode();
					}
				}, new Class[] { Implementation.class }));
		// Only entry tagged with Jeta's Module annotation; the fully qualified name is written out
		// in the array.
		map.put(ExtModule.class,
				new MapMetasitoryContainer.Context(ExtModule.class,
				new Provider<ExtModule_Metacode>() {
					@Override
					public ExtModule_Metacode get() {
						return new ExtModule_Metacode();
					}
				}, new Class[] { org.brooth.jeta.inject.Module.class }));
		// Only entry with two annotation types: it is registered under both FindView and Producer,
		// so selecting entries by either annotation returns this class.
		map.put(BeirutDeliveryActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutDeliveryActivity.class,
				new Provider<BeirutDeliveryActivity_Metacode>() {
					@Override
					public BeirutDeliveryActivity_Metacode get() {
						return new BeirutDeliveryActivity_Metacode();
					}
				}, new Class[] { FindView.class, Producer.class }));
		// ExtAppScope and ExtActivityScope both carry Scope and are keyed by the outer classes;
		// their nested provider classes are the separate Implementation entries at the top.
		map.put(ExtAppScope.class,
				new MapMetasitoryContainer.Context(ExtAppScope.class,
				new Provider<ExtAppScope_Metacode>() {
					@Override
					public ExtAppScope_Metacode get() {
						return new ExtAppScope_Metacode();
					}
				}, new Class[] { Scope.class }));
		map.put(ExtActivityScope.class,
				new MapMetasitoryContainer.Context(ExtActivityScope.class,
				new Provider<ExtActivityScope_Metacode>() {
					@Override
					public ExtActivityScope_Metacode get() {
						return new ExtActivityScope_Metacode();
					}
				}, new Class[] { Scope.class }));
		// From here to the end every entry is tagged only with Producer, fragments first and then
		// activities. The sequence of put() calls has no effect on lookups because entries are
		// found by class, and IdentityHashMap does not keep insertion order.
		map.put(BeirutMyAddressConfirmFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutMyAddressConfirmFragment.class,
				new Provider<BeirutMyAddressConfirmFragment_Metacode>() {
					@Override
					public BeirutMyAddressConfirmFragment_Metacode get() {
						return new BeirutMyAddressConfirmFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutBookingDetailsStopListFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutBookingDetailsStopListFragment.class,
				new Provider<BeirutBookingDetailsStopListFragment_Metacode>() {
					@Override
					public BeirutBookingDetailsStopListFragment_Metacode get() {
						return new BeirutBookingDetailsStopListFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutNavigationMenuFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutNavigationMenuFragment.class,
				new Provider<BeirutNavigationMenuFragment_Metacode>() {
					@Override
					public BeirutNavigationMenuFragment_Metacode get() {
						return new BeirutNavigationMenuFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutSelectAddressStopListHeaderFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutSelectAddressStopListHeaderFragment.class,
				new Provider<BeirutSelectAddressStopListHeaderFragment_Metacode>() {
					@Override
					public BeirutSelectAddressStopListHeaderFragment_Metacode get() {
						return new BeirutSelectAddressStopListHeaderFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutMyAddressDetailsToolbarFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutMyAddressDetailsToolbarFragment.class,
				new Provider<BeirutMyAddressDetailsToolbarFragment_Metacode>() {
					@Override
					public BeirutMyAddressDetailsToolbarFragment_Metacode get() {
						return new BeirutMyAddressDetailsToolbarFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutDeliveryStopContactModalFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutDeliveryStopContactModalFragment.class,
				new Provider<BeirutDeliveryStopContactModalFragment_Metacode>() {
					@Override
					public BeirutDeliveryStopContactModalFragment_Metacode get() {
						return new BeirutDeliveryStopContactModalFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutMyAddressSearchByNameFragment.class,
				new MapMetasitoryContainer.Context(
				BeirutMyAddressSearchByNameFragment.class,
				new Provider<BeirutMyAddressSearchByNameFragment_Metacode>() {
					@Override
					public BeirutMyAddressSearchByNameFragment_Metacode get() {
						return new BeirutMyAddressSearchByNameFragment_Metacode();
					}
				}, new Class[] { Producer.class }));
		// Activities from the address subpackage, registered like the fragments: keyed by the
		// activity class, with a Provider that builds that activity's own metacode type.
		map.put(BeirutSearchAddressOnMapActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutSearchAddressOnMapActivity.class,
				new Provider<BeirutSearchAddressOnMapActivity_Metacode>() {
					@Override
					public BeirutSearchAddressOnMapActivity_Metacode get() {
						return new BeirutSearchAddressOnMapActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutSelectAddressActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutSelectAddressActivity.class,
				new Provider<BeirutSelectAddressActivity_Metacode>() {
					@Override
					public BeirutSelectAddressActivity_Metacode get() {
						return new BeirutSelectAddressActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		// A new class needs its own put() with a Provider that returns that class's metacode type;
		// a Provider returning another class's metacode would hand out metacode that does not
		// belong to the key.
		map.put(BeirutMainActivity.class,
				new MapMetasitoryContainer.Context(BeirutMainActivity.class,
				new Provider<BeirutMainActivity_Metacode>() {
					@Override
					public BeirutMainActivity_Metacode get() {
						return new BeirutMainActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutBookingDetailsActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutBookingDetailsActivity.class,
				new Provider<BeirutBookingDetailsActivity_Metacode>() {
					@Override
					public BeirutBookingDetailsActivity_Metacode get() {
						return new BeirutBookingDetailsActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutHistoryItemActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutHistoryItemActivity.class,
				new Provider<BeirutHistoryItemActivity_Metacode>() {
					@Override
					public BeirutHistoryItemActivity_Metacode get() {
						return new BeirutHistoryItemActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		// Activities from the login subpackage, each registered under Producer alone.
		map.put(BeirutRegisterIndividualActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutRegisterIndividualActivity.class,
				new Provider<BeirutRegisterIndividualActivity_Metacode>() {
					@Override
					public BeirutRegisterIndividualActivity_Metacode get() {
						return new BeirutRegisterIndividualActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutRecoveryPasswordActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutRecoveryPasswordActivity.class,
				new Provider<BeirutRecoveryPasswordActivity_Metacode>() {
					@Override
					public BeirutRecoveryPasswordActivity_Metacode get() {
						return new BeirutRecoveryPasswordActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		map.put(BeirutLoginIndividualActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutLoginIndividualActivity.class,
				new Provider<BeirutLoginIndividualActivity_Metacode>() {
					@Override
					public BeirutLoginIndividualActivity_Metacode get() {
						return new BeirutLoginIndividualActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		// Last registration; a class that is not put into the map before the return has no entry,
		// so map.get() with that class yields null.
		map.put(BeirutLoginCorporateActivity.class,
				new MapMetasitoryContainer.Context(
				BeirutLoginCorporateActivity.class,
				new Provider<BeirutLoginCorporateActivity_Metacode>() {
					@Override
					public BeirutLoginCorporateActivity_Metacode get() {
						return new BeirutLoginCorporateActivity_Metacode();
					}
				}, new Class[] { Producer.class }));
		// Returns the map itself, not a copy or an unmodifiable view, so the caller receives a
		// mutable IdentityHashMap built fresh for this call.
		return map;
	}
}
