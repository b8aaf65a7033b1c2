/*
 * Builds a customer service screen with phone, email and website rows, each filled from a
 * SharedPreferences string and hidden when that string is not usable. A shown row gets a one-click
 * listener that starts a call, opens an email app chooser or opens a browser with the stored
 * value. The logger, prefs and view fields are filled from outside before initViews uses them. The
 * views come from the layout set in initViews, and every finish runs a slide-out animation.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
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
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class CustomerServiceContactsActivity extends BaseFragmentActivity {

    /**
     * Source of the three contact values; it is read only once, in initViews, so edits made while
     * the screen is open do not show up.
     */
    protected SharedPreferences prefs;

    protected Logger logger;

    protected ToolbarView toolbarView;
    protected LinearLayout phoneLayout;
    protected LinearLayout emailLayout;
    protected LinearLayout websiteLayout;

    protected ImageView emailImageView;
    protected ImageView phoneImageView;
    protected ImageView websiteImageView;

    protected TextView emailTextView;
    protected TextView phoneTextView;
    protected TextView websiteTextView;

    @Override
    protected void initViews() {
        // The layout is set before super.initViews and before any view field is touched, because
        // those fields are looked up by id in this content.
        setContentView(R.layout.activity__customer_service_contacts);
        super.initViews();
        UiHelper.setSystemBarTheme(this, false);

        toolbarView.setTitleText(R.string.customerServiceActivity_contacts);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar back click");
                finish();
            }
        });

        // One color, chosen by the customer type, tints all three icons, including the icons of
        // rows that are hidden below.
        int primaryCustomerColor = UiHelper.getCustomerTypePrimaryColor(customerType);
        phoneImageView.setColorFilter(primaryCustomerColor);
        emailImageView.setColorFilter(primaryCustomerColor);
        websiteImageView.setColorFilter(primaryCustomerColor);

        // Final so the listener below can capture it. A missing key yields null, and the row is
        // shown only when StringUtils.isNotBlank accepts the value; otherwise it is removed from
        // the layout with GONE.
        final String customerServicePhone = prefs.getString("CUSTOMER_SERVICE_PHONE", null);
        if (StringUtils.isNotBlank(customerServicePhone)) {
            phoneTextView.setText(customerServicePhone);
            phoneLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Call button click");
                    AppUtils.call(CustomerServiceContactsActivity.this, customerServicePhone, false);
                }
            });
        }
        else {
            phoneLayout.setVisibility(View.GONE);
        }

        // Same pattern as the phone row: the captured address is shown as text and passed to
        // sendEmailToSupport on click.
        final String supportEmail = prefs.getString("CUSTOMER_SERVICE_EMAIL", null);
        if (StringUtils.isNotBlank(supportEmail)) {
            emailTextView.setText(supportEmail);
            emailLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Send email button click");
                    sendEmailToSupport(supportEmail);
                }
            });
        }
        else {
            emailLayout.setVisibility(View.GONE);
        }

        final String website = prefs.getString("CUSTOMER_SERVICE_WEB_SITE", null);
        if (StringUtils.isNotBlank(website)) {
            websiteTextView.setText(website);
            websiteLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Open customer web site");
                    openCustomerWebSite(website);
                }
            });
        }
        else {
            websiteLayout.setVisibility(View.GONE);
        }
    }

    protected void openCustomerWebSite(String website) {
        if (!AppUtils.isUrlCorrect(website)) {
            website = "https://" + website;
        }
        AppUtils.openWebBrowser(this, website);
    }

    /**
     * Sends a plain-text ACTION_SEND intent whose EXTRA_EMAIL is the address array; the single
     * call from initViews yields a one-element array. The chooser, titled from a string resource,
     * makes the user pick an app each time.
     */
    protected void sendEmailToSupport(String... emails) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        startActivity(Intent.createChooser(intent, getString(R.string.customerServiceContactsActivity_sendEmailChooserTitle)));
    }

    /**
     * Every exit passes here, including the toolbar back button, so the slide-out-right animation
     * runs after the activity is marked finished.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

}
