/*
 * A filterable recycler adapter that lists contacts as single-choice rows. Each row shows a name
 * highlighted by the filter query, plus an email and phone that are shown only when present. The
 * row equal to the current contact starts checked. A radio click unchecks the previously
 * remembered button and passes the wrapped item to the selection listener. Sorting, diffing and
 * filtering all work on the contact's display name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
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
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class AvailableContactAdapter extends BaseFilterAdapter<Contact> {

    protected Context context;
    protected Logger logger;

    private CustomerType customerType;
    private Contact currentContact;
    /**
     * Holds the radio button last bound to the current contact. Holders are recycled, so this can
     * end up pointing at a view that now shows a different row.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public AvailableContactAdapter(CustomerType customerType, Contact currentContact, OnListItemSelectedListener<WrappedEntity<Contact>> listItemSelectedListener) {
        super(false, false, listItemSelectedListener);
        this.customerType = customerType;
        this.currentContact = currentContact;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_available_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseViewHolder, final int dataPosition, final int adapterPosition) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        // A wrapper can hold a null entity; such rows are left unbound.
        final Contact entity = data.get(dataPosition).entity;

        if (entity != null) {
            holder.radioButton.setCustomerType(customerType);
            // Relies on Contact.equals, so a different instance that compares equal to
            // currentContact also counts as selected.
            if (entity.equals(currentContact)) {
                currentValueRadioButton = holder.radioButton;
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            holder.nameTextView.setText(UiHelper.highlightText(entity.getNameValue(), filterQuery));
            if (StringUtils.isNotEmpty(entity.email)) {
                holder.emailTextView.setVisibility(View.VISIBLE);
                holder.emailTextView.setText(entity.email);
            } else {
                holder.emailTextView.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(entity.phone)) {
                holder.phoneTextView.setVisibility(View.VISIBLE);
                // The stored phone is formatted first, then expanded to its full form for display.
                holder.phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(entity.phone)));
            } else {
                holder.phoneTextView.setVisibility(View.GONE);
            }

            holder.radioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Item radio button click");
                    if (currentValueRadioButton != null) {
                        currentValueRadioButton.setChecked(false);
                    }
                    // Looks up the position when the click happens, not the dataPosition captured
                    // at bind time, so the handler still picks the right item after the list has
                    // shifted.
                    listItemSelectedListener.onItemSelected(data.get(holder.getDataPosition(false)));
                }
            });
        }
    }

    @Override
    public int compare(WrappedEntity<Contact> o1, WrappedEntity<Contact> o2) {
        // Orders rows by the natural String order of the name, which is case-sensitive, so "bob"
        // sorts after "Zoe".
        return o1.entity.getNameValue().compareTo(o2.entity.getNameValue());
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        return item1.entity.equals(item2.entity);
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        // Every matched pair counts as unchanged. Two items that are equal by entity are never
        // rebound for a content change.
        return true;
    }

    @Override
    protected String collectDataToFilter(Contact entity) {
        // Filtering only looks at the name, so a query typed for an email or phone finds nothing.
        return entity.getNameValue();
    }

    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        public CustomFontRadioButton radioButton;
        public CustomFontTextView nameTextView;
        public CustomFontTextView phoneTextView;
        public CustomFontTextView emailTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
