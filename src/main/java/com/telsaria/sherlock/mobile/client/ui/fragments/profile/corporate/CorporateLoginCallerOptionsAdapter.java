/*
 * Lists corporate contacts as selectable caller options in a filterable RecyclerView built on
 * BaseFilterAdapter. Each row is inflated from the caller-option layout and bound from the Contact
 * at the given data position. The name, email and phone are highlighted against the current
 * filterQuery. Rows are ordered by case-insensitive name through compare. The text the filter
 * searches is the name, email and unformatted phone joined together.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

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

public class CorporateLoginCallerOptionsAdapter extends BaseFilterAdapter<Contact> {
    
    public CorporateLoginCallerOptionsAdapter(
            OnListItemSelectedListener<WrappedEntity<Contact>> onListItemSelectedListener
    ) {
        super(false, false, onListItemSelectedListener);
    }
    
    @Override
    protected boolean areItemsTheSame(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        // Two rows count as the same item when their wrapped Contact objects are equal by
        // Contact.equals.
        return item1.entity.equals(item2.entity);
    }
    
    @Override
    protected boolean areContentsTheSame(
            WrappedEntity<Contact> oldItem,
            WrappedEntity<Contact> newItem
    ) {
        // Every matched pair reports equal contents, so only areItemsTheSame tells entries apart.
        return true;
    }
    
    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_corporate_login_caller_option, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindItemViewHolder(
            BaseRecyclerAdapter.BaseItemViewHolder viewHolder,
            int dataPosition,
            int adapterPosition
    ) {
        ViewHolder holder = ((ViewHolder) viewHolder);
        // dataPosition indexes the adapter's data list, separately from adapterPosition; a null
        // Contact skips all the binding below.
        Contact contact = this.data.get(dataPosition).entity;
        if (contact != null) {
            // The icon tint is always the corporate customer colour, whatever the contact.
            int customerTypeColor = UiHelper.getCustomerTypePrimaryColor(CustomerType.CORPORATE);
            holder.iconImageView.setColorFilter(customerTypeColor);
            holder.callerNameTextView.setText(
                    UiHelper.highlightText(contact.getNameValue(), filterQuery)
            );
            // Both branches set visibility because holders are reused: without the GONE branch, a
            // row with no email would keep showing the previous contact's email, and the same
            // holds for phone below.
            if (StringUtils.isNotBlank(contact.email)) {
                holder.callerEmailTextView.setVisibility(View.VISIBLE);
                holder.callerEmailTextView.setText(
                        UiHelper.highlightText(contact.email, filterQuery)
                );
            } else {
                holder.callerEmailTextView.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(contact.phone)) {
                holder.callerPhoneTextView.setVisibility(View.VISIBLE);
                // The stored phone is formatted and then expanded to its full number for display,
                // while the filter text uses getFullNumberWithoutFormatter, so the shown and
                // searched forms differ.
                String fullNumber = PhoneNumberUtils.getFullNumber(
                        PhoneNumberUtils.getFormattedValue(contact.phone)
                );
                holder.callerPhoneTextView.setText(
                        UiHelper.highlightText(fullNumber, filterQuery)
                );
            } else {
                holder.callerPhoneTextView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public int compare(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        // Both names are lower-cased first, so ordering ignores case: "Alice" compares as "alice"
        // and sorts before "bob".
        return item1.entity.getNameValue().toLowerCase().compareTo(
                item2.entity.getNameValue().toLowerCase()
        );
    }
    
    @Override
    public void filter(String query) {
        super.filter(query);
    }
    
    @Override
    protected String collectDataToFilter(Contact entity) {
        // Name, email and phone are joined with no separator into one string, and the base filter
        // matches against it.
        return entity.getNameValue() + entity.getEmailValue() +
                PhoneNumberUtils.getFullNumberWithoutFormatter(entity.phone);
    }
    
    /**
     * Its four view fields are assigned by
     * CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode.applyFindViews, not by the
     * constructor.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        public ImageView iconImageView;

        public TextView callerEmailTextView;

        public TextView callerPhoneTextView;

        public TextView callerNameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
