/*
 * Profile screen listing the loyalty cards of the intent's customer type. loadData asks the shared
 * model for the cards. On success the cards go to the adapter only when the response status is OK
 * and the list is non-empty. The empty layout gets the loyalty-card image and texts.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.LayoutInflater;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;

import java.util.Collections;

public class ProfileLoyaltyCardListFragment extends BaseProfileDiscountTypeListFragment {

    @Override
    protected ProfileLoyaltyCardAdapter initAdapter() {
        // onTaskSucceeded casts the adapter back to ProfileLoyaltyCardAdapter, so this must keep
        // returning that type.
        return new ProfileLoyaltyCardAdapter(customerType);
    }

    @Override
    protected void setEmptyView(LayoutInflater inflater, View root) {
        // Runs after the base setup, so emptyView is already inflated and holds the profile empty
        // layout.
        super.setEmptyView(inflater, root);
        ProfileRecyclerEmptyLayout emptyLayout =
                (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.profileRecyclerEmptyLayout);
        emptyLayout.setCircleImage(customerType, R.drawable.ic_profile_discount_loyalty_cards_empty);
        emptyLayout.setTitleText(getString(R.string.profileDiscountListActivity_loyaltyCards_empty_title));
        emptyLayout.setSubtitleText(getString(R.string.profileDiscountListActivity_loyaltyCards_empty_msg));
    }

    @Override
    public void loadData() {
        // Requests cards for a one-element list holding only this screen's customer type.
        discountActiveModel.loadLoyaltyCards(Collections.singletonList(customerType), null);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // super runs first so the empty view is switched back to the profile layout before any
        // data is shown.
        super.onTaskSucceeded(result, taskId);
        LoyaltyCardsResponse response = (LoyaltyCardsResponse) result.value;
        // If the status is not OK or the list is empty, setData is skipped and the adapter keeps
        // whatever it held before.
        if (response.status == ResponseStatus.OK &&
                ArrayUtils.isNotEmpty(response.loyaltyCards)) {
            ((ProfileLoyaltyCardAdapter) adapter).setData(response.loyaltyCards);
        }
        // Called on every success path, ending the loading state set in onTaskStarted.
        showList();
    }
}
