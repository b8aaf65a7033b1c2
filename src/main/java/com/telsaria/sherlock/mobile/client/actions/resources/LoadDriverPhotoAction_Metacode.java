/*
 * Injects the Android Context into LoadDriverPhotoAction when the scope is a ChinaAppScope. The
 * action needs it to find the cache directory.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadDriverPhotoAction_Metacode implements Metacode<LoadDriverPhotoAction>, InjectMetacode<LoadDriverPhotoAction> {
	
	@Override
	public Class<LoadDriverPhotoAction> getMasterClass() {
		return LoadDriverPhotoAction.class;
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final LoadDriverPhotoAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			// The Context comes from the scope's Context producer. For other scopes, context stays
			// null and execute would fail.
			master.context = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * There are no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
