/*
 * Binds a filterable list of Address entities to rows that show a highlighted caption and a type
 * icon. On each bind the caption is built by AddressSpannable from the injected context, and the
 * base adapter's filterQuery is highlighted in it. The icon is picked from the address source and
 * tinted for the customer type, and rows restricted for the current search type are dimmed.
 * Sorting puts entries without an addressId first and then orders by caption, and the caption is
 * also the text handed to filtering. The context field is set by AddressAdapter_Metacode, and
 * caption drawing depends on it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AddressAdapter<T extends Address> extends BaseFilterAdapter<T> {

    /**
     * Null unless the three-argument constructor supplies it; while null, bound icons get no color
     * filter.
     */
    protected CustomerType customerType = null;
    /**
     * Null unless supplied; while null, no row is ever dimmed as restricted.
     */
    protected AddressSearchType addressSearchType = null;

    @Inject
    protected Context context;

    public AddressAdapter(OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        super(false, false, listItemSelectedListener);
    }

    /**
     * Delegates to the one-argument constructor first so the base adapter is set up before the two
     * filter-related fields are assigned.
     */
    public AddressAdapter(CustomerType customerType, AddressSearchType addressSearchType,
                          OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        this(listItemSelectedListener);
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem) {
        // Every pair counts as having the same contents, so only the entity equality in
        // areItemsTheSame tells entries apart.
        return true;
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2) {
        // Relies on the entity's equals; a null entity in item1 would throw here.
        return item1.entity.equals(item2.entity);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_address, parent, false);

        return new AddressItemViewHolder(viewItem);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int dataPosition, int adapterPosition) {
        // The cast holds because onCreateItemViewHolder only ever creates AddressItemViewHolder
        // instances.
        AddressItemViewHolder viewHolder = (AddressItemViewHolder) holder;
        // A null entity leaves the recycled row showing its previous content.
        T address = data.get(dataPosition).entity;

        if (address != null) {
            setAddressCaption(viewHolder.nameTextView, address);

            // The icon is always reset here, so a recycled row never keeps the previous address's
            // icon.
            viewHolder.addressTypeImageView.setImageResource(getAddressTypeIconResId(address));
            // Without a customer type the tint is left as it was, so a recycled row keeps whatever
            // filter it had before.
            if (customerType != null) {
                viewHolder.addressTypeImageView.setColorFilter(getAddressIconColor(address));
            }

            updateItemViewHolderVisibility(viewHolder, address);
        }
    }

    protected void updateItemViewHolderVisibility(AddressItemViewHolder holder, T address) {
        // All three checks must pass to dim a row. For example, restrictions present,
        // addressSearchType set, and isRestricted true gives alpha 0.3; a null restrictions object
        // gives full alpha.
        if (address.restrictions != null && addressSearchType != null
                && address.restrictions.isRestricted(addressSearchType)) {
            holder.nameTextView.setAlpha(0.3f);
            holder.addressTypeImageView.setAlpha(0.3f);
        } else {
            // Resetting to 1.0 is needed because rows are recycled and may still carry the 0.3
            // alpha of an earlier restricted address.
            holder.nameTextView.setAlpha(1.0f);
            holder.addressTypeImageView.setAlpha(1.0f);
        }
    }

    protected void setAddressCaption(TextView nameTextView, T address) {
        // Highlights the inherited filterQuery inside the spannable caption, so the matched text
        // stands out while the user filters.
        nameTextView.setText(UiHelper.highlightText(getAddressCaption(address), filterQuery));
    }

    protected int getAddressTypeIconResId(T address) {
        // The generic places icon is the fallback both for a null source and for any source not
        // listed in the switch.
        int iconResId = R.drawable.ic_select_address_places;
        if (address.source == null) return iconResId;

        // Groups related sources onto one icon; for example AIRPORT_TERMINAL and
        // AIRPORT_MEETING_POINT both show the airport icon.
        switch (address.source) {
            case AIRPORT: case AIRPORT_TERMINAL: case AIRPORT_MEETING_POINT:
                iconResId = R.drawable.ic_select_address_airport; break;
            case TRAIN: case TRAIN_MEETING_POINT:
                iconResId = R.drawable.ic_select_address_train; break;
            case SHIP_TERMINAL: case BERTH:
                iconResId = R.drawable.ic_select_address_cruise_terminal; break;
        }

        return iconResId;
    }

    /**
     * A new spannable is built on every call from the injected context, so nothing is cached
     * between binds.
     */
    protected AddressSpannable getAddressCaption(T address) {
        return new AddressSpannable(context, address);
    }

    /**
     * The address argument is not used; the color depends only on customerType, so every row in
     * one adapter gets the same tint.
     */
    protected int getAddressIconColor(T address) {
        return UiHelper.getAddressAdapterCustomerIconColor(customerType);
    }

    /**
     * Entries without an addressId sort before all others; two such entries compare as equal.
     */
    @Override
    public int compare(WrappedEntity<T> wrappedAddress1, WrappedEntity<T> wrappedAddress2) {
        T address1 = wrappedAddress1.entity;
        T address2 = wrappedAddress2.entity;

        if (address1.addressId == null) {
            return address2.addressId == null ? 0 : -1;
        } else if (address2.addressId == null) {
            return 1;
        } else {
            // When both ids are present, order is by caption, so two addresses with equal captions
            // compare as 0 whatever their ids.
            return address1.getCaption().compareTo(address2.getCaption());
        }
    }

    @Override
    protected String collectDataToFilter(T address) {
        // The caption returned here is the text the base adapter matches the filter against, so
        // filtering and sorting both work on the same string.
        return address.getCaption();
    }

    /**
     * View holder class for address item.
     */
    public static class AddressItemViewHolder extends BaseItemViewHolder {

        /**
         * Filled by the matching FindView metacode from the row's root view, not in the
         * constructor.
         */
        @FindView(R.id.addressItem_nameTextView)
        public TextView nameTextView;
        @FindView(R.id.addressItem_addressTypeImageView)
        public ImageView addressTypeImageView;

        public AddressItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
