/*
 * Recycler adapter for favourite addresses. Each row shows the favourite name in bold above the
 * address, or the address alone, plus an optional note and a favourites icon tinted for the
 * customer type. Rows restricted for the current search type are faded. The inherited data list,
 * context and filterQuery drive binding and captions. This class adds the ordering (compare), the
 * diff checks and the text that filtering searches.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class SelectFavoriteAddressAdapter extends AddressAdapter<FavouriteAddress> {

  protected Logger logger;

  /**
   * Kept as the adapter's own copies for binding, in addition to being passed to the base
   * constructor.
   */
  private CustomerType customerType;
  private AddressSearchType addressSearchType;

  public SelectFavoriteAddressAdapter(CustomerType customerType,
                                      AddressSearchType addressSearchType,
                                      OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> onListItemSelectedListener) {
    super(customerType, addressSearchType, onListItemSelectedListener);
    this.customerType = customerType;
    this.addressSearchType = addressSearchType;
  }

  @Override
  public FavouriteAddressItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_select_favourite_address, parent, false);
    return new FavouriteAddressItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder viewHolder, int dataPosition, int adapterPosition) {
    FavouriteAddressItemViewHolder holder = (FavouriteAddressItemViewHolder) viewHolder;

    // A null entity leaves the recycled row showing whatever an earlier binding set.
    FavouriteAddress entity = data.get(dataPosition).entity;
    if (entity != null) {
      setAddressCaption(holder.nameTextView, entity);
      // Visibility is set in both branches because holders are recycled; otherwise a note from an
      // earlier row could remain visible.
      if (StringUtils.isNotEmpty(entity.note)) {
        holder.noteTextView.setVisibility(View.VISIBLE);
        holder.noteTextView.setText(entity.note);
      }
      else {
        holder.noteTextView.setVisibility(View.GONE);
      }
      holder.addressTypeImageView.setImageResource(R.drawable.ic_select_address_favourites);
      holder.addressTypeImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));

      // Rows fade to 30% opacity only when restrictions exist, a search type is known and the
      // restrictions forbid that type. Both branches set alpha so that recycled rows are reset.
      if (entity.restrictions != null && addressSearchType != null
          && entity.restrictions.isRestricted(addressSearchType)) {
        holder.nameTextView.setAlpha(0.3f);
        holder.noteTextView.setAlpha(0.3f);
        holder.addressTypeImageView.setAlpha(0.3f);
      } else {
        holder.nameTextView.setAlpha(1.0f);
        holder.noteTextView.setAlpha(1.0f);
        holder.addressTypeImageView.setAlpha(1.0f);
      }
    }
  }

  @Override
  protected void setAddressCaption(TextView textView, FavouriteAddress address) {
    // Example: favourite name "Home" yields "Home\n" followed by the address text, with bold and
    // the primary text colour applied to characters 0 to 4.
    if (StringUtils.isNotEmpty(address.favouriteName)) {
      String favouriteName = address.favouriteName + "\n";
      SpannableStringBuilder sb = new SpannableStringBuilder(favouriteName);
      AddressSpannable spannable = new AddressSpannable(context, address);
      sb.append(spannable);

      sb.setSpan(new StyleSpan(Typeface.BOLD), 0, address.favouriteName.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_text)),
          0, address.favouriteName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      sb.setSpan(new RelativeSizeSpan(0.8f), address.favouriteName.length(), favouriteName.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      // The filter query highlight is applied over the whole text, name and address alike.
      textView.setText(UiHelper.highlightText(sb, filterQuery));
    }
    else {
      AddressSpannable spannable = new AddressSpannable(context, address);

      textView.setText(UiHelper.highlightText(spannable, filterQuery));
    }
  }

  @Override
  public int compare(WrappedEntity<FavouriteAddress> lhs, WrappedEntity<FavouriteAddress> rhs) {
    // Entries without an addressId sort first; two such entries compare as equal.
    if (lhs.entity.addressId == null) {
      return rhs.entity.addressId == null ? 0 : -1;
    }
    else if (rhs.entity.addressId == null) {
      return 1;
    }
    else {
      // When both ids are present, ordering uses the caption's natural String order, which is
      // case-sensitive, so "Zeta St" sorts before "alpha Rd". Favourite names do not affect the
      // order.
      return lhs.entity.getCaption().compareTo(rhs.entity.getCaption());
    }
  }

  @Override
  protected boolean areItemsTheSame(WrappedEntity<FavouriteAddress> oldWrapped,
                                    WrappedEntity<FavouriteAddress> newWrapped) {
    // Item identity depends entirely on the entity's equals.
    return oldWrapped.entity.equals(newWrapped.entity);
  }

  @Override
  public String collectDataToFilter(FavouriteAddress favouriteAddress) {
    // Name and caption are joined without a separator: "Home" and "1 Main St" give "Home1 Main
    // St". A null name contributes the text "null".
    return favouriteAddress.favouriteName + favouriteAddress.getCaption();
  }

  @Override
  protected boolean areContentsTheSame(WrappedEntity<FavouriteAddress> oldWrapped, WrappedEntity<FavouriteAddress> newWrapped) {
    // Always true, so the base diff logic treats every matching pair as unchanged even when its
    // fields differ.
    return true;
  }

  public static class FavouriteAddressItemViewHolder extends AddressItemViewHolder {

    /**
     * Filled by view lookup of addressItem_noteTextView, not by the constructor.
     */
    CustomFontTextView noteTextView;

    public FavouriteAddressItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
