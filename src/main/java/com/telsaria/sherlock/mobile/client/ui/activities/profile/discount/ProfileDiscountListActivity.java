/*
 * Shows a list screen for one discount kind, chosen by the serializable "DISCOUNT_TYPE" intent
 * extra. That value sets both the toolbar title and the list fragment placed in the container.
 * LOYALTY_CARD gets the loyalty card title and fragment. Any other value, including a missing
 * extra, gets the voucher title and fragment. The logger, toolbar and injected fields are filled
 * in through the matching Metacode class.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.BaseProfileDiscountTypeListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class ProfileDiscountListActivity extends BaseFragmentActivity {
    protected Logger logger;

    protected ActionExecutor actionExecutor;

    protected SharedPreferences prefs;

    protected ToolbarView toolbarView;

    @Override
    protected void initViews() {
        logger.d("initViews()");
        // The layout is set before super.initViews(), so views such as R.id.toolbar already exist
        // in the window when the base class continues its setup.
        setContentView(R.layout.activity__profile_discount_list);
        super.initViews();
    }

    @Override
    public void finish() {
        logger.d("finish");
        super.finish();
        // The exit animation runs right after super.finish(), so every way of closing the screen,
        // including the toolbar back button, slides it out the same way.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        logger.d("updateViews()");

        UiHelper.setSystemBarTheme(this, false);
        int customerTypePrimaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("toolbar: back");
                onBackPressed();
            }
        });
        toolbarView.setCustomerTypeColor(customerTypePrimaryColor);

        if (getDiscountType() == DiscountType.LOYALTY_CARD) {
            toolbarView.setTitleText(R.string.profileDiscountsActivity_loyaltyCards);
        } else {
            toolbarView.setTitleText(R.string.profileDiscountsActivity_vouchers);
        }
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);

        BaseProfileDiscountTypeListFragment fragment;
        if (getDiscountType() == DiscountType.LOYALTY_CARD) {
            fragment = new ProfileLoyaltyCardListFragment();
        } else {
            fragment = new ProfileVoucherListFragment();
        }

        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved; if the activity is later restored from that state, this fragment addition may be
        // missing.
        fragmentManager
                .beginTransaction()
                .add(R.id.profileDiscountListActivity_fragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    private DiscountType getDiscountType() {
        // Reads the intent on every call rather than caching the value. A missing extra returns
        // null, which fails both LOYALTY_CARD checks and so selects the voucher branch.
        return (DiscountType) getIntent().getSerializableExtra("DISCOUNT_TYPE");
    }
}
