package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

/**
 * Adapter for fragment {@link SpecialPlaceTypesModalFragment}
 */
public class SpecialPlaceTypeAdapter extends BaseFilterAdapter<SpecialPlaceType> {
  
  protected Context context;
  
  private CustomerType customerType = null;
  
  /**
   * Both flags passed to the base adapter are false; customerType may be null, and then no tint is
   * applied.
   */
  public SpecialPlaceTypeAdapter(CustomerType customerType, OnListItemSelectedListener<WrappedEntity<SpecialPlaceType>> itemSelectedListener) {
    super(false, false, itemSelectedListener);
    this.customerType = customerType;
  }
  
  @Override
  public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout__item_address, parent, false);
    // Reuses the address row layout and view holder, so the place types look like address items.
    return new AddressAdapter.AddressItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder holder, int dataPosition, int filterPosition) {
    final AddressAdapter.AddressItemViewHolder viewHolder = (AddressAdapter.AddressItemViewHolder) holder;
    // A null entity leaves the recycled row unchanged, so it keeps the text and icon it showed
    // before.
    final SpecialPlaceType placeType = data.get(dataPosition).entity;
    if (placeType != null) {
      viewHolder.nameTextView.setText(UiHelper.highlightText(placeType.name, filterQuery));
      viewHolder.addressTypeImageView.setImageResource(R.drawable.ic_select_address_places);
      // tint the icon by customer type
      if (customerType != null) {
        viewHolder.addressTypeImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));
      }
    }
  }

  /**
   * Use it for sort special place list.
   * Items with id == null go first, the rest are sorted by name.
   * @param o1 special place type
   * @param o2 special place type
   * @return int result compare
   */
  @Override
  public int compare(WrappedEntity<SpecialPlaceType> o1, WrappedEntity<SpecialPlaceType> o2) {
    // Two entries without an id compare as equal; a null name on a non-null id throws.
    if (o1.entity.id == null) return o2.entity.id == null ? 0 : -1;
    if (o2.entity.id == null) return 1;
    return o1.entity.name.compareTo(o2.entity.name);
  }

  @Override
  protected boolean areItemsTheSame(WrappedEntity<SpecialPlaceType> oldItem, WrappedEntity<SpecialPlaceType> newItem) {
    // Matching relies on SpecialPlaceType.equals.
    return oldItem.entity.equals(newItem.entity);
  }

  @Override
  protected boolean areContentsTheSame(WrappedEntity<SpecialPlaceType> oldItem, WrappedEntity<SpecialPlaceType> newItem) {
    // Contents always count as the same, so a matched item keeps its row and is not rebound when
    // its name changes.
    return true;
  }

  @Override
  protected String collectDataToFilter(SpecialPlaceType item) {
    // The filter query is matched against the name only.
    return item.name;
  }
  
  
}
