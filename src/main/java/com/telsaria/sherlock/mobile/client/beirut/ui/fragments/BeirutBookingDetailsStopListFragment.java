/*
 * Applies the Beirut colour scheme to a booking's stop list by overriding styling methods of the
 * shared stop-list fragment. Each colour override picks an individual-branded resource when the
 * customer type is RETAIL and a corporate one for any other value, null included. The stop-list
 * background is the exception: it is the same toolbar drawable for every customer type.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutBookingDetailsStopListFragment extends BookingDetailsStopListFragment {

    @Override
    public void updateCustomerType(CustomerType customerType) {
        // The customerType argument is not consulted, so every call sets the same background
        // drawable.
        stopListLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape__beirut_main_toolbar_bg));
    }

    @Override
    protected void customizeAddressItemIcons(LinearLayout stopItem, CustomerType customerType) {
        // One colour is resolved once and shared by the marker tint and both connector views, so
        // the three always match within an item.
        final int color = ContextCompat.getColor(getActivity(), customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);
        final ImageView markerImageView = stopItem.findViewById(R.id.addressSearchItem_markerImageView);
        // Each lookup is null-checked, so a stop item whose layout lacks one of these views simply
        // skips it.
        if (markerImageView != null) {
            markerImageView.setColorFilter(color);
        }
        final View followView = stopItem.findViewById(R.id.addressSearchItem_followView);
        if (followView != null) {
            followView.setBackgroundColor(color);
        }
        final View precedeView = stopItem.findViewById(R.id.addressSearchItem_precedeView);
        if (precedeView != null) {
            precedeView.setBackgroundColor(color);
        }
    }

    @Override
    protected void setTextViewTextColor(TextView textView, CustomerType customerType) {
        textView.setTextColor(ContextCompat.getColor(getActivity(), customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color : R.color.corporate_primary_text_color));
    }

    @Override
    protected void setTextViewCursorColor(TextView textView, CustomerType customerType) {
        UiHelper.changeTextViewCursorColor(textView, customerType == CustomerType.RETAIL ? R.drawable.shape__individual_search_view_cursor : R.drawable.shape__corporate_search_view_cursor);
    }
}
