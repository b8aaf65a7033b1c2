/*
 * Feeds a filterable list of phone country codes into a RecyclerView, where each row shows a flag,
 * the country name and the dial code with the current filter text highlighted. Rows are inflated
 * and bound here, while data and filterQuery come from BaseFilterAdapter. The other overrides are
 * hooks for that base class: compare orders entries by country name, the two sameness checks
 * identify entries and their contents, and collectDataToFilter supplies the text a query is
 * matched against.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class PhoneCountryCodeAdapter extends BaseFilterAdapter<PhoneCountryCode> {

    public PhoneCountryCodeAdapter(OnListItemSelectedListener<WrappedEntity<PhoneCountryCode>> listener) {
        // The two false flags go straight to BaseFilterAdapter; the listener is typed to receive
        // the WrappedEntity of a chosen row.
        super(false, false, listener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_phone_country_code, parent, false);
        return new ItemViewHolder(itemLayout);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder holder, int dataPosition, int adapterPosition) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        PhoneCountryCode code = data.get(dataPosition).entity;
        // With a null entity nothing is rebound, so a recycled row keeps whatever it last showed.
        if (code != null) {
            viewHolder.countryNameTextView.setText(UiHelper.highlightText(code.countryName, filterQuery));
            viewHolder.countryImageView.setImageResource(UiHelper.getCountryFlagResId(code.countryCode));
            // The plus sign is added before highlighting, so a query containing "+" can be
            // highlighted in the shown text; phoneCode 44 renders as "+44".
            String codeText = "+" + code.phoneCode;
            viewHolder.countryCodeTextView.setText(UiHelper.highlightText(codeText, filterQuery));
        }
    }

    @Override
    public int compare(WrappedEntity<PhoneCountryCode> entity1, WrappedEntity<PhoneCountryCode> entity2) {
        // String.compareTo is case-sensitive, so a name starting with a lowercase letter sorts
        // after every name starting with an uppercase one.
        return entity1.entity.countryName.compareTo(entity2.entity.countryName);
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<PhoneCountryCode> item1, WrappedEntity<PhoneCountryCode> item2) {
        return item1.entity.equals(item2.entity);
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<PhoneCountryCode> oldItem, WrappedEntity<PhoneCountryCode> newItem) {
        // Always true, so two entries judged the same item are never reported as having changed
        // content.
        return true;
    }

    @Override
    protected String collectDataToFilter(PhoneCountryCode dataItem) {
        // For country France with code 33 this yields "France+33", so a query can be matched
        // against either the name or the plus-prefixed code.
        return dataItem.countryName
                + "+" + dataItem.phoneCode;
    }

    /**
     * Its three views are not set by the constructor;
     * PhoneCountryCodeAdapter_ItemViewHolder_Metacode.applyFindViews fills them.
     */
    public static class ItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        ImageView countryImageView;
        TextView countryNameTextView;
        TextView countryCodeTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
