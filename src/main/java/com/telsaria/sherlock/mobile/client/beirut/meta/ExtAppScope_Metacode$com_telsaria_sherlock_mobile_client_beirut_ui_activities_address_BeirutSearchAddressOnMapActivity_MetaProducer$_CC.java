/*
 * Static helper that calls getInstance on the given BeirutSearchAddressOnMapActivity producer and
 * returns the Beirut instance as the base SearchAddressOnMapActivity type; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer$_CC {
    public static SearchAddressOnMapActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
