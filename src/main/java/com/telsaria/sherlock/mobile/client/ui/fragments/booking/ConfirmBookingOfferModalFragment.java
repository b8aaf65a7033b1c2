/*
 * Asks the user to confirm booking an offer, optionally listing its price, and on confirmation
 * passes the prices back to the host activity. newInstance sets the customer type and prices
 * directly on the fragment fields. When showPrice is set, onViewCreated replaces the base dialog's
 * extra content area with a price view. The positive button returns both prices under fixed extra
 * keys with RESULT_OK, then triggers back navigation to close the screen.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class ConfirmBookingOfferModalFragment extends BaseConfirmModalFragment {

    protected Logger logger;

    protected Price price;

    protected Price extPrice;

    protected boolean showPrice;

    public static ConfirmBookingOfferModalFragment newInstance(CustomerType customerType, Price price, Price extPrice, boolean showPrice) {
        ConfirmBookingOfferModalFragment fragment = new ConfirmBookingOfferModalFragment();
        fragment.customerType = customerType;
        fragment.price = price;
        fragment.extPrice = extPrice;
        fragment.showPrice = showPrice;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showPrice) {
            // Clears whatever the base dialog placed in the extra area so only the price view
            // remains.
            additionalContentLayout.removeAllViews();
            View priceView = View.inflate(getContext(), R.layout.layout__confirm_booking_offer_price, null);
            TextView pricePrefixTextView =
                    (TextView) priceView.findViewById(R.id.confirmBookingOfferPrice_prefixTextView);
            TextView priceTextView =
                    (TextView) priceView.findViewById(R.id.confirmBookingOfferPrice_priceTextView);
            TextView extPriceTextView =
                    (TextView) priceView.findViewById(R.id.confirmBookingOfferPrice_extPriceTextView);
            // A non-empty prefix is formatted into the label string; otherwise the plain price
            // label is used.
            if (StringUtils.isNotEmpty(price.prefix)) {
                pricePrefixTextView.setText(getString(R.string.bookingDetailsActivity_bookOfferDialog_pricePrefix, price.prefix));
            } else {
                pricePrefixTextView.setText(R.string.bookingDetailsActivity_bookOfferDialog_price);
            }
            priceTextView.setText(price.gross.formattedValue);
            // Without an extended price the view keeps the visibility defined in its layout.
            if (extPrice != null) {
                extPriceTextView.setVisibility(View.VISIBLE);
                extPriceTextView.setText(extPrice.gross.formattedValue);
            }
            additionalContentLayout.addView(priceView);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bookingDetailsActivity_bookOfferDialog_title);
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.bookingDetailsActivity_bookOfferDialog_msg);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Confirm button click: back with OK result");
        Intent data = new Intent();
        // The caller reads the prices back under "OFFER_PRICE" and "OFFER_EXT_PRICE"; extPrice may
        // be null, giving a null extra.
        data.putExtra("OFFER_PRICE", price);
        data.putExtra("OFFER_EXT_PRICE", extPrice);
        getActivity().setResult(Activity.RESULT_OK, data);
        // The result must be set before back navigation finishes the activity, otherwise the
        // caller would not receive it.
        getActivity().onBackPressed();
    }
}
