/*
 * Binds a TipsAdapter.ViewHolder's text and checkbox fields to the views with the ids
 * viewHolder_textView and viewHolder_checkBox.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class TipsAdapter_ViewHolder_Metacode implements Metacode<TipsAdapter.ViewHolder>, FindViewMetacode<TipsAdapter.ViewHolder> {

	@Override
	public Class<TipsAdapter.ViewHolder> getMasterClass() {
		return TipsAdapter.ViewHolder.class;
	}

	@Override
	public void applyFindViews(final TipsAdapter.ViewHolder master, final Activity activity) {
		// Searches the activity's whole window, starting from its decor view.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(final TipsAdapter.ViewHolder master, final View view) {
		// The row layout must contain both ids. findViewById returns null otherwise, and
		// TipsAdapter uses both fields on every bind.
		master.textView = view.findViewById(R.id.viewHolder_textView);
		master.checkBox = view.findViewById(R.id.viewHolder_checkBox);
	}
}
