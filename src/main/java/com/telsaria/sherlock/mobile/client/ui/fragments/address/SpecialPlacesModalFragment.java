/*
 * Second step in picking a special place: lists the places of one type and turns the chosen place
 * into an address for the activity. Places come from loadSpecialPlaces with the type's id. After
 * onServiceAvailable confirms a place, its meeting points are loaded, and the reply decides the
 * result: no points returns the parent address, one point is returned with the parent caption
 * appended, and several points open SpecialPlaceMeetingPointsModalFragment. Each result goes back
 * under "ADDRESS" with RESULT_OK, and the activity then finishes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

public class SpecialPlacesModalFragment extends BaseAddressListModalFragment {

  protected Logger logger;

  /**
   * Saved to and restored from the Bundle by SpecialPlacesModalFragment_Metacode; the title, the
   * load and the retry all read it, so it must be non-null.
   */
  protected SpecialPlaceType specialPlaceType;

  public static SpecialPlacesModalFragment newInstance(CustomerType customerType,
                                                       AddressSearchType addressSearchType,
                                                       SpecialPlaceType specialPlaceType) {
    final SpecialPlacesModalFragment fragment = new SpecialPlacesModalFragment();
    fragment.customerType = customerType;
    fragment.addressSearchType = addressSearchType;
    fragment.specialPlaceType = specialPlaceType;
    return fragment;
  }

  @Override
  protected CharSequence getToolbarTitle() {
    return specialPlaceType.name;
  }

  @Override
  public void performLoadData() {
    // Fetches only while the list is empty, so coming back to this screen does not reload it.
    if (adapter.getItemCount() == 0) addressSearchModel.loadSpecialPlaces(specialPlaceType.id);
  }

  @Override
  public void onTaskStarted(int taskId) {
    switch (taskId) {
      // Starting the meeting-point load does not reach super.onTaskStarted; every other task does.
      case C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST: break;
      default: super.onTaskStarted(taskId);
    }
  }

  @Override
  public void onTaskSucceeded(RestActionResult result, int taskId) {
    switch (taskId) {
      case C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST:
        TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
        // A non-OK status shows response.errorMessage through the activity, which must implement
        // ActivityDialogProvider or the cast throws.
        if (response.status == ResponseStatus.OK) {
          if (ArrayUtils.isNotEmpty(response.meetingPoints)) {
            // For example, a single point captioned "Gate 3" under a parent captioned "Central
            // Station" is returned as "Gate 3, Central Station".
            if (response.meetingPoints.size() == 1) {
              // single meeting point: append the parent caption and select it
              Address mp = response.meetingPoints.get(0);
              // This changes the Address object held by the response itself.
              mp.caption = mp.caption + ", " + response.parentAddress.getCaption();
                selectSpecialPlace(mp);
            } else showSpecialPlaceMeetingPointsFragment(new ArrayList<>(response.meetingPoints), response.parentAddress);
          } else selectSpecialPlace(response.parentAddress);
        } else ((ActivityDialogProvider)getActivity()).showMessageFragment(response.errorMessage);
        // This case returns without calling super.onTaskSucceeded, whatever the outcome.
        break;
      case C.tasks.LOAD_SPECIAL_PLACE_LIST:
        AddressSearchResponse addressesResponse = (AddressSearchResponse) result.value;
        if (addressesResponse.status == ResponseStatus.OK) {
          // A non-OK status or an empty address list leaves the rows already shown.
          if (ArrayUtils.isNotEmpty(addressesResponse.addresses)) setData(addressesResponse.addresses);
        }
        // Called for both OK and non-OK statuses.
        super.onTaskSucceeded(result, taskId);
        break;
      default: super.onTaskSucceeded(result, taskId);
    }
  }

  @Override
  protected View.OnClickListener getEmptyButtonClickListener() {
    return new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        addressSearchModel.loadSpecialPlaces(specialPlaceType.id);
      }
    };
  }

  @Override
  protected void onServiceAvailable(CustomerType customerType, Address address) {
    logger.i("onServiceAvailable: load special place meeting points");
    // The reply is handled in onTaskSucceeded under LOAD_SPECIAL_PLACE_MEETING_POINT_LIST.
    addressSearchModel.loadSpecialPlaceMeetingPoints(address, customerType);
  }

  private void showSpecialPlaceMeetingPointsFragment(List<MeetingPointAddressDto> meetingPoints, Address parentAddress) {
    logger.i("showSpecialPlaceMeetingPointsFragment");
    FragmentManager fm = getFragmentManager();
    FragmentTransaction tx = fm.beginTransaction();
    tx.setCustomAnimations(
        R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr
    );
    tx.replace(R.id.baseActionActivity_fragmentContainer,
        SpecialPlaceMeetingPointsModalFragment.newInstance(customerType, parentAddress, meetingPoints));
    tx.addToBackStack(null);
    // commitAllowingStateLoss does not throw if the activity state has already been saved; this
    // runs from a task callback, not from a tap.
    tx.commitAllowingStateLoss();
  }

  private void selectSpecialPlace(Address address) {
    logger.i("selectSpecialPlace: back with result - OK");
    Intent data = new Intent();
    data.putExtra("ADDRESS", address);
    Activity activity = getActivity();
    activity.setResult(Activity.RESULT_OK, data);
    // finish closes the whole activity, together with the type and place screens on its back
    // stack.
    activity.finish();
  }
}
