/*
 * Builds the customer-service menu from values in shared preferences and tints it by customer
 * type. Rows for lost property, contacts and licenses open other screens, passing the customer
 * type along; terms and privacy rows open a browser. Rows are shown or hidden by what the
 * preferences hold, and the version label combines the version name with a build number or version
 * code. Views, preferences and target activity classes are filled by
 * CustomerServiceActivity_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class CustomerServiceActivity extends BaseFragmentActivity {

    protected Logger logger;

    protected ToolbarView toolbarView;
    protected LinearLayout lostPropertyLayout;
    protected LinearLayout contactsLayout;
    protected LinearLayout termsAndConditionsLayout;
    protected LinearLayout privacyPolicyLayout;
    protected LinearLayout licenseLayout;

    protected ImageView lostPropertyImageView;
    protected ImageView contactsImageView;
    protected ImageView termsAndConditionsImageView;
    protected ImageView privacyPolicyImageView;
    protected ImageView licenseImageView;
    protected CityProfileHeaderView2 cityProfileHeaderView;
    protected TextView appVersionTextView;

    protected SharedPreferences prefs;

    protected Class<? extends CustomerServiceContactsActivity> customerServiceContactsActivityClass;

    protected Class<? extends CustomerServiceLicensesActivity> customerServiceLicensesActivityClass;

    @Override
    protected void initViews() {

        // Content is set before super.initViews, so the layout is in place for whatever the base
        // setup does.
        setContentView(R.layout.activity__customer_service);
        super.initViews();
        UiHelper.setSystemBarTheme(this, false);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar: back");
                // finish is overridden below to add the exit animation, so this back button gets
                // it too.
                finish();
            }
        });

        // One value tints all five icons below, so every icon shares the customer type's primary
        // color.
        int customerTypeResourceId = UiHelper.getCustomerTypePrimaryColor(customerType);

        cityProfileHeaderView.setCustomerType(customerType);

        lostPropertyImageView.setColorFilter(customerTypeResourceId);
        contactsImageView.setColorFilter(customerTypeResourceId);
        termsAndConditionsImageView.setColorFilter(customerTypeResourceId);
        privacyPolicyImageView.setColorFilter(customerTypeResourceId);
        licenseImageView.setColorFilter(customerTypeResourceId);

        lostPropertyLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Open lost property screen");

                Intent intent = new Intent(CustomerServiceActivity.this, LostPropertyListActivity.class);
                // Passed under the same key BaseToolbarActivity reads in onCreate.
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivity(intent);
                // Runs right after startActivity so the transition applies to the screen just
                // launched.
                ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
            }
        });

        String customerServicePhoneStr = prefs.getString("CUSTOMER_SERVICE_PHONE", null);
        String customerServiceEmailStr = prefs.getString("CUSTOMER_SERVICE_EMAIL", null);
        String customerServiceWebSiteStr = prefs.getString("CUSTOMER_SERVICE_WEB_SITE", null);

        // The contacts row is hidden only when phone, email and web site are all blank; any one of
        // them keeps it visible and clickable.
        if (StringUtils.isBlank(customerServicePhoneStr) && StringUtils.isBlank(customerServiceEmailStr) && StringUtils.isBlank(customerServiceWebSiteStr)) {
            contactsLayout.setVisibility(View.GONE);
        } else {
            contactsLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Open customer service contacts screen");

                    Intent intent = new Intent(CustomerServiceActivity.this, customerServiceContactsActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
                }
            });
        }

        // Final so the click listener can capture it.
        final String termsAndConditionUrl = prefs.getString("TERMS_AND_CONDITION_URL", null);
        if (StringUtils.isNotEmpty(termsAndConditionUrl)) {
            termsAndConditionsLayout.setVisibility(View.VISIBLE);
            // A non-empty value that URLUtil does not accept still shows the row, but the row gets
            // no click listener and does nothing when tapped.
            if (URLUtil.isValidUrl(termsAndConditionUrl)) {
                termsAndConditionsLayout.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Open terms and conditions link");

                        AppUtils.openWebBrowser(CustomerServiceActivity.this, termsAndConditionUrl);
                    }
                });
            }
        } else {
            termsAndConditionsLayout.setVisibility(View.GONE);
        }

        // Handled the same way as the terms row: hidden when empty, clickable only when the URL is
        // valid.
        final String privacyPolicyUrl = prefs.getString("PRIVACY_POLICY_URL", null);
        if (StringUtils.isNotEmpty(privacyPolicyUrl)) {
            privacyPolicyLayout.setVisibility(View.VISIBLE);
            if (URLUtil.isValidUrl(privacyPolicyUrl)) {
                privacyPolicyLayout.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Open privacy policy link");

                        AppUtils.openWebBrowser(CustomerServiceActivity.this, privacyPolicyUrl);
                    }
                });
            }
        } else {
            privacyPolicyLayout.setVisibility(View.GONE);
        }

        licenseLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Open customer service licenses screen");

                Intent intent = new Intent(CustomerServiceActivity.this, customerServiceLicensesActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(CustomerServiceActivity.this);
            }
        });

        // A non-empty build number is shown in place of the version code; if neither is stored,
        // the version code falls back to 0 and the version name to an empty string.
        String teamCityBuildNumber = prefs.getString("TEAMCITY_BUILD_NUMBER", null);
        appVersionTextView.setText(
                getString(R.string.customerService_version,
                        prefs.getString("APP_VERSION_NAME", ""),
                        StringUtils.isNotEmpty(teamCityBuildNumber) ? teamCityBuildNumber : prefs.getInt("APP_VERSION_CODE", 0)
                )
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit transition applies to this screen closing.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
