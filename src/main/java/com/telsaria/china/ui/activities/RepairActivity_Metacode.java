/*
 * Wires a RepairActivity. It sets a logger named after the class and saves and restores
 * softClearData in the state Bundle. It also looks up the force-close and clear-data buttons from
 * the window. From a ChinaAppScope it takes uiUtils and actionExecutor. Field injection happens
 * only for that scope type, and there are no static fields.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RepairActivity_Metacode implements
		Metacode<RepairActivity>,
		LogMetacode<RepairActivity>,
		RetainMetacode<RepairActivity>,
		FindViewMetacode<RepairActivity>,
		InjectMetacode<RepairActivity>{

	@Override
	public Class<RepairActivity> getMasterClass() {
		return RepairActivity.class;
	}


	@Override
	public void applyLogger(RepairActivity master, NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger)loggerProvider.get("RepairActivity");
	}


	@Override
	public void applySaveRetains(RepairActivity master, Bundle bundle) {
		// The key is prefixed with the class name so it does not collide with other entries in the
		// same Bundle.
		bundle.putBoolean("RepairActivity_softClearData", master.softClearData);
	}

	@Override
	public void applyRestoreRetains(RepairActivity master, Bundle bundle) {
		// Bundle.getBoolean returns false when the key is missing. A bundle saved without this
		// entry therefore restores softClearData as false.
		master.softClearData = bundle.getBoolean("RepairActivity_softClearData");
	}


	@Override
	public void applyFindViews(RepairActivity master, Activity a) {
		applyFindViews(master, a.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(RepairActivity master, View v) {
		// Either button is null if its id is absent from the current layout. initViews in
		// RepairActivity dereferences both.
		master.forceCloseButton = (Button) v.findViewById(R.id.repairActivity_forceCloseButton);
		master.clearDataButton = (Button) v.findViewById(R.id.repairActivity_clearDataButton);
	}


	@Override
	public void inject(final MetaScope<?> scope, final RepairActivity master) {
		if(scope.isAssignable(ChinaAppScope.class)){
			// The scope is cast once and then used for both producers.
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.uiUtils = s.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}


	@Override
	public void injectStatic(MetaScope<?> scope) {}
}
