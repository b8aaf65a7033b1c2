/*
 * Shows the customer's favourite addresses in a modal list and returns the chosen one to the
 * activity. newInstance stores the customer and search type, which are then used by initAdapter
 * and by performLoadData when it asks addressSearchModel for favourites. The reply arrives in
 * onTaskSucceeded, where own and global addresses are merged into the adapter. Once
 * onServiceAvailable confirms an address, it is put in the result under "ADDRESS" with RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectFavoriteAddressFragment extends BaseAddressListModalFragment {

  /**
   * Set by SelectFavoriteAddressFragment_Metacode through applyLogger; it stays null until that
   * has run, so onServiceAvailable depends on it.
   */
  protected Logger logger;

  /**
   * The two fields set here feed initAdapter, performLoadData and the empty-button reload.
   */
  public static SelectFavoriteAddressFragment newInstance(CustomerType customerType,
                                                          AddressSearchType addressSearchType) {
    final SelectFavoriteAddressFragment fragment = new SelectFavoriteAddressFragment();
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
    return getString(R.string.addressesFragment_favourites);
  }

  @Override
  protected int getEmptyImageResId() {
    return 0;
  }

  @Override
  protected String getEmptyText() {
    // A count of zero means no favourites at all and gives the plain empty message; any other
    // count means rows exist but none are on view, so the search-empty message is used.
    return (adapter.getItemCount() == 0)
        ? getString(R.string.selectFavouriteAddressFragment_emptyMessage)
        : getString(R.string.selectFavouriteAddressFragment_searchEmptyMessage);
  }

  @Override
  protected SelectFavoriteAddressAdapter initAdapter() {
    return new SelectFavoriteAddressAdapter(customerType, addressSearchType, itemSelectedListener);
  }

  @Override
  public void performLoadData() {
      addressSearchModel.getFavouriteAddresses(customerType, addressSearchType);
  }

  @Override
  public void onTaskSucceeded(RestActionResult result, int taskId) {
    switch (taskId) {
      case C.tasks.LOAD_FAVORITE_ADDRESS_LIST:
        // Own addresses come first, then global ones, in response order; for example, 2 own and 3
        // global give 5 rows, with the own ones at positions 0 and 1.
        GetFavouriteAddressesResponse response = (GetFavouriteAddressesResponse) result.value;
        if (response.status == ResponseStatus.OK) {
          AddressAdapter adapter = (AddressAdapter) this.adapter;
          // The copy lets addAll grow the merged list without changing response.myAddresses.
          List<Address> data = new ArrayList<>(response.myAddresses);
          data.addAll(response.globalAddresses);
          if (!ArrayUtils.isNotEmpty(data)) adapter.setData(Collections.<Address>emptyList());
          else adapter.setData(data);
          // Refreshed after setData so that getEmptyText reads the new item count; skipped while
          // standardEmptyView is null.
          if (standardEmptyView != null) setEmptyText(standardEmptyView);
        }
        // Reached for every status, OK or not, and only after the adapter has been filled.
        super.onTaskSucceeded(result, taskId);
        break;
      default:
        super.onTaskSucceeded(result, taskId);
    }
  }

  @Override
  protected View.OnClickListener getEmptyButtonClickListener() {
    return new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        // The retry passes only customerType, unlike performLoadData, which also passes
        // addressSearchType.
        addressSearchModel.loadAllFavouriteAddresses(customerType);
      }
    };
  }

  @Override
  protected void onServiceAvailable(CustomerType customerType, Address address) {
    logger.i("onServiceAvailable: back with result - OK");
    Intent data = new Intent();
    data.putExtra("ADDRESS", address);
    getActivity().setResult(Activity.RESULT_OK, data);
    // The result is set before leaving, so it is in place when the activity closes; the
    // special-place screens call finish instead.
    getActivity().onBackPressed();
  }
}
