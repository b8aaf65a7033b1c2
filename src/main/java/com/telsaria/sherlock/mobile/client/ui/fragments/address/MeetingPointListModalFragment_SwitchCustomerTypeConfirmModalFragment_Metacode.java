/*
 * Saves and restores the confirm dialog's meetingPointAddress and parentAddress in a Bundle under
 * fixed keys, so the address to return and the parent caption to append survive recreation. Only
 * these two fields are covered; messageText, parentFragment and the inherited customerType are not
 * written to the Bundle.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

/**
 * This file is generated automatically by jETA
 * and contains technical code
 *
 * DO NOT MODIFY THIS FILE
 */

public class MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode implements Metacode<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment>,
		RetainMetacode<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment> {

	public Class<MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment> getMasterClass() {
		return MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class;
	}

	public void applySaveRetains(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment master, Bundle outState) {
		// Keys carry the nested class name as a prefix and must match those read in
		// applyRestoreRetains.
		outState.putSerializable("SwitchCustomerTypeConfirmModalFragment_meetingPointAddress", master.meetingPointAddress);
		outState.putSerializable("SwitchCustomerTypeConfirmModalFragment_parentAddress", master.parentAddress);
	}

	public void applyRestoreRetains(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment master, Bundle savedState) {
		// Restores both addresses by casting the stored Serializable values back to their field
		// types.
		master.meetingPointAddress = (MeetingPointAddressDto) savedState.getSerializable("SwitchCustomerTypeConfirmModalFragment_meetingPointAddress");
		master.parentAddress = (Address) savedState.getSerializable("SwitchCustomerTypeConfirmModalFragment_parentAddress");
	}

}
