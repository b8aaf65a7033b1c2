/*
 * Injects a logger, a retained customer type and the search toolbar view into an AirlinesFragment
 * through the Jeta metacode interfaces. The save step writes customerType into the state Bundle
 * and the restore step reads it back under the same key, so the two keys must stay identical.
 * Finding views from an Activity delegates to the View variant, using the window's decor view as
 * the root.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AirlinesFragment_Metacode implements
		Metacode<AirlinesFragment>, LogMetacode<AirlinesFragment>,
		RetainMetacode<AirlinesFragment>,
		FindViewMetacode<AirlinesFragment> {

	@Override
	public Class<AirlinesFragment> getMasterClass() {
		return AirlinesFragment.class;
	}

	@Override
	public void applyLogger(AirlinesFragment master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("AirlinesFragment");
	}

	@Override
	public void applySaveRetains(AirlinesFragment master, Bundle state) {
		state.putSerializable("AirlinesFragment_customerType", master.customerType);
	}

	@Override
	public void applyRestoreRetains(AirlinesFragment master, Bundle state) {
		// If the Bundle has no entry for this key, getSerializable returns null and customerType
		// becomes null.
		master.customerType = (CustomerType) state.getSerializable("AirlinesFragment_customerType");
	}

	@Override
	public void applyFindViews(AirlinesFragment master, Activity source) {
		applyFindViews(master, source.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(AirlinesFragment master, View source) {
		// If the searched view tree holds no R.id.search_toolbar view, findViewById returns null
		// and the field is left null.
		master.searchToolbarView = (SearchToolbarView) source.findViewById(R.id.search_toolbar);
	}
}
