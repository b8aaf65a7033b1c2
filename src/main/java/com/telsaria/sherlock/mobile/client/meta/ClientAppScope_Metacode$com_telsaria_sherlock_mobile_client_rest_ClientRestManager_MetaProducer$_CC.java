/*
 * Holds a static helper that returns the ClientRestManager producer's getInstance result, typed as
 * the wider RestManager.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.rest.RestManager;

public final class ClientAppScope_Metacode$com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer$_CC {

    public static RestManager $default$getInstance( ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer _this) {
        return _this.getInstance();
    }

}
