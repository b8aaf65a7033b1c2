/*
 * Connects the feedback dialog to its logger, to state retention and to view lookup.
 * bookingDetails is saved and restored under one Bundle key. applyFindViews assigns the seven view
 * fields by their layout ids, so those fields stay null until one of the applyFindViews overloads
 * runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BookingFeedbackModalFragment_Metacode implements Metacode<BookingFeedbackModalFragment>, LogMetacode<BookingFeedbackModalFragment>, RetainMetacode<BookingFeedbackModalFragment>, FindViewMetacode<BookingFeedbackModalFragment> {

	@Override
	public Class<BookingFeedbackModalFragment> getMasterClass() {
		return BookingFeedbackModalFragment.class;
	}

	@Override
	public void applyLogger(BookingFeedbackModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		// The logger name is a fixed string literal, so it stays the same even if the class is
		// renamed.
		master.logger = (Logger) loggerProvider.get("BookingFeedbackModalFragment");
	}

	@Override
	public void applySaveRetains(BookingFeedbackModalFragment master, Bundle retains) {
		retains.putSerializable("BookingFeedbackModalFragment_bookingDetails", master.bookingDetails);
	}

	@Override
	public void applyRestoreRetains(BookingFeedbackModalFragment master, Bundle retains) {
		// Returns null when the Bundle holds no entry for this key.
		master.bookingDetails = (BookingDetails) retains.getSerializable("BookingFeedbackModalFragment_bookingDetails");
	}

	@Override
	public void applyFindViews(BookingFeedbackModalFragment master, Activity activity) {
		// The Activity overload searches the whole window, starting from its decor view, and then
		// reuses the View overload.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(BookingFeedbackModalFragment master, View view) {
		// Each cast fixes the widget type expected at that id. An id missing from the searched
		// hierarchy leaves its field null, while a view of another class at that id throws
		// ClassCastException.
		master.feedBackHintTextView = (CustomFontTextView) view.findViewById(R.id.bookingFeedbackModalFragment_feedBackHintTextView);
		master.dropoffTypeTextView = (TextView) view.findViewById(R.id.bookingFeedbackModalFragment_dropoffTypeTextView);
		master.jobDateTextView = (TextView) view.findViewById(R.id.bookingFeedbackModalFragment_jobDateTextView);
		master.dropoffTextView = (TextView) view.findViewById(R.id.bookingFeedbackModalFragment_dropoffTextView);
		master.pickupTextView = (TextView) view.findViewById(R.id.bookingFeedbackModalFragment_pickupTextView);
		master.dropoffTypeImageView = (ImageView) view.findViewById(R.id.bookingFeedbackModalFragment_dropoffTypeImageView);
		master.feedbackEditText = (CustomFontEditText) view.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText);
	}
}
