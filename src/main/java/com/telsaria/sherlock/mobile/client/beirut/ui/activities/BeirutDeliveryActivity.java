/*
 * Delivery screen variant that turns the confirm-delivery button title black once creation has
 * finished.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.telsaria.china.R;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;

public class BeirutDeliveryActivity extends DeliveryActivity {

    protected TextView confirmDeliveryButtonTitle;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on the find-view metacode having bound this field before this point; if it is
        // unbound, the field is null and this line throws.
        confirmDeliveryButtonTitle.setTextColor(getResources().getColor(R.color.black));
    }
}
