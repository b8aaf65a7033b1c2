/*
 * Static helper that forwards to getInstance on the given BeirutSelectAddressActivity producer and
 * returns the instance typed as the base SelectAddressActivity; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer$_CC {
    public static SelectAddressActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
