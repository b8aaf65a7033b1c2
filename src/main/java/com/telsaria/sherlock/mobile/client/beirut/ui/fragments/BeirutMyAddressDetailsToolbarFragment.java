/*
 * Adjusts the colours of the address-details toolbar's search field for the search-by-name screen.
 * setScreenState applies them after the base state change, and onBackEventHandled resets them
 * after the base back handling. Both methods read the current state from the details activity
 * rather than from their parameters.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutMyAddressDetailsToolbarFragment extends MyAddressDetailsToolbarFragment {
    @Override
    public void setScreenState(MyAddressDetailsActivity.ScreenState oldState, MyAddressDetailsActivity.ScreenState screenState) {
        super.setScreenState(oldState, screenState);
        // The check uses the activity's current state, not the screenState argument, so the result
        // depends on what the activity reports after super returns.
        if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
            if (getDetailsActivity().getCustomerType() == CustomerType.CORPORATE) {
                // Only corporate users get a text colour change here; retail text keeps whatever
                // colour the base set.
                addressBarEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.individual_primary_color));
            }

            addressBarEditText.setHintTextColor(ContextCompat.getColor(getContext(), (getDetailsActivity().getCustomerType() == CustomerType.RETAIL) ? R.color.individual_primary_hint_color : R.color.corporate_primary_hint_color));
        }
    }

    @Override
    public void onBackEventHandled() {
        super.onBackEventHandled();
        if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
            if (getDetailsActivity().getCustomerType() == CustomerType.CORPORATE) {
                addressBarEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
            }
            // The hint reverts to the shared library's colour, while the text colour is reset only
            // for corporate users.
            addressBarEditText.setHintTextColor(ContextCompat.getColor(getContext(), com.telsaria.sherlock.mobile.client.R.color.edit_text_hint_color));
        }
    }
}
