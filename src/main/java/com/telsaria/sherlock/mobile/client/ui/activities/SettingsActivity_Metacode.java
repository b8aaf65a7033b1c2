/*
 * Injects SettingsActivity's EventBus and ActionExecutor, but only when the scope passed to inject
 * is assignable to ChinaAppScope; any other scope leaves both fields as they were. The activity
 * has no static fields, so injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SettingsActivity_Metacode implements
	Metacode<SettingsActivity>,
           InjectMetacode<SettingsActivity> {

	public Class<SettingsActivity> getMasterClass() {
		return SettingsActivity.class;
	}

	public void inject(final MetaScope<?> scope, final SettingsActivity master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(final MetaScope<?> scope) {
	}
}
