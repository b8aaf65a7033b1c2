/*
 * Lists the customer types a user can log in with, one row each, and marks the type passed in at
 * construction with a tinted check mark. Rows are inflated from layout__item_customer_type and
 * bound by data position, with the name text chosen per type. The selection listener is passed on
 * to BaseRecyclerAdapter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class SelectCustomerTypeAdapter extends BaseRecyclerAdapter<CustomerType>{

    /**
     * Fixed for the adapter's lifetime; only the row equal to it shows the check.
     */
    private CustomerType currentCustomerType;

    public SelectCustomerTypeAdapter(CustomerType currentCustomerType, OnListItemSelectedListener<CustomerType> listener) {
        // The data list is taken from ProfileUtils.getLoginCustomerTypes() once, at construction.
        super(ProfileUtils.getLoginCustomerTypes(), false, false, listener);
        this.currentCustomerType = currentCustomerType;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_customer_type, parent, false);
        return new SelectCustomerTypeAdapter.ViewHolder(view);
    }


    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int dataPosition, int viewPosition) {
        SelectCustomerTypeAdapter.ViewHolder viewHolder = (SelectCustomerTypeAdapter.ViewHolder) holder;
        // The base adapter gives data and view positions separately, and the data list is read
        // with dataPosition.
        CustomerType item = data.get(dataPosition);
        if (item != null) {
            switch (item) {
                case RETAIL:
                    viewHolder.nameTextView.setText(R.string.selectCustomerTypeFragment_individualAccount);
                break;
                case CORPORATE:
                    viewHolder.nameTextView.setText(R.string.selectCustomerTypeFragment_corporateAccount);
                break;
                // A type other than RETAIL or CORPORATE returns here, so neither its name nor its
                // check mark is touched.
                default:
                    return;
            }
            if (item == currentCustomerType){
                viewHolder.checkImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(currentCustomerType));
                viewHolder.checkImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, still takes up the icon's space in the layout.
                viewHolder.checkImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * SelectCustomerTypeAdapter_ViewHolder_Metacode assigns nameTextView and checkImageView; this
     * constructor sets neither.
     */
    public static class ViewHolder extends BaseItemViewHolder {
        public TextView nameTextView;
        public ImageView checkImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
