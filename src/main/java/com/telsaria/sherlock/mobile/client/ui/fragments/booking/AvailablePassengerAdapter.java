/*
 * Binds Contact rows that show a name, an optional email and phone, and a radio button. The radio
 * button starts checked when the contact matches one of the passengers given at construction. A
 * tap on the radio button or on the row reports the checked state and the contact to the listener,
 * which decides what the selection means. Filtering matches only the contact's name, which is also
 * highlighted with the current filter query, and rows sort by name.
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
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;

public class AvailablePassengerAdapter extends BaseFilterAdapter<Contact> {

    /**
     * Filled by injection from the app scope in the companion code, not by the constructor.
     */
    protected Context context;

    protected Logger logger;

    /**
     * Held by reference, not copied, so changes the caller makes later are seen on the next bind.
     */
    private List<Contact> passengers;
    private CustomerType customerType;
    private OnPassengerCheckedChangeListener onCheckedChangeListener;

    public AvailablePassengerAdapter(CustomerType type , List<Contact> passengers,
                                     OnPassengerCheckedChangeListener listener) {
        super(false, false);

        this.customerType = type;
        this.passengers = passengers;
        this.onCheckedChangeListener = listener;
    }

    /**
     * Receives the radio button's checked state after a tap, together with that row's contact.
     */
    protected interface OnPassengerCheckedChangeListener {
        void onCheckedChanged(boolean checked, Contact passenger);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_available_contact, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(final BaseRecyclerAdapter.BaseItemViewHolder holder, final int dataPosition,
                                     int adapterPosition) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Contact contact = data.get(dataPosition).entity;

        if (contact != null) {
            viewHolder.radioButton.setCustomerType(customerType);
            // Reset first because holders are reused, and a recycled holder would otherwise keep a
            // previous row's check.
            viewHolder.radioButton.setChecked(false);

            // A match needs equal names and equal numbers after getFullNumberWithoutFormatter on
            // both sides, so the same number stored with different formatting can still match, as
            // far as that helper evens it out.
            for (Contact c : passengers) {
                if (contact.getNameValue().equals(c.getNameValue()) &&
                        PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone)
                                .equals(PhoneNumberUtils.getFullNumberWithoutFormatter(c.phone)))
                {
                    viewHolder.radioButton.setChecked(true);
                }
            }

            viewHolder.nameTextView.setText(UiHelper.highlightText(
                    contact.getNameValue(), filterQuery));

            // GONE rather than INVISIBLE, so a missing email or phone takes no space in the row.
            if (StringUtils.isNotEmpty(contact.email)) {
                viewHolder.emailTextView.setVisibility(View.VISIBLE);
                viewHolder.emailTextView.setText(contact.email);
            } else {
                viewHolder.emailTextView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(contact.phone)) {
                viewHolder.phoneTextView.setVisibility(View.VISIBLE);
                // Shown formatted, while the matching above compares the unformatted form.
                viewHolder.phoneTextView.setText(PhoneNumberUtils.getFullNumber(
                        PhoneNumberUtils.getFormattedValue(contact.phone)));
            } else {
                viewHolder.phoneTextView.setVisibility(View.GONE);
            }

            viewHolder.radioButton.setUncheckAvailable(true);

            // Reports whatever state the button holds when its click listener runs.
            viewHolder.radioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Item radio button click");
                    onCheckedChangeListener.onCheckedChanged(viewHolder.radioButton.isChecked(), contact);
                }
            });

            // A row tap flips the radio button itself and then reports, so each kind of tap ends
            // in one listener call with the state now on screen.
            viewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Item click");
                    viewHolder.radioButton.setChecked(!viewHolder.radioButton.isChecked());
                    onCheckedChangeListener.onCheckedChanged(viewHolder.radioButton.isChecked(), contact);
                }
            });
        }
    }

    /**
     * The view fields are bound to the item layout by the companion find-view code, not in the
     * constructor.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        public CustomFontTextView nameTextView;

        public CustomFontTextView emailTextView;

        public CustomFontTextView phoneTextView;

        public CustomFontRadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Two rows are the same item when their contacts are equal by Contact.equals.
     */
    @Override
    protected boolean areItemsTheSame(WrappedEntity<Contact> item1, WrappedEntity<Contact> item2) {
        return item1.entity.equals(item2.entity);
    }

    /**
     * Contents always count as unchanged, so equal items never report a content change.
     */
    @Override
    protected boolean areContentsTheSame(WrappedEntity<Contact> oldItem, WrappedEntity<Contact> newItem) {
        return true;
    }

    /**
     * Only the name is matched, so a query equal to an email or phone finds nothing.
     */
    @Override
    protected String collectDataToFilter(Contact entity) {
        return entity.getNameValue();
    }

    @Override
    public int compare(WrappedEntity<Contact> lhs, WrappedEntity<Contact> rhs) {
        // String.compareTo is case-sensitive, so "Bob" sorts before "alice" because uppercase
        // letters have lower char codes.
        return lhs.entity.getNameValue().compareTo(rhs.entity.getNameValue());
    }
}
