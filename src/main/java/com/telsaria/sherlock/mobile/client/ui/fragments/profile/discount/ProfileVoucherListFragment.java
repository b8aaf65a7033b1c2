/*
 * Profile screen listing the vouchers of the intent's customer type. It follows the same load,
 * success and empty flow as the loyalty-card screen. It differs in the voucher request, the
 * adapter, and an empty image aligned to the bottom.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;

import java.util.Collections;

public class ProfileVoucherListFragment extends BaseProfileDiscountTypeListFragment {

    @Override
    protected VoucherAdapter initAdapter() {
        return new ProfileVoucherAdapter(customerType);
    }

    @Override
    protected void setEmptyView(LayoutInflater inflater, View root) {
        super.setEmptyView(inflater, root);
        ProfileRecyclerEmptyLayout emptyLayout =
                (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.profileRecyclerEmptyLayout);
        emptyLayout.setCircleImage(customerType, R.drawable.ic_profile_discount_vouchers_empty);
        // Only this screen sets image gravity on the empty layout; the loyalty-card screen leaves
        // the default.
        emptyLayout.setImageGravity(Gravity.BOTTOM, 10);
        emptyLayout.setTitleText(getString(R.string.profileDiscountListActivity_vouchers_empty_title));
        emptyLayout.setSubtitleText(getString(R.string.profileDiscountListActivity_vouchers_empty_msg));
    }

    @Override
    void loadData() {
        // Requests vouchers for a one-element list holding only the current customer type.
        discountActiveModel.loadVouchers(Collections.singletonList(customerType), null);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        super.onTaskSucceeded(result, taskId);
        VouchersResponse response = (VouchersResponse) result.value;
        // A non-OK status or an empty voucher list leaves the adapter's data unchanged.
        if (response.status == ResponseStatus.OK &&
                ArrayUtils.isNotEmpty(response.vouchers)) {
            ((ProfileVoucherAdapter) adapter).setData(response.vouchers);
        }
        // Reached on every success, ending the loading state set in onTaskStarted.
        showList();
    }
}
