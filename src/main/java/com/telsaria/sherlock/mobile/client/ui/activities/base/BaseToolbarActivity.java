/*
 * Sets up a base screen with a toolbar whose title comes from the subclass and whose colors follow
 * the customer type taken from the launch intent. It answers the dialog-provider calls by posting
 * a progress dialog under a fixed tag or by delegating to AppUtils with the same customer type.
 * The logger, dialog manager, toolbar view and action-activity class are assigned by
 * BaseToolbarActivity_Metacode. A resumed flag, set in onResume and cleared in onPause, lets a
 * policy-agreement event open the updated-terms screen only while the activity is in the
 * foreground.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public abstract class BaseToolbarActivity extends ChinaActionBarActivity implements ActivityDialogProvider {

    protected Logger logger;

    protected DialogManager dialogManager;

    public ToolbarView toolbar;

    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected CustomerType customerType;

    /**
     * Starts true, so an event handled before the first onPause still counts as arriving in the
     * foreground.
     */
    private boolean isResumed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any hook run during that call already sees it; if the
        // extra is absent it stays null.
        this.customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);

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
    protected void initViews() {
        super.initViews();

        setToolbar();
    }

    protected void setToolbar() {
        // Needs toolbar already bound by the view lookup in the metacode class, or this
        // dereference fails.
        toolbar.setTitleText(getToolbarTitleText());
        toolbar.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                onBackPressed();
            }
        });

        updateToolbarColor(customerType);
    }

    protected abstract String getToolbarTitleText();

    protected void updateToolbarColor(CustomerType customerType){
        UiHelper.setStatusBarColor(this, customerType);
        toolbar.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
        // Anything other than RETAIL, including a null customer type, takes the corporate colors
        // here and on the next line.
        toolbar.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_toolbar_navigation_button_color : R.color.corporate_toolbar_navigation_button_color);
        toolbar.setTitleTextColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color : R.color.corporate_primary_text_color);
    }

    protected void initFragments(){

    }

    @Override
    public void showProgressDialog() {
        logger.d("showProgressDialog");
        // The same tag string is used by dismissProgressDialog, so the two calls must keep it in
        // step.
        dialogManager.postOnce(ClientProgressDialogFragment.newInstance(customerType), "PROGRESS_DIALOG");
    }

    @Override
    public void dismissProgressDialog() {
        logger.d("dismissProgressDialog");
        dialogManager.dismiss("PROGRESS_DIALOG");
    }

    @Override
    public void showMessageFragment(int resourceId) {
        showMessageFragment(getString(resourceId));
    }

    @Override
    public void showMessageFragment(String message) {
        AppUtils.showMessageFragment(this, message, customerType);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult response) {
        AppUtils.onCheckWsConnectionProblem(this, response, customerType);
    }

    protected void onCheckPolicyAgreementEvent(final BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
        // Only a response whose accepted flag counts as false leads to a new screen; otherwise
        // nothing happens.
        if (BooleanUtils.isFalse(event.policyAgreementResponse.accepted)) {
            // The event may be delivered off the main thread, so the intent is started from a
            // posted runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, not when the event arrived, so a pause in
                    // between stops the launch.
                    if (isResumed) {
                        // The target class is injected from the client scope rather than named
                        // here.
                        Intent intent = new Intent(BaseToolbarActivity.this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_TERMS_UPDATED_FRAGMENT");
                        intent.putExtra("INITIAL_SETTINGS", event.policyAgreementResponse.initialSettings);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
