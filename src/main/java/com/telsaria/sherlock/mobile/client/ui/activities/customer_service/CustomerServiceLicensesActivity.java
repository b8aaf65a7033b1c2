/*
 * Shows the app's open source libraries and their licenses in a fragment, under a toolbar whose
 * back button finishes the activity with a slide-out animation. The fragment is built and added in
 * initFragments, and only while its container is still empty.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsFragment;

public class CustomerServiceLicensesActivity extends BaseFragmentActivity {

    protected Logger logger;

    protected ToolbarView toolbarView;

    @Override
    protected void initViews() {
        // The layout goes in before super.initViews so the toolbar can be found by id.
        setContentView(R.layout.activity__licenses);
        super.initViews();
        UiHelper.setSystemBarTheme(this, false);

        toolbarView.setTitleText(R.string.customerServiceActivity_license);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar back click");
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // After a recreation the fragment manager restores the earlier fragment into this
        // container, so this check keeps a second list from being stacked on top.
        if (getFragmentManager().findFragmentById(R.id.licensesActivity_fragmentContainer) == null) {
            // Every public field of the app's R.string class is passed to the builder, with
            // license text turned on.
            LibsFragment fragment = new LibsBuilder()
                    .withFields(R.string.class.getFields())
                    .withLicenseShown(true)
                    .fragment();
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.licensesActivity_fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

}
