/*
 * Static helper that calls getInstance on the given BeirutRecoveryPasswordActivity producer and
 * returns the Beirut instance typed as the base RecoveryPasswordActivity; a null _this throws
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;

public final class ExtAppScope_Metacode$com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer$_CC {
    public static RecoveryPasswordActivity $default$getInstance(ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer _this) {
        return _this.getInstance();
    }
}
