/*
 * Wires the as-directed modal to the Jeta metacode runtime. It gives the modal a class-named
 * logger and looks up its confirm button by id. The Activity overload of the view lookup searches
 * from the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AsDirectedModalFragment_Metacode implements Metacode<AsDirectedModalFragment>, LogMetacode<AsDirectedModalFragment>, FindViewMetacode<AsDirectedModalFragment> {
	@Override
	public Class<AsDirectedModalFragment> getMasterClass() {
		return AsDirectedModalFragment.class;
	}

	@Override
	public void applyLogger(AsDirectedModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
		master.logger = (Logger) namedLoggerProvider.get("AsDirectedModalFragment");
	}

	@Override
	public void applyFindViews(AsDirectedModalFragment master, Activity activity) {
		// Searching from the decor view covers every view attached to the activity window, not
		// just this fragment's own layout.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(AsDirectedModalFragment master, View view) {
		// findViewById returns null if the id is not in the searched tree, which leaves
		// confirmButton null.
		master.confirmButton = (CustomerTypeButton) view.findViewById(R.id.asDirectedModalFragment_confirmButton);
	}
}
