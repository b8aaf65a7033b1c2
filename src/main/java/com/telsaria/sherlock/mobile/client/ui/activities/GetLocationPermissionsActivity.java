/*
 * Explains and requests location permissions. It shows the account type from the CUSTOMER_TYPE
 * extra. Tapping the button records PERMISSION_REQUESTED_LOCATION as true and asks for the
 * permissions listed in PERMISSIONS_EXTRA. When the system answers, onRequestPermissionsResult
 * sets isPermissionsAsked, and the following onResume finishes with PERMISSIONS_CHECKED. Pressing
 * back gives the same result, so the caller gets one code either way.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import java.util.ArrayList;

public class GetLocationPermissionsActivity extends BaseFragmentActivity {

    protected Logger logger;

    /**
     * Set by onRequestPermissionsResult and read in onResume, which runs after the permission
     * dialog closes.
     */
    protected Boolean isPermissionsAsked = false;

    protected SharedPreferences prefs;

    protected TextView accountTypeTextView;

    protected CircleImageWithCityBackgroundView placeholderImageView;

    protected View requestButton;

    public static final String PERMISSIONS_EXTRA = "PERMISSIONS_EXTRA";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__get_location_permissions);
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No customer type hides the subheader; RETAIL shows the individual text, and any other
        // type shows the corporate text.
        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");

        if (customerType == null) {
            this.accountTypeTextView.setVisibility(View.INVISIBLE);
        } else if (customerType == CustomerType.RETAIL) {
            this.accountTypeTextView.setText(R.string.loginActivity_individualAccountSubHeader);
        } else {
            this.accountTypeTextView.setText(R.string.loginActivity_corporateAccountSubHeader);
        }

        if (customerType != null) {
            placeholderImageView.setCustomerType(customerType);
        }
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);

        // The click handler is assigned again on every resume; the permissions sent come from the
        // launching intent each time.
        requestButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION", true).apply();
                logger.d("Request location permissions click");
                // The extra must be an ArrayList of permission name strings.
                ArrayList<String> permissionsList = (ArrayList<String>) getIntent().getSerializableExtra(PERMISSIONS_EXTRA);
                String[] permissionsArray = permissionsList.toArray(new String[permissionsList.size()]);
                ActivityCompat.requestPermissions(GetLocationPermissionsActivity.this, permissionsArray, C.requests.PERMISSION_LOCATION);
            }
        });

        // Reset on every resume, so the preference stays true only from a button tap until the
        // activity next resumes.
        prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION",false).apply();
        if (isPermissionsAsked) {
            setResult(C.results.PERMISSIONS_CHECKED);
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == C.requests.PERMISSION_LOCATION) {
            // grantResults is not inspected; any answer for this request code marks the
            // permissions as asked.
            logger.i("Location permissions granted");
            isPermissionsAsked = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes with the same result code as a completed request.
        setResult(C.results.PERMISSIONS_CHECKED);
        finish();
    }

}
