/*
 * Styles the navigation menu's account-switch control by customer type. It styles the control once
 * after the base initViews, using the selected account type, and again after each base
 * selectAccount, using the newly chosen type. This keeps the control in step with account changes.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutNavigationMenuFragment extends NavigationMenuFragment {
    @Override
    protected void initViews() {
        super.initViews();
        setSwitchLayoutByCustomerType(getSelectedAccountType());
    }

    @Override
    public void selectAccount(CustomerType accountType, boolean isExpandState) {
        super.selectAccount(accountType, isExpandState);
        setSwitchLayoutByCustomerType(accountType);
    }

    /**
     * RETAIL selects the individual selector, text colour and icon tint; any other value, null
     * included, selects the corporate set.
     */
    private void setSwitchLayoutByCustomerType(CustomerType customerType) {
        if (customerType == CustomerType.RETAIL) {
            // Each branch updates all three views together, so the background, text and icon never
            // mix the two schemes.
            switchAccountLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector__individual_navigation_switch_account));
            switchAccountTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.individual_navigation_menu_switch_text_color));
            switchAccountImageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.individual_navigation_menu_switch_icon_bg));
        } else {
            switchAccountLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector__corporate_navigation_switch_account));
            switchAccountTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.corporate_navigation_menu_switch_text_color));
            switchAccountImageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.corporate_navigation_menu_switch_icon_bg));
        }
    }
}
