/*
 * Reuses the inherited address-selection screen and, after the parent's initViews has run, sets
 * the toolbar title color and a white status bar so these settings are applied last.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.address;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutSelectAddressActivity extends SelectAddressActivity {

    @Override
    protected void initViews() {
        super.initViews();

        toolbar.setTitleTextColor(R.color.primary_text);
        UiHelper.setStatusBarColor(this, com.telsaria.china.R.color.white);
    }
}
