/*
 * Binds the seven views of a lost property list row into the fields of
 * LostPropertyAdapter.ViewHolder by id. The lookup runs either under a given view or, through the
 * Activity overload, under the activity's whole decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LostPropertyAdapter_ViewHolder_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder>,FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder> {
	public Class<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder> getMasterClass() { return com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder.class; }

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder master, Activity activity) {
		// Looks through the activity's whole window rather than through a single row.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.ViewHolder master, View view) {
		// removeButton, statusIndicatorView and divider stay plain Views with no cast. The four
		// TextView casts expect the row layout to declare those types. Any id missing from the
		// layout leaves its field null.
		master.removeButton = view.findViewById(R.id.viewHolder_removeButton);
		master.dateTextView = (TextView) view.findViewById(R.id.viewHolder_dateTextView);
		master.statusIndicatorView = view.findViewById(R.id.viewHolder_statusIndicatorView);
		master.statusTextView = (TextView) view.findViewById(R.id.viewHolder_statusTextView);
		master.timeTextView = (TextView) view.findViewById(R.id.viewHolder_timeTextView);
		master.propertyNameTextView = (TextView) view.findViewById(R.id.viewHolder_propertyNameTextView);
		master.divider = view.findViewById(R.id.viewHolder_divider);
	}
}
