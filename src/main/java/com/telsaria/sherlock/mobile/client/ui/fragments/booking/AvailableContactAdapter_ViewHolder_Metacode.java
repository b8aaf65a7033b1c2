/*
 * Binds the contact row holder's radio button and three text views by id. It gives an
 * Activity-based entry point that searches from the window's decor view, and a View-based one that
 * does the actual lookups.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AvailableContactAdapter_ViewHolder_Metacode implements Metacode<AvailableContactAdapter.ViewHolder>, FindViewMetacode<AvailableContactAdapter.ViewHolder> {
	@Override
	public Class<AvailableContactAdapter.ViewHolder> getMasterClass() {
		return AvailableContactAdapter.ViewHolder.class;
	}

	@Override
	public void applyFindViews(AvailableContactAdapter.ViewHolder master, Activity activity) {
		// Forwards to the View overload with the window's root view. Every field is then found in
		// the whole window, not in a single row.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(AvailableContactAdapter.ViewHolder master, View view) {
		// Each lookup gives null if the id is missing from the given view. The adapter's bind code
		// uses all four fields without null checks.
		master.radioButton = (CustomFontRadioButton) view.findViewById(R.id.availableContactItem_radioButton);
		master.nameTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_nameTextView);
		master.phoneTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_phoneTextView);
		master.emailTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_emailTextView);
	}
}
