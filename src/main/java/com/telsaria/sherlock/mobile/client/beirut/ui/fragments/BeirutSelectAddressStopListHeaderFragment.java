/*
 * Styles the Beirut select-address stop-list header. initViews sets a fixed toolbar background
 * after the base setup, and stop items get marker and connector colours from the customer type.
 * Address fields are created as BeirutAddressSearchEditText instances, coloured for the given
 * type.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.beirut.ui.views.BeirutAddressSearchEditText;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutSelectAddressStopListHeaderFragment extends SelectAddressStopListHeaderFragment {

    @Override
    protected void initViews() {
        super.initViews();
        baseLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape__beirut_main_toolbar_bg));
    }

    @Override
    protected void customizeAddressItemIcons(LinearLayout stopItem) {
        // This override receives no customer type, so it reads the CUSTOMER_TYPE extra from the
        // hosting activity's intent; a missing extra yields null, which is passed on to UiHelper.
        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        final int color = UiHelper.getCustomerTypePrimaryColor(customerType);
        // Views missing from the item layout are skipped, and the others are still coloured.
        final ImageView markerImageView = (ImageView) stopItem.findViewById(R.id.addressSearchItem_markerImageView);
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
    protected AddressSearchEditText createAddressSearchEditText(CustomerType customerType, boolean enableWordSearch, boolean w3wEnable) {
        final BeirutAddressSearchEditText addressEditText = new BeirutAddressSearchEditText(getActivity(), customerType, enableWordSearch, w3wEnable);
        // The text colour is applied before the field is returned, so the caller receives a field
        // already styled for customerType.
        addressEditText.setAddressTextViewColor(customerType);
        return addressEditText;
    }
}
