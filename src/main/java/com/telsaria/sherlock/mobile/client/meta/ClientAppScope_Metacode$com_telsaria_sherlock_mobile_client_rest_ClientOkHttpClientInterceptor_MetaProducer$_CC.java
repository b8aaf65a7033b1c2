/*
 * Holds a static helper that calls getInstance on the given ClientOkHttpClientInterceptor producer
 * and returns the result as a ChinaOkHttpClientInterceptor.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;

public final class ClientAppScope_Metacode$com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer$_CC {

    public static ChinaOkHttpClientInterceptor $default$getInstance( ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer _this) {
        return _this.getInstance();
    }

}
