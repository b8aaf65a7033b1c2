/*
 * First step in picking a special place: lists the special place types and opens the places of the
 * type that was tapped. Types are requested from addressSearchModel and arrive in onTaskSucceeded
 * under LOAD_SPECIAL_PLACE_TYPE_LIST, where a non-empty OK list is passed to setData. A tap
 * replaces the activity's fragment container with a SpecialPlacesModalFragment for that type and
 * pushes it onto the back stack.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class SpecialPlaceTypesModalFragment extends BaseAddressListModalFragment {

  public static SpecialPlaceTypesModalFragment newInstance(CustomerType customerType,
                                                           AddressSearchType addressSearchType) {
    final SpecialPlaceTypesModalFragment fragment = new SpecialPlaceTypesModalFragment();
    fragment.customerType = customerType;
    fragment.addressSearchType = addressSearchType;
    return fragment;
  }

  @Override
  public void setSearchToolbarView() {
    super.setSearchToolbarView();
    searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
  }

  @Override
  protected CharSequence getToolbarTitle() {
    return getString(R.string.addressesFragment_places);
  }

  @Override
  public void performLoadData() {
    // Loads only while the list is empty, so a list already on screen is not fetched again when
    // this runs a second time.
    if (adapter.getItemCount() == 0) addressSearchModel.loadSpecialPlaceTypes();
  }

  @Override
  protected BaseRecyclerAdapter initAdapter() {
    return new SpecialPlaceTypeAdapter(customerType, new OnListItemSelectedListener<WrappedEntity<SpecialPlaceType>>() {
      @Override
      public void onItemSelected(WrappedEntity<SpecialPlaceType> item) {
        logger.d("Special place type selected");
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // The rtl pair plays when the places screen is pushed, and the ltr pair plays when the
        // back stack pops back to this list.
        tx.setCustomAnimations(
            R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr
        );
        tx.replace(R.id.baseActionActivity_fragmentContainer,
            SpecialPlacesModalFragment.newInstance(customerType, addressSearchType, item.entity));
        // Pressing back then returns to this type list instead of leaving it.
        tx.addToBackStack(null);
        // A plain commit throws if the activity state has already been saved; this one runs from a
        // tap.
        tx.commit();
      }
    });
  }

  @Override
  public void onTaskSucceeded(RestActionResult result, int taskId) {
    switch (taskId) {
      case C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST:
        SpecialPlaceTypeResponse response = (SpecialPlaceTypeResponse) result.value;
        if (response.status == ResponseStatus.OK) {
          // A non-OK status or an empty list leaves the current rows unchanged.
          if (ArrayUtils.isNotEmpty(response.types)) setData(response.types);
        }
        // Called whether or not the status is OK.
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
        // The retry reloads even when the adapter already has rows, unlike performLoadData.
        addressSearchModel.loadSpecialPlaceTypes();
      }
    };
  }
}
