/*
 * Adapts a list of reference option strings to radio button rows, starting from an empty list.
 * Each bind highlights the current filter query in the row text, applies the customer type, and
 * checks only the row equal to currentValue. A click unchecks the last row bound as checked and
 * hands the clicked string to the listener, which decides what happens next.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;

import java.util.ArrayList;

public class ReferenceOptionAdapter extends BaseRecyclerAdapter<String> {

    protected CustomerType customerType;
    /**
     * Starts as an empty string, so rows bound before any search get a non-null query for
     * highlighting.
     */
    protected String filterQuery = "";
    protected String currentValue;

    protected Logger logger;

    /**
     * The last bound radio button whose text equalled currentValue; holders are recycled, so it
     * can later show another row.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public ReferenceOptionAdapter(CustomerType customerType, String currentValue, OnListItemSelectedListener<String> listItemSelectedListener) {
        super(new ArrayList<String>(), false, false, listItemSelectedListener);
        this.customerType = customerType;
        this.currentValue = currentValue;
    }

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int index) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View viewItem = inflater.inflate(R.layout.layout__item_reference_option, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseHolder, int dataPosition, int adapterPosition) {
        ViewHolder holder = (ViewHolder) baseHolder;
        String reference = data.get(dataPosition);

        if (reference != null) {

            holder.radioButton.setText(UiHelper.highlightText(reference, filterQuery));
            holder.radioButton.setCustomerType(customerType);
            // Both branches set the checked state because a recycled holder keeps the state of the
            // row it showed before; a null currentValue matches no row.
            if (reference.equals(currentValue)) {
                currentValueRadioButton = holder.radioButton;
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
            holder.radioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Reference option radio button click");
                    if (currentValueRadioButton != null) {
                        currentValueRadioButton.setChecked(false);
                    }
                    // The position is read when the click happens rather than captured at bind
                    // time, so the string matches the row the holder shows now; currentValue
                    // itself is not changed here.
                    listItemSelectedListener.onItemSelected(data.get(holder.getDataPosition(false)));
                }
            });
        }
    }

    public static class ViewHolder extends BaseItemViewHolder {

        protected CustomFontRadioButton radioButton;

        public ViewHolder(View viewItem) {
            super(viewItem);
        }
    }
}
