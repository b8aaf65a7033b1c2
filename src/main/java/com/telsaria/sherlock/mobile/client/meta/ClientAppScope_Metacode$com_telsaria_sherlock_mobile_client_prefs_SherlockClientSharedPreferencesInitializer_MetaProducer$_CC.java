/*
 * Holds one static helper that forwards to the given SherlockClientSharedPreferencesInitializer
 * producer's getInstance and returns its result typed as SharedPreferencesInitializer.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.prefs.SharedPreferencesInitializer;

public final class ClientAppScope_Metacode$com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer$_CC {

    public static SharedPreferencesInitializer $default$getInstance( ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer _this) {
        return _this.getInstance();
    }

}
