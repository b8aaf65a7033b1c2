/*
 * Shows the lost-property list with a search toolbar. Search text goes to the list fragment
 * declared in the layout, and the toolbar's back button closes the screen with an exit animation
 * to the right.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

public class LostPropertyListActivity extends BaseFragmentActivity implements SearchToolbarView.OnQueryTextListener {

    //<editor-fold desc="Fields">
    protected Logger logger;
    private LostPropertyListFragment lostPropertyListFragment;
    //</editor-fold>

    //<editor-fold desc="Base Activity Methods">
    @Override
    protected void initViews() {
        // The layout is set before super.initViews and before the toolbar lookup, which depends on
        // it.
        setContentView(R.layout.activity__lost_property_list);
        super.initViews();
        SearchToolbarView searchView = (SearchToolbarView) findViewById(R.id.lost_property_list_toolbar);
        searchView.setCustomerType(customerType);
        searchView.setOnQueryTextListener(this);
        searchView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Search toolbar back button click");
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Found by id because the fragment is declared in the layout.
        lostPropertyListFragment = (LostPropertyListFragment) fragmentManager.
                findFragmentById(R.id.lost_property_list_fragment);
    }
    //</editor-fold>

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    //<editor-fold desc="OnQueryTextListener implementation">
    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and text changes run the same search, so filtering follows typing.
        lostPropertyListFragment.searchHistoryByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        lostPropertyListFragment.searchHistoryByText(newText);
    }
    //</editor-fold>

    public void setAdapterEmptyState(boolean state) {
        // The toolbar is looked up again on each call because it is not kept in a field; when it
        // is missing, the call does nothing.
        SearchToolbarView searchToolbarView = (SearchToolbarView) findViewById(R.id.lost_property_list_toolbar);

        if (searchToolbarView != null) {
            searchToolbarView.enableSearch(!state);
        }
    }
}
