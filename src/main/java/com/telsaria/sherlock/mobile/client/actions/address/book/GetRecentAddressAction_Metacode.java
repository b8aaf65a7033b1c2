/*
 * Injects GetRecentAddressAction's dependencies from a scope: dbManager and prefs when the scope
 * is assignable to ChinaAppScope, and an address provider when it is assignable to ClientAppScope.
 * The two checks are independent, so a scope matching both fills all three fields, and one
 * matching neither leaves them null.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetRecentAddressAction_Metacode
		implements Metacode<GetRecentAddressAction>, InjectMetacode<GetRecentAddressAction> {
	@Override
	public Class<GetRecentAddressAction> getMasterClass() {
		return clazz;
	}

	private static Class<GetRecentAddressAction> clazz = GetRecentAddressAction.class;

	@Override
	public void inject(final MetaScope<?> scope, final GetRecentAddressAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
			master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
					.getInstance();
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
					.getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
			// The provider keeps nothing itself: each get() asks the ClientAppScope producer for
			// an instance again, so whether callers share an Address depends on that producer.
			master.addressProvider = new Provider<Address>() {
				@Override
				public Address get() {
					return s
							.com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer()
							.getInstance();
				}
			};
		}
	}

	/**
	 * The action has no static fields, so nothing is injected here.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) { }
}
