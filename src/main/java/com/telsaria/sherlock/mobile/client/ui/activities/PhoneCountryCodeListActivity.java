/*
 * Lets the user search phone country codes. A search toolbar forwards every query to the
 * PhoneCountryCodeListFragment declared in the layout. The toolbar's close button finishes the
 * screen, and each finish plays the out-bottom animation.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

public class PhoneCountryCodeListActivity extends BaseFragmentActivity implements SearchToolbarView.OnQueryTextListener {

    protected Logger logger;

    private PhoneCountryCodeListFragment phoneCountryCodeListFragment;

    protected SearchToolbarView searchToolbarView;

    @Override
    protected void initViews() {
        // The layout is set before the base initViews, and searchToolbarView is used only after
        // that call.
        setContentView(R.layout.activity__phone_country_code);

        super.initViews();

        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        searchToolbarView.setOnQueryTextListener(this);

        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar back button click");
                PhoneCountryCodeListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        // The fragment is declared in the layout and only looked up here by id, so both query
        // handlers depend on this lookup having run.
        phoneCountryCodeListFragment = (PhoneCountryCodeListFragment) getSupportFragmentManager().findFragmentById(R.id.phone_country_code_fragment);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and each text change run the same search, so the list filters while typing and
        // again on submit.
        phoneCountryCodeListFragment.searchCountryCode(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        phoneCountryCodeListFragment.searchCountryCode(newText);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from the close button, plays the out-bottom animation.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }
}
