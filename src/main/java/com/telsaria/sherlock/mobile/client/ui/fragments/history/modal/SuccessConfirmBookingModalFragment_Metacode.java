/*
 * Connects a SuccessConfirmBookingModalFragment to its logger, its saved state and its views by
 * writing directly into the fragment's fields. applyLogger asks the provider for a logger under a
 * fixed name. applySaveRetains and applyRestoreRetains move four fields to and from a Bundle, so
 * both methods must keep the same keys and value types. applyFindViews looks up nine views by id,
 * either under a given view or under an activity's decor view. The class holds no state of its
 * own, and each call acts only on the fragment passed in.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SuccessConfirmBookingModalFragment_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment>,LogMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment>,RetainMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment>,FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment> {
	/**
	 * Tells callers which fragment class this metacode serves.
	 */
	public Class<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment> getMasterClass() { return com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment.class; }

	public void applyLogger(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		// The cast assumes the provider hands back this app's Logger type; any other type fails
		// here with a ClassCastException.
		master.logger = (Logger) loggerProvider.get("SuccessConfirmBookingModalFragment");
	}

	public void applySaveRetains(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment master, Bundle outBundle) {
		// Each key starts with the fragment's name, which keeps these entries apart from ones
		// other classes put into the same Bundle.
		outBundle.putString("SuccessConfirmBookingModalFragment_number", master.number);
		// Both enums travel as Serializable values and are cast back on restore; a null field is
		// saved as null and comes back as null.
		outBundle.putSerializable("SuccessConfirmBookingModalFragment_customerType", master.customerType);
		outBundle.putBoolean("SuccessConfirmBookingModalFragment_specialRoute", master.specialRoute);
		outBundle.putSerializable("SuccessConfirmBookingModalFragment_operationType", master.operationType);
	}

	public void applyRestoreRetains(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment master, Bundle inBundle) {
		master.number = inBundle.getString("SuccessConfirmBookingModalFragment_number");
		master.customerType = (CustomerType) inBundle.getSerializable("SuccessConfirmBookingModalFragment_customerType");
		// getBoolean gives false when the key is absent, so a Bundle saved without this entry
		// restores specialRoute as false.
		master.specialRoute = inBundle.getBoolean("SuccessConfirmBookingModalFragment_specialRoute");
		master.operationType = (BookingOperationType) inBundle.getSerializable("SuccessConfirmBookingModalFragment_operationType");
	}

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment master, Activity activity) {
		// Searches the activity's whole window, so it finds the fragment's views only once they
		// are attached to that window.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment master, View view) {
		// findViewById gives null for an id that is not in the tree, so any of these fields can be
		// null; each cast expects the layout to declare that view type.
		master.messageTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_messageTextView);
		master.returnTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_returnTextView);
		master.positiveButton = (CustomerTypeButton) view.findViewById(R.id.successConfirmBookingModalFragment_positiveButton);
		master.bookingActionLayout = (LinearLayout) view.findViewById(R.id.successConfirmBookingModalFragment_bookingActionLayout);
		master.repeatTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_repeatTextView);
		master.titleTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_titleTextView);
		master.titleIconImageView = (ImageView) view.findViewById(R.id.successConfirmBookingModalFragment_titleIconImageView);
		// Kept as a plain View, so no cast can fail for this one.
		master.bookingActionButtonsDividerView = view.findViewById(R.id.successConfirmBookingModalFragment_bookingActionButtonsDividerView);
		master.headerTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_headerTextView);
	}
}
