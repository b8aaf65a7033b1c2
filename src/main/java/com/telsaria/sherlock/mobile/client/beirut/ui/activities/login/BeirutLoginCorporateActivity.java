/*
 * Reuses the inherited corporate login screen and, once the parent's initViews has run, tints
 * circleImageView with corporate_primary_color so this filter is the last one applied.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutLoginCorporateActivity extends LoginCorporateActivity {

    @Override
    protected void initViews() {
        super.initViews();

        circleImageView.setColorFilter(ContextCompat.getColor(this, R.color.corporate_primary_color));
    }
}
