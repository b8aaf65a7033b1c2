/*
 * Reuses the inherited password-recovery screen and, after the parent's initViews, tints
 * circleImageView with individual_primary_color so this tint is the final one applied.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutRecoveryPasswordActivity extends RecoveryPasswordActivity {

    @Override
    protected void initViews() {
        super.initViews();

        circleImageView.setColorFilter(ContextCompat.getColor(this, R.color.individual_primary_color));
    }
}
