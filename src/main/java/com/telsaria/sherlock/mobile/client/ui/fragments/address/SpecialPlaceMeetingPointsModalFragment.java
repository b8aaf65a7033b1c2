/*
 * Lists the meeting points of one special place and returns the one the user picks. newInstance
 * fills the parent class's fields with the customer type, the parent address, a copy of the points
 * and a flag that a meeting point is required. selectMeetingPoint puts the chosen address under
 * "ADDRESS" with RESULT_OK and closes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.List;

public class SpecialPlaceMeetingPointsModalFragment extends MeetingPointListModalFragment {

  protected Logger logger;

  public static SpecialPlaceMeetingPointsModalFragment newInstance(CustomerType customerType,
                                                                   Address parentAddress,
                                                                   List<MeetingPointAddressDto> meetingPoints) {
    final SpecialPlaceMeetingPointsModalFragment fragment = new SpecialPlaceMeetingPointsModalFragment();
    fragment.selectedCustomerType = customerType;
    fragment.parentAddress = parentAddress;
    // The copy keeps later changes to the caller's list out of this fragment; a null list throws
    // NullPointerException here.
    fragment.meetingPoints = new ArrayList<>(meetingPoints);
    fragment.meetingPointRequired = true;
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A back arrow fits here because SpecialPlacesModalFragment pushes this screen onto the back
    // stack.
    searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
  }

  @Override
  public void selectMeetingPoint(Address address) {
    logger.i("selectMeetingPoint: back with result - OK");
    Intent data = new Intent();
    data.putExtra("ADDRESS", address);
    getActivity().setResult(Activity.RESULT_OK, data);
    // finish closes the whole activity, along with the earlier list screens on its back stack.
    getActivity().finish();
  }
}
