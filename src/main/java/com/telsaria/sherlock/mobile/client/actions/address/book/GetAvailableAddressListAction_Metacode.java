/*
 * Fills GetAvailableAddressListAction's storageBean from a ClientAppScope; with any other scope
 * the field stays null, and the corporate branch of execute needs it.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetAvailableAddressListAction_Metacode
		implements Metacode<GetAvailableAddressListAction>, InjectMetacode<GetAvailableAddressListAction> {
	@Override
	public Class<GetAvailableAddressListAction> getMasterClass() {
		return clazz;
	}

	private static Class<GetAvailableAddressListAction> clazz = GetAvailableAddressListAction.class;

	@Override
	public void inject(final MetaScope<?> scope, final GetAvailableAddressListAction master) {
		if (scope.isAssignable(ClientAppScope.class)) {
			master.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl)scope)
					.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer()
					.getInstance();
		}
	}

	/**
	 * The action has no static fields, so nothing is injected here.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) { }
}
