/*
 * Base for login screens whose subclass supplies the customer type. initFragments finds a fragment
 * by tag, or adds it, and takes its LoginModel. onCreate registers this activity as an observer of
 * that model. The progress methods block input with a translucent overlay on contentLayout, and
 * startMainActivity returns RESULT_OK with the customer type to the caller.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public abstract class LoginActivity extends BaseFragmentActivity implements ActiveModel.Observer {
    private static final String BLOCK_VIEW_TAG = "BLOCK_VIEW_TAG";

    //dependencies
    protected Logger logger;

    //views
    protected RelativeLayout contentLayout;

    protected BottomButton continueButton;
    protected ToolbarView toolbarView;

    // data
    protected LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the subclass's type in the inherited customerType field; loginModel must already
        // be set by this point, or the next line throws NullPointerException.
        customerType = getCustomerType();
        loginModel.registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The observer is always unregistered, but the model is released only when finishing, so a
        // destroy caused by a configuration change keeps the model.
        loginModel.unregisterObserver(this);
        if (isFinishing()) {
            loginModel.release();
        }
    }

    @Override
    protected void initFragments() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added with a tag but no container, so it has no view and only carries
        // the model; a recreated activity finds the same fragment by this tag.
        BaseLoginModelFragment fragment = (BaseLoginModelFragment) fragmentManager.findFragmentByTag("BASE_ACCOUNT_FRAGMENT");
        if (fragment == null) {
            fragment = new BaseLoginModelFragment();
            fragmentManager.beginTransaction().add(fragment, "BASE_ACCOUNT_FRAGMENT").commit();
        }
        // The model is read from the fragment object immediately, without waiting for the
        // asynchronous commit to run.
        loginModel = fragment.getLoginModel();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        toolbarView.setTitleText("");
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The back button logs the click, then follows the normal back behaviour.
                logger.d("Toolbar back button click");
                onBackPressed();
            }
        });
    }

    protected abstract CustomerType getCustomerType();

    @Override
    public void onTaskFailed(RestActionResult errorResult, int actionId) {
        // The overlay is hidden before the failure is checked for a connection problem.
        dismissProgressDialog();
        onCheckWsConnectionProblem(errorResult);
    }

    public void startMainActivity() {
        logger.i("startMainActivity: back with result - OK");
        Intent intent = new Intent();
        // The type is recomputed from the subclass rather than read from customerType, then
        // returned to the caller with RESULT_OK.
        intent.putExtra("CUSTOMER_TYPE", getCustomerType());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProgressDialog() {
        // The overlay is made 70% opaque, and its do-nothing click listener consumes taps so the
        // views beneath it can't react.
        final View darkLayout = new View(this);
        darkLayout.setTag(BLOCK_VIEW_TAG);
        darkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.login_activity_progress_layout_bg));
        darkLayout.setAlpha(0.7f);
        darkLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                //do nothing for block user interactions
            }
        });
        // The overlay is sized from contentLayout's current pixel size. Each call adds another
        // tagged overlay, and each dismiss removes only the first one findViewWithTag returns.
        contentLayout.addView(darkLayout, contentLayout.getWidth(), contentLayout.getHeight());

        // Layouts without a continue button still get the overlay.
        if(continueButton!=null){
            continueButton.startProgress();
        }
    }

    @Override
    public void dismissProgressDialog() {
        final View darkLayout = contentLayout.findViewWithTag(BLOCK_VIEW_TAG);
        contentLayout.removeView(darkLayout);

        if(continueButton!=null){
            continueButton.stopProgress();
        }
    }
}
