/*
 * Connects an AddLostPropertyModalFragment to its logger, its saved state and its edit text by
 * writing directly into the fragment's fields. Save and restore move lostProperty, actionType and
 * bookingId through a Bundle as Serializable values under keys that start with the fragment's
 * name. A recreated fragment therefore keeps its mode, its item and its booking. The casts on
 * restore must match the types that were saved.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddLostPropertyModalFragment_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment>,LogMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment>,RetainMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment>,FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment> {
	public Class<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment> getMasterClass() { return com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment.class; }

	public void applyLogger(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		// The logger is looked up under the fragment's simple name; the cast expects this app's
		// Logger type.
		master.logger = (Logger) loggerProvider.get("AddLostPropertyModalFragment");
	}

	public void applySaveRetains(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment master, Bundle outBundle) {
		// Any of the three can be null (lostProperty usually is in ADD mode); a null is saved as
		// null and comes back as null.
		outBundle.putSerializable("AddLostPropertyModalFragment_lostProperty", master.lostProperty);
		outBundle.putSerializable("AddLostPropertyModalFragment_actionType", master.actionType);
		outBundle.putSerializable("AddLostPropertyModalFragment_bookingId", master.bookingId);
	}

	public void applyRestoreRetains(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment master, Bundle inBundle) {
		master.lostProperty = (LostPropertyDto) inBundle.getSerializable("AddLostPropertyModalFragment_lostProperty");
		// A serialized enum comes back as the same constant, so comparisons with == in the
		// fragment still work.
		master.actionType = (AddLostPropertyModalFragment.ActionType) inBundle.getSerializable("AddLostPropertyModalFragment_actionType");
		master.bookingId = (UUID) inBundle.getSerializable("AddLostPropertyModalFragment_bookingId");
	}

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment master, Activity activity) {
		// Looks through the activity's whole window rather than through the fragment's own view.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment master, View view) {
		// The only view bound here; it is null if the layout lacks this id, and the cast expects a
		// CustomFontEditText.
		master.editText = (CustomFontEditText) view.findViewById(R.id.addLostPropertyModalFragment_editText);
	}
}
