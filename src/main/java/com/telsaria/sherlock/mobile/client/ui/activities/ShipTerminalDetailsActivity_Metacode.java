/*
 * Binds dateTitleTextView for ShipTerminalDetailsActivity and lets the client app scope supply the
 * activity class or a new instance of it. The Activity overload searches from the window's decor
 * view, so it finds the title only after a content view holding that ID has been set; before that,
 * findViewById gives null. The producer stores its scope, but none of its methods read it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ShipTerminalDetailsActivity_Metacode implements
	Metacode<ShipTerminalDetailsActivity>,
           FindViewMetacode<ShipTerminalDetailsActivity> {

	public Class<ShipTerminalDetailsActivity> getMasterClass() {
		return ShipTerminalDetailsActivity.class;
	}

	public void applyFindViews(ShipTerminalDetailsActivity master, Activity activity) {
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	public void applyFindViews(ShipTerminalDetailsActivity master, View owner) {
		// Only dateTitleTextView is bound here; the other views the activity uses, such as
		// dateTextView, are not set by this class.
		master.dateTitleTextView = (TextView) owner.findViewById(R.id.arrivalDetailsActivity_dateTitleTextView);
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends ShipTerminalDetailsActivity> getEntityClass() {
			return ShipTerminalDetailsActivity.class;
		}

		public ShipTerminalDetailsActivity getInstance() {
			return new ShipTerminalDetailsActivity();
		}

		public boolean isImplemented() {
			return true;
		}
	}
}
