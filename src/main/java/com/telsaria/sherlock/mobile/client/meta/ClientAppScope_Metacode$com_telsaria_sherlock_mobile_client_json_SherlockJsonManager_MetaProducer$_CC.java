/*
 * Holds a static helper that returns a JsonManager by calling getInstance on the
 * SherlockJsonManager producer passed in.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.json.JsonManager;

public final class ClientAppScope_Metacode$com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer$_CC {

    public static JsonManager $default$getInstance( ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer _this) {
        return _this.getInstance();
    }

}
