/*
 * Wires a PlayServicesWarningActivity. It gives the activity a logger named after the class and
 * attaches the cancel-button click to onClickCancelButton. It also looks up okButton and takes
 * uiUtils from a ChinaAppScope. The Activity overloads search from the window's decor view, so
 * they cover the whole window hierarchy. The view-based steps only find something once a layout
 * containing these ids has been set.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.androjeta.ui.OnClickMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PlayServicesWarningActivity_Metacode implements
		Metacode<PlayServicesWarningActivity>,
		LogMetacode<PlayServicesWarningActivity>,
		OnClickMetacode<PlayServicesWarningActivity>,
		FindViewMetacode<PlayServicesWarningActivity>,
		InjectMetacode<PlayServicesWarningActivity>{

	@Override
	public Class<PlayServicesWarningActivity> getMasterClass() {
		return PlayServicesWarningActivity.class;
	}


	@Override
	public void applyLogger(PlayServicesWarningActivity master, NamedLoggerProvider<?> loggerProvider) {
		// The logger name is a fixed string and does not change if the class is renamed.
		master.logger = (Logger)loggerProvider.get("PlayServicesWarningActivity");
	}


	@Override
	public void applyOnClicks(final PlayServicesWarningActivity master, Activity a) {
		// Uses the decor view so that views anywhere in the window are found, not only those
		// inside the content area.
		applyOnClicks(master, a.getWindow().getDecorView());
	}

	@Override
	public void applyOnClicks(final PlayServicesWarningActivity master, View v) {
		View view = v.findViewById(R.id.playServicesWarningActivity_cancelButton);
		// A layout without this id simply gets no cancel listener and throws no error.
		if(view != null){
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					master.onClickCancelButton();
				}
			});
		}
	}


	@Override
	public void applyFindViews(PlayServicesWarningActivity master, Activity a) {
		applyFindViews(master, a.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(PlayServicesWarningActivity master, View v) {
		// findViewById returns null when the id is absent, which leaves okButton null.
		master.okButton = (Button) v.findViewById(R.id.playServicesWarningActivity_okButton);
	}


	@Override
	public void inject(final MetaScope<?> scope, final PlayServicesWarningActivity master) {
		// Scopes that are not assignable to ChinaAppScope leave uiUtils as it was.
		if(scope.isAssignable(ChinaAppScope.class)){
			master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope)
					.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
		}
	}


	@Override
	public void injectStatic(MetaScope<?> scope) {}
}
