/*
 * Base activity for screens that host fragments. It reads the customer type from the launching
 * Intent and tracks whether it is in the foreground. It sends progress and message dialogs through
 * the injected dialogManager and AppUtils, passing that customer type. When a policy-agreement
 * event reports the policy as not accepted while this activity is resumed, it opens the injected
 * action activity on the terms-updated fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.jeta.eventbus.Subscribe;

public abstract class BaseFragmentActivity extends ChinaFragmentActivity implements ActivityDialogProvider {
    /**
     * Starts as true, and onResume and onPause switch it. The UI-thread runnable in
     * onCheckPolicyAgreementEvent reads it to decide whether to open the terms screen.
     */
    private boolean isResumed = true;

    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected DialogManager dialogManager;

    protected CustomerType customerType;

    static {
        // Runs once when the class loads, before any instance exists, and turns on AppCompat's
        // handling of vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that customerType is already set for anything the parent
        // runs during creation. It is null when the Intent has no CUSTOMER_TYPE extra.
        customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);

        // Called after super.onCreate. Subclasses override this empty hook to set up their
        // fragments.
        initFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void showProgressDialog() {
        // Posts under the fixed PROGRESS_DIALOG tag, which is the tag dismissProgressDialog
        // removes. The dialog is built for the current customerType.
        dialogManager.postOnce(ClientProgressDialogFragment.newInstance(customerType), "PROGRESS_DIALOG");
    }

    @Override
    public void dismissProgressDialog() {
        dialogManager.dismiss("PROGRESS_DIALOG");
    }

    @Override
    public void showMessageFragment(int messageStringId) {
        showMessageFragment(getString(messageStringId));

    }

    @Override
    public void showMessageFragment(String message) {
        AppUtils.showMessageFragment(this, message, customerType);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult checkConnectionResult) {
        AppUtils.onCheckWsConnectionProblem(this, checkConnectionResult, customerType);
    }

    @Subscribe
    protected void onCheckPolicyAgreementEvent(final BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
        if (BooleanUtils.isFalse(event.policyAgreementResponse.accepted)) {
            // The Intent is built and started inside a runnable posted to the UI thread. isResumed
            // is checked there, so the terms screen opens only while this activity is in the
            // foreground.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isResumed) {
                        Intent intent = new Intent(BaseFragmentActivity.this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_TERMS_UPDATED_FRAGMENT");
                        intent.putExtra("INITIAL_SETTINGS", event.policyAgreementResponse.initialSettings);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    protected void initFragments() { };
}
