/*
 * Binds Contact entities, wrapped in WrappedEntity, to list rows. Each row shows a tinted icon,
 * the name with the current filter query highlighted, and a formatted phone number. The contact's
 * name value is used both as the text the filter matches and as the sort key. areItemsTheSame and
 * areContentsTheSame decide how old and new items are matched when the list changes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class ContactAdapter extends BaseFilterAdapter<Contact> {

    /**
     * Chooses the tint for every row icon; when null, no color filter is set.
     */
    private CustomerType customerType;

    public ContactAdapter(CustomerType customerType, OnListItemSelectedListener<WrappedEntity<Contact>> listener) {
        super(false, false, listener);
        this.customerType = customerType;
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        // Identity relies on Contact.equals on the wrapped entity, so two wrappers around equal
        // contacts count as the same row.
        return item1.entity.equals(item2.entity);
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        // Always true: once two items match by identity, their content is treated as unchanged
        // whatever their name or phone.
        return true;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder holder, int dataPosition, int layoutPosition) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The wrapper is dereferenced without a check; only the entity inside it is tested for
        // null below.
        final Contact contact = data.get(dataPosition).entity;

        if (contact != null) {
            viewHolder.iconImageView.setImageResource(R.drawable.ic_corporate_account_caller_contact);
            if (customerType != null) {
                viewHolder.iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            }

            if (StringUtils.isNotEmpty(contact.name)) {
                // highlightText marks filterQuery, inherited from BaseFilterAdapter, inside the
                // contact's name.
                viewHolder.nameTextView.setText(UiHelper.highlightText(contact.name, filterQuery));
            }

            // GONE rather than INVISIBLE collapses the phone line when there is no number. The raw
            // phone is formatted first and the result is then expanded by getFullNumber.
            if (StringUtils.isNotEmpty(contact.phone)) {
                viewHolder.phoneTextView.setVisibility(View.VISIBLE);
                final String formattedValue = PhoneNumberUtils.getFormattedValue(contact.phone);
                viewHolder.phoneTextView.setText(PhoneNumberUtils.getFullNumber(formattedValue));
            } else {
                viewHolder.phoneTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int compare(WrappedEntity<Contact> o1, WrappedEntity<Contact> o2) {
        // Sorts ascending by name with String.compareTo, which is case-sensitive: "Zed" sorts
        // before "anna" because uppercase letters have lower code points.
        return o1.entity.getNameValue().compareTo(o2.entity.getNameValue());
    }

    @Override
    protected String collectDataToFilter(Contact item) {
        // Only the name value is matched, so typing digits of a phone number finds a contact only
        // if its name contains them.
        return item.getNameValue();
    }

    /**
     * The fields are filled from the row layout by ContactAdapter_ViewHolder_Metacode;
     * onBindItemViewHolder uses them without null checks.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        public TextView nameTextView;
        public TextView phoneTextView;
        public ImageView iconImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
