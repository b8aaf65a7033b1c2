/*
 * Builds the header of the address search screen: one row per stop (pickup, intermediate or
 * drop-off), each row holding an address search field. The rows are chosen from extras on the
 * hosting activity's intent. initViews reads the intent and calls addAddressItemView for each row.
 * That method inflates the row layout, tints its icons, adds an AddressSearchEditText captioned by
 * getAddressCaption, and tags the row with whether it is editable. pasteTextInSearchView later
 * uses that tag to find the editable row. baseLayout and prefs must be set before initViews runs,
 * and editable rows require the activity to implement
 * AddressSearchEditText.OnPerformSearchListener.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;

import java.util.ArrayList;

import org.brooth.jeta.Provider;

public class SelectAddressStopListHeaderFragment extends ChinaFragment {

  /**
   * Assigned through the static injection block; newInstance delegates to it, so it must be set
   * before any fragment is created that way.
   */
  protected static Provider<SelectAddressStopListHeaderFragment> provider;
  /**
   * Container that every stop row is appended to; it is assigned by view lookup, not by this
   * class.
   */
  protected LinearLayout baseLayout;
  /**
   * Read only for the ENABLE_W3W flag when each row's search field is created.
   */
  protected SharedPreferences prefs;

  static{ MetaHelper.injectStatic(SelectAddressStopListHeaderFragment.class); }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the returned view is attached to the container by the fragment
    // machinery.
    return inflater.inflate(R.layout.fragment__select_address_stop_list_header, container, false);
  }

  @Override
  protected void initViews() {
    super.initViews();

    // The header background takes the toolbar colour of the customer type from the intent.
    CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");

    baseLayout.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
    Activity activity = getActivity();
    // Three cases are checked in order: a job context (either editing an existing stop or adding a
    // new one), a bare stop list, or neither, which means entering a first pickup.
    if (activity.getIntent().hasExtra("JOB_CONTEXT")) {
      // Editing case: every stop is redrawn in list order, and only the row at EDIT_STOP_POSITION
      // is editable.
      if (activity.getIntent().hasExtra("EDIT_STOP_POSITION")) {
        JobContext jobContext = (JobContext) activity.getIntent().getSerializableExtra("JOB_CONTEXT");
        int editStopPosition = activity.getIntent().getIntExtra("EDIT_STOP_POSITION", 0);

        ArrayList<Stop> stops = jobContext.stops;

        // Example: with three stops and EDIT_STOP_POSITION 1, three rows are added and only the
        // second accepts input. Each row's layout follows JobHelper's classification of that stop.
        for (int i = 0; i < stops.size(); i++) {
          Stop stop = stops.get(i);
          AddressSearchType addressSearchType = JobHelper.getAddressSearchType(stops, stop);

          // Any search type other than PICKUP or INTERMEDIATE, including null, falls through to
          // the drop-off layout.
          int layoutResId = addressSearchType == AddressSearchType.PICKUP ?
              R.layout.layout__item_address_search_pickup : addressSearchType == AddressSearchType.INTERMEDIATE ?
              R.layout.layout__item_address_search_intermediate : R.layout.layout__item_address_search_dropoff;
          addAddressItemView(layoutResId, stop.address, i == editStopPosition);
        }
      } else {
        JobContext jobContext = (JobContext) activity.getIntent().getSerializableExtra("JOB_CONTEXT");
        AddressSearchType addressSearchType = (AddressSearchType) activity.getIntent().getSerializableExtra("ADDRESS_TYPE");
        ArrayList<Stop> stops = jobContext.stops;
        addAddressItemView(R.layout.layout__item_address_search_pickup, stops.get(0).address, false);
        // INTERMEDIATE: the existing middle stops (indices 1 to size-2) become read-only rows,
        // followed by a new empty editable intermediate row and then the last stop as a read-only
        // drop-off. Example: stops A, B, C produce rows A, B, new, C.
        if (addressSearchType == AddressSearchType.INTERMEDIATE) {
          for (int i = 1; i < jobContext.stops.size() - 1; i++) {
            Stop stop = stops.get(i);
            addAddressItemView(R.layout.layout__item_address_search_intermediate, stop.address, false);
          }
          addAddressItemView(R.layout.layout__item_address_search_intermediate, null, true);
          addAddressItemView(R.layout.layout__item_address_search_dropoff, stops.get(jobContext.stops.size() - 1).address, false);
        } else if (addressSearchType == AddressSearchType.DROPOFF) {
          for (int i = 1; i < jobContext.stops.size(); i++) {
            Stop stop = stops.get(i);
            addAddressItemView(R.layout.layout__item_address_search_intermediate, stop.address, false);
          }
          addAddressItemView(R.layout.layout__item_address_search_dropoff, null, true);
        }
      }
    }
    else if (activity.getIntent().hasExtra("JOB_STOP_LIST")) {
      ArrayList<Stop> oldStopList = (ArrayList<Stop>) activity.getIntent().getSerializableExtra("JOB_STOP_LIST");
      addAddressItemView(R.layout.layout__item_address_search_pickup, oldStopList.get(0).address, false);
      addAddressItemView(R.layout.layout__item_address_search_dropoff, null, true);
    }
    else {
      // Fallback: a single editable row in the pickup_empty layout. If PICKUP_ADDRESS is absent
      // the address is null, and getAddressCaption then leaves the field empty.
      Address pickupAddress = (Address) getActivity().getIntent().getSerializableExtra("PICKUP_ADDRESS");
      addAddressItemView(R.layout.layout__item_address_search_pickup_empty, pickupAddress, true);
    }

  }

  /**
   * Returns the row after adding it to baseLayout. Icons are tinted before the search field is
   * appended.
   */
  protected ViewGroup addAddressItemView(int layoutId, Address address, boolean editable) {
    LinearLayout layout = (LinearLayout) View.inflate(getActivity(), layoutId, null);
    customizeAddressItemIcons(layout);

    CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
    // Defaults to false when the preference has never been written.
    boolean enableW3W = prefs.getBoolean("ENABLE_W3W", false);
    final AddressSearchEditText searchText = createAddressSearchEditText(customerType, editable, enableW3W);
    searchText.setText(getAddressCaption(address, editable));

    // The boxed Boolean tag is what pasteTextInSearchView reads back to locate the editable row.
    layout.setTag(editable);
    if (editable) {
      // Only editable rows get a search listener. The cast throws ClassCastException if the
      // activity does not implement OnPerformSearchListener.
      searchText.setOnPerformSearchListener((AddressSearchEditText.OnPerformSearchListener) getActivity());
    }

    LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are 4dp top and bottom, 8dp on the right and none on the left, converted to pixels.
    textViewLayoutParams.setMargins(0, AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4));
    // The field is appended after the inflated layout's own children. pasteTextInSearchView reads
    // it back at child index 1, so each row layout must start with exactly one child.
    layout.addView(searchText, textViewLayoutParams);
    baseLayout.addView(layout);

    return layout;
  }

  /**
   * The caption is chosen in priority order. A null address gives null. A non-empty favourite name
   * comes next. An editable row in a job context whose route is destination-unknown or as-directed
   * gives null. Otherwise the address's own caption is used.
   */
  private String getAddressCaption(Address address, boolean editable) {
    if (address == null) {
      return null;
    }
    String caption = address.getCaption();
    if (address instanceof FavouriteAddress) {
      FavouriteAddress favouriteAddress = (FavouriteAddress) address;
      if (StringUtils.isNotEmpty(favouriteAddress.favouriteName)) {
        return favouriteAddress.favouriteName;
      }
    }
    // Only editable rows are blanked, so read-only rows keep their caption under those route
    // flags. The getActivity check skips this step when the fragment is detached.
    if (getActivity() != null && getActivity().getIntent().hasExtra("JOB_CONTEXT") && editable) {
      JobContext jobContext = (JobContext) getActivity().getIntent().getSerializableExtra("JOB_CONTEXT");
      RouteInfo routeInfo = jobContext.routeInfo;
      if (routeInfo.destinationUnknown || routeInfo.asDirected)
        return null;
    }
    return caption;
  }

  /**
   * Each of the three decorations is tinted only if the row layout contains it, so layouts with
   * any subset of them work.
   */
  protected void customizeAddressItemIcons(LinearLayout itemLayout) {
    CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
    int plainColor = UiHelper.getCustomerTypePlainColor(customerType);

    ImageView markerImageView = (ImageView) itemLayout.findViewById(R.id.addressSearchItem_markerImageView);
    if (markerImageView != null) {
      markerImageView.setColorFilter(plainColor);
    }
    View followView = itemLayout.findViewById(R.id.addressSearchItem_followView);
    if (followView != null) {
      followView.setBackgroundColor(plainColor);
    }

    View precedeView = itemLayout.findViewById(R.id.addressSearchItem_precedeView);
    if (precedeView != null) {
      precedeView.setBackgroundColor(plainColor);
    }
  }

  /**
   * Protected so subclasses can supply another search field. The second flag controls the delete
   * button, and editable rows pass true for it.
   */
  protected AddressSearchEditText createAddressSearchEditText(CustomerType customerType, boolean addDeleteButton, boolean w3wEnable) {
    return new AddressSearchEditText(getContext(), customerType, addDeleteButton, w3wEnable);
  }

  /**
   * Only the first row tagged true receives the text. If no row is editable, nothing changes.
   */
  public void pasteTextInSearchView(String text) {
    for (int i = 0; i < baseLayout.getChildCount(); i++) {
      LinearLayout child = (LinearLayout) baseLayout.getChildAt(i);
      boolean addDeleteButton = BooleanUtils.isTrue((Boolean) child.getTag());
      if (addDeleteButton) {
        AddressSearchEditText addressSearchEditText = (AddressSearchEditText) child.getChildAt(1);
        addressSearchEditText.setText(text);
        break;
      }
    }
  }

  /**
   * Instances come from the injected provider, not from the constructor.
   */
  public static SelectAddressStopListHeaderFragment newInstance() {
    return provider.get();
  }
}
