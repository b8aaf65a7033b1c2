/*
 * Supplies framework wiring for MeetingPointListModalFragment. It gives the fragment a named
 * logger, copies meetingPoints, parentAddress and selectedCustomerType into and out of a Bundle
 * under fixed keys, and binds the three views the fragment reads in onViewCreated. The save and
 * restore methods must use identical keys for state to round-trip; meetingPointRequired is not
 * among the saved fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * This file is generated automatically by jETA
 * and contains technical code
 *
 * DO NOT MODIFY THIS FILE
 */

public class MeetingPointListModalFragment_Metacode implements Metacode<MeetingPointListModalFragment>,
		LogMetacode<MeetingPointListModalFragment>, RetainMetacode<MeetingPointListModalFragment>,
		FindViewMetacode<MeetingPointListModalFragment> {

	public Class<MeetingPointListModalFragment> getMasterClass() {
		return MeetingPointListModalFragment.class;
	}

	public void applyLogger(MeetingPointListModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		// The logger name is a fixed string, so log output stays tied to this name even if the
		// class changes.
		master.logger = (Logger) loggerProvider.get("MeetingPointListModalFragment");
	}

	public void applySaveRetains(MeetingPointListModalFragment master, Bundle outState) {
		// Each key is prefixed with the class name and must match the key read back in
		// applyRestoreRetains.
		outState.putSerializable("MeetingPointListModalFragment_meetingPoints", master.meetingPoints);
		outState.putSerializable("MeetingPointListModalFragment_parentAddress", master.parentAddress);
		outState.putSerializable("MeetingPointListModalFragment_selectedCustomerType", master.selectedCustomerType);
	}

	public void applyRestoreRetains(MeetingPointListModalFragment master, Bundle savedState) {
		// The cast is unchecked; whatever Serializable was stored under this key is assigned as
		// the list.
		master.meetingPoints = (ArrayList<MeetingPointAddressDto>) savedState.getSerializable("MeetingPointListModalFragment_meetingPoints");
		master.parentAddress = (Address) savedState.getSerializable("MeetingPointListModalFragment_parentAddress");
		master.selectedCustomerType = (CustomerType) savedState.getSerializable("MeetingPointListModalFragment_selectedCustomerType");
	}

	public void applyFindViews(MeetingPointListModalFragment master, Activity parent) {
		// The Activity overload searches the whole window by delegating to the View overload with
		// the decor view.
		applyFindViews(master, parent.getWindow().getDecorView());
	}

	public void applyFindViews(MeetingPointListModalFragment master, View parent) {
		// findViewById returns null when the id is not in the given parent, which would break
		// onViewCreated's calls on these fields.
		master.noMeetingPointTextView = (TextView) parent.findViewById(R.id.meetingPointListModalFragment_noMeetingPointTextView);
		master.searchToolbarView = (SearchToolbarView) parent.findViewById(R.id.search_toolbar);
		master.noMeetingPointLayout = (LinearLayout) parent.findViewById(R.id.meetingPointListModalFragment_noMeetingPointLayout);
	}

}
