/*
 * Colours the address-confirmation title according to the details activity's customer type.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;

public class BeirutMyAddressConfirmFragment extends MyAddressConfirmFragment {

    @Override
    protected void prepareFragmentColors() {
        // The base colouring runs first, so the title colour set on the next line is the one that
        // remains.
        super.prepareFragmentColors();
        confirmTitle.setTextColor(UiHelper.getCustomerTypeTextColor(getDetailsActivity().getCustomerType()));
    }
}
