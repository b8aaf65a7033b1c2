/*
 * Static helper that forwards to getInstance on the given BeirutRegisterIndividualActivity
 * producer and returns the Beirut instance typed as the base RegisterIndividualActivity; a null
 * _this throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer$_CC {
    public static RegisterIndividualActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
