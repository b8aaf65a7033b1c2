/*
 * Static helper that calls getInstance on the given BeirutMainActivity producer and returns the
 * Beirut instance typed as the base MainActivity; a null _this throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer$_CC {
    public static MainActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
