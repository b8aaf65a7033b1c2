/*
 * Static helper that calls getInstance on the given BeirutLoginIndividualActivity producer and
 * returns the Beirut instance typed as the base LoginIndividualActivity; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer$_CC {
    public static LoginIndividualActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
