/*
 * Fills GatherTrafficStatsAction's timeProvider from a ChinaAppScope, and has no static injection.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GatherTrafficStatsAction_Metacode implements Metacode<GatherTrafficStatsAction>, InjectMetacode<GatherTrafficStatsAction> {

	@Override
	public Class<GatherTrafficStatsAction> getMasterClass() {
		return GatherTrafficStatsAction.class;
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {}

	@Override
	public void inject(final MetaScope<?> scope, final GatherTrafficStatsAction master) {

		// Under any other scope the field is left unchanged.
		if (scope.isAssignable(ChinaAppScope.class))
			master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
	}

}
