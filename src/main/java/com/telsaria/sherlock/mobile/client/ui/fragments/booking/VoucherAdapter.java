/*
 * Binds voucher entities into discount list rows. Each row shows the voucher number, its expiry
 * date formatted as day/month/year, the discount value and the voucher icon, while the item layout
 * and selection handling go to the DiscountAdapter base.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Application;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class VoucherAdapter extends DiscountAdapter<Voucher> {
    private static final String EXPIRATION_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Set by injection, not by the constructor, and it must be in place before rows are bound
     * because it resolves the expiry text.
     */
    protected Application context;

    public VoucherAdapter(CustomerType customerType, int itemLayoutResId,
                          OnListItemSelectedListener<Voucher> itemSelectedListener) {
        super(customerType, itemLayoutResId, itemSelectedListener);
    }

    @Override
    public void setDiscountInfo(DiscountItemViewHolder holder, Voucher entity) {
        holder.titleTextView.setText(entity.number);
        // The expiry text comes from a format string resource that receives the formatted date.
        holder.subTitleTextView.setText(context.getString(
                R.string.voucherListFragment_expDateFormat,
                new SimpleDateFormat(EXPIRATION_DATE_FORMAT, Locale.getDefault()).format(entity.expirationDate)));
        holder.discountValueTextView.setVisibility(View.VISIBLE);
        holder.discountValueTextView.setText(entity.discount);
        holder.iconImageView.setImageResource(R.drawable.ic_discount_voucher);
    }
}
