/*
 * Static helper that asks the given BeirutDeliveryActivity producer for its instance and hands it
 * back as the base DeliveryActivity; a null producer throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer$_CC {
    public static DeliveryActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
