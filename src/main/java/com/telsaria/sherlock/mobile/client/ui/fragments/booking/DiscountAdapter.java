/*
 * Base list adapter for discount rows. It inflates a layout chosen by the caller, tints each row
 * icon by customer type, and leaves the text views to subclasses through setDiscountInfo. Every
 * row uses DiscountItemViewHolder, so the layout passed in must contain the views that
 * DiscountAdapter_DiscountItemViewHolder_Metacode looks up.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

public abstract class DiscountAdapter<T> extends BaseRecyclerAdapter<T> {

    private CustomerType customerType;
    private int layoutResId;

    public DiscountAdapter(CustomerType customerType, int layoutResId, OnListItemSelectedListener<T> listener) {
        // Starts with an empty ArrayList, so no rows show until data is supplied.
        super(new ArrayList<T>(), false, false, listener);
        this.customerType = customerType;
        this.layoutResId = layoutResId;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new DiscountItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int dataPosition, int layoutPosition) {
        final DiscountItemViewHolder viewHolder = (DiscountItemViewHolder) holder;
        final T discount = data.get(dataPosition);

        // A null entry gets neither discount info nor tint.
        if (discount != null) {
            setDiscountInfo(viewHolder, discount);

            // The tint is applied after setDiscountInfo, so a color filter that a subclass sets on
            // the icon is replaced whenever customerType is non-null.
            if (customerType != null) {
                viewHolder.iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            }
        }
    }

    /**
     * Called only for non-null items; it fills the holder's text views from the given discount.
     */
    protected abstract void setDiscountInfo(DiscountItemViewHolder holder, T discount);

    public static class DiscountItemViewHolder extends BaseItemViewHolder {

        public TextView titleTextView;
        public TextView subTitleTextView;
        public TextView discountValueTextView;
        public ImageView iconImageView;

        public DiscountItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
