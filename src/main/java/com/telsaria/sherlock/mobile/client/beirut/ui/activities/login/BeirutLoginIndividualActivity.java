/*
 * Reuses the inherited individual login screen and, after the parent's initViews, tints
 * circleImageView with individual_primary_color so this filter replaces whatever tint was set
 * earlier.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutLoginIndividualActivity extends LoginIndividualActivity {

    @Override
    protected void initViews() {
        super.initViews();

        circleImageView.setColorFilter(ContextCompat.getColor(this, R.color.individual_primary_color));
    }
}
