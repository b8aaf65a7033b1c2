/*
 * Colours the search-by-name footer title with the primary colour for the customer type.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;

public class BeirutMyAddressSearchByNameFragment extends MyAddressSearchByNameFragment {
    @Override
    protected void prepareViewColors() {
        // super is not called, so this single assignment is all the colouring this method does.
        footerTitle.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
    }
}
