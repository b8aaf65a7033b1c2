/*
 * Replaces the delivery switch that the base contact modal creates with a BeirutDeliverySwitch,
 * built from the fragment's context and the inherited customerType field.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.fragments;

import com.telsaria.sherlock.mobile.client.beirut.ui.views.BeirutDeliverySwitch;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliverySwitch;

public class BeirutDeliveryStopContactModalFragment extends DeliveryStopContactModalFragment {
    @Override
    protected DeliverySwitch createDeliverySwitch() {
        return new BeirutDeliverySwitch(getContext(), customerType);
    }
}
